package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.serotonin.Activity.ForgotPasswordActivity;
import com.mobile.serotonin.Activity.LoginActivity;
import com.mobile.serotonin.Activity.PrivacyPolicyActivity;
import com.mobile.serotonin.Activity.RegisterActivity;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Models.SaveUser;
import com.mobile.serotonin.Services.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import io.intercom.android.sdk.Intercom;

/** Jobs 3 (login), 4 (register) and 5 (forgot password) against the API server. */
public class AccountTest extends AppTest {

    static void type(BaseActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loginStoresTheUserTellsIntercomAndOpensMain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edtMail, DEMO_MAIL);
        type(activity, R.id.edtPass, DEMO_PASSWORD);
        click(activity.findViewById(R.id.loginBtn));

        opened(MainActivity.class);
        assertTrue(activity.isFinishing());
        SaveUser user = stored().getUser();
        assertEquals("1", user.getId());
        assertEquals("Deniz", user.getName());
        assertEquals("Yılmaz", user.getLastname());
        // a new session: the seed's token is not handed out again, and the server accepts the new one
        assertNotEquals("demo-token", user.getToken());
        assertEquals(200, code("me.php", user.getToken()));
        assertEquals("", stored().getProfileImage().get(MyPreferenceManager.PROFILE_IMAGE));
        assertEquals(DEMO_MAIL, Intercom.client().getRegisteredUser().getEmail());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndLinksOpenTheirScreens() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edtMail, DEMO_MAIL);
        type(activity, R.id.edtPass, "654321");
        assertEquals("Mail adresi veya parola hatalı", messageAfter(activity.findViewById(R.id.loginBtn)));
        assertNull(stored().getUser());
        assertFalse(activity.isFinishing());

        click(activity.findViewById(R.id.registerBtn));
        opened(RegisterActivity.class);
        click(activity.findViewById(R.id.forgotPasswordBtn));
        opened(ForgotPasswordActivity.class);
    }

    @Test
    public void registerChecksTheFormInOrderThenRegistersLogsInAndOpensMain() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView register = activity.findViewById(R.id.registerBtn);
        assertEquals("Adınızı Giriniz", messageAfter(register));
        type(activity, R.id.edtFirstname, "Mert");
        assertEquals("Soyadınızı Giriniz", messageAfter(register));
        type(activity, R.id.edtLastname, "Aydın");
        assertEquals("Mail Adresini Giriniz", messageAfter(register));
        type(activity, R.id.edtMail, "mert@example.com");
        assertEquals("Şifrenizi Giriniz", messageAfter(register));
        type(activity, R.id.edtPass, "gizli sifre");
        assertEquals(activity.getString(R.string.privacy_policity_select_checkbox), messageAfter(register));
        ((CheckBox) activity.findViewById(R.id.check)).setChecked(true);
        click(register);

        opened(MainActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals("Mert", stored().getUser().getName());
        assertEquals("mert@example.com", stored().getUser().getMail());
        assertEquals(200, code("me.php", stored().getUser().getToken()));
        // registered and logged in without the password's space
        assertTrue(post("login.php", "mail=mert@example.com&password=gizlisifre").get("status").getAsBoolean());
    }

    @Test
    public void registerRefusesATakenMailAndItsAgreementLinksOpenThePages() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.edtFirstname, "Deniz");
        type(activity, R.id.edtLastname, "Yılmaz");
        type(activity, R.id.edtMail, "DEMO@example.com");
        type(activity, R.id.edtPass, "abcd");
        ((CheckBox) activity.findViewById(R.id.check)).setChecked(true);
        assertEquals("Bu mail adresi zaten kayıtlı", messageAfter(activity.findViewById(R.id.registerBtn)));
        assertNull(stored().getUser());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        TextView agreement = activity.findViewById(R.id.confidentiality_agreement_txt);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        Map<String, String> pages = Map.of(activity.getString(R.string.user_agreement_txt), Api.service_URL_EULA,
                activity.getString(R.string.confidentiality_agreement_txt), Api.service_URL_PRIVACY);
        for (ClickableSpan link : links) {
            link.onClick(agreement);
            Intent intent = opened(PrivacyPolicyActivity.class);
            WebView page = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get().findViewById(R.id.webView);
            String label = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertEquals(pages.get(label), shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void forgotPasswordAsksTheServerAndShowsItsAnswer() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(activity, R.id.edtMail, "demo@example");
        assertEquals("Email Boş Olmamalıdır", messageAfter(activity.findViewById(R.id.loginBtn)));
        type(activity, R.id.edtMail, "kimse@example.com");
        assertEquals("Bu mail adresiyle kayıtlı kullanıcı bulunamadı", messageAfter(activity.findViewById(R.id.loginBtn)));
        type(activity, R.id.edtMail, DEMO_MAIL);
        assertEquals("Şifre yenileme bağlantısı " + DEMO_MAIL + " adresine gönderildi",
                messageAfter(activity.findViewById(R.id.loginBtn)));
        // asking for a reset does not change the password
        assertTrue(post("login.php", "mail=" + DEMO_MAIL + "&password=" + DEMO_PASSWORD).get("status").getAsBoolean());
    }
}
