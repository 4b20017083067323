/*
 * Checks on the feedback screen that a whitespace-only message is refused and left in the field,
 * while a real message is sent and then cleared.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.mobile.serotonin.Activity.FeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A feedback message goes to the server; an empty one is refused. */
public class FeedbackTest extends AppTest {

    @Test
    public void aMessageIsSentAndAnEmptyOneRefused() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.edtMessage);
        View send = activity.findViewById(R.id.sendBtn);

        // Spaces and a newline count as empty, so the refusal message appears and the text is not
        // cleared.
        text.setText("  \n ");
        assertEquals("Mesajınızı Giriniz", messageAfter(send));
        assertEquals("  \n ", text.getText().toString());

        text.setText("Videolar çok faydalı, teşekkürler.");
        assertEquals("Mesajınız iletildi. Teşekkürler", messageAfter(send));
        // After the server accepts the message the field is emptied.
        assertEquals("", text.getText().toString());
    }
}
