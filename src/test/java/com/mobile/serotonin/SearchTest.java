package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.mobile.serotonin.Activity.VideoDetailActivity;
import com.mobile.serotonin.Helpers.CacheDatas;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The top search field, the four filter tabs and opening a result. */
public class SearchTest extends AppTest {

    MainActivity main;
    View screen;
    RecyclerView list;

    void openSearch() {
        main = MainActivityTest.start();
        click(main.findViewById(R.id.searchBtn));
        screen = MainActivityTest.shown(main).getView();
        list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 8); // no query yet: every content
    }

    void enter(String query) {
        EditText field = main.findViewById(R.id.edtSearch);
        field.setText(query);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Waits until the list shows exactly these titles. */
    void shows(String... titles) {
        waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                shown.add(text(row(list, i), R.id.userTitleTxt));
            }
            return shown.equals(Arrays.asList(titles));
        });
        assertEquals(titles.length == 0 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.noFoundArea).getVisibility());
    }

    @Test
    public void enterAsksTheServerAndTheTabsNarrowTheAnswer() {
        openSearch();
        // a space and a non-ASCII letter reach the server as typed: both words must match
        enter("beslenme planı");
        shows("Soru-Cevap: Beslenme Planı");
        // "spor": the title of content 3 and the category (Spor Psikolojisi) of content 7, no hashtag
        enter("spor");
        shows("Müsabaka Öncesi Kaygı", "Sporcu Beslenmesinin Temelleri");
        click(screen.findViewById(R.id.titleBtn));
        shows("Sporcu Beslenmesinin Temelleri");
        click(screen.findViewById(R.id.categoryBtn));
        shows("Müsabaka Öncesi Kaygı");
        click(screen.findViewById(R.id.hashtagBtn));
        shows();
        // "canli" is a hashtag of 8 and 4 (the title's "Canlı" has a dotless ı)
        enter("canli");
        shows("Soru-Cevap: Beslenme Planı", "Canlı Yayın: Nefes Teknikleri");
        click(screen.findViewById(R.id.allBtn));
        shows("Soru-Cevap: Beslenme Planı", "Canlı Yayın: Nefes Teknikleri");
    }

    @Test
    public void theButtonSendsFromTwoLettersAndOnlyAVideoResultOpens() throws InterruptedException {
        openSearch();
        EditText field = main.findViewById(R.id.edtSearch);
        field.setText("x"); // in no content: sent, it would empty the list
        click(main.findViewById(R.id.searchCompBtn));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.noFoundArea).getVisibility());

        field.setText("pilates");
        click(main.findViewById(R.id.searchCompBtn));
        shows("Temel Pilates Hareketleri");
        tap(list, 0);
        assertEquals("content", opened(VideoDetailActivity.class).getStringExtra("page"));
        assertEquals(1L, (long) CacheDatas.mContent.getId());

        field.setText("beslenme");
        click(main.findViewById(R.id.searchCompBtn));
        shows("Soru-Cevap: Beslenme Planı", "Sporcu Beslenmesinin Temelleri");
        tap(list, 0);
        tap(list, 1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
