/*
 * Tests the update profile screen against the test API server while signed in as the demo user.
 * For name, mail, password, profile picture and exit, each test first sends input the screen must
 * reject, checking the message each time, and then a valid change. It then checks the result in
 * three places: the screen, the stored preferences read through stored(), and the server's own
 * answer from me.php. start() must run first, because the helpers read the user and the activity
 * it sets.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonObject;
import com.mobile.serotonin.Activity.CategoryActivity;
import com.mobile.serotonin.Activity.LoginActivity;
import com.mobile.serotonin.Activity.UpdateProfileActivity;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Models.SaveUser;
import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Update profile, and logout through its exit button. */
public class UpdateProfileTest extends AppTest {

    /**
     * Set by start() or by the exit test itself; its token lets me() and code() ask the server
     * directly.
     */
    SaveUser user;
    UpdateProfileActivity activity;

    void start() {
        user = signIn(DEMO_MAIL, DEMO_PASSWORD);
        activity = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
    }

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the server's current record of the user with the session token, so the changes are
     * checked where they are kept and not only on screen.
     */
    JsonObject me() {
        return getJson("me.php", user.getToken()).getAsJsonObject("user");
    }

    @Test
    public void nameAndMailAreCheckedThenChangedOnTheServerAndInTheStoredUser() {
        start();
        assertEquals("Deniz", text(R.id.edtFirstname));
        assertEquals(DEMO_MAIL, text(R.id.edtMail));
        View update = activity.findViewById(R.id.btnUpdateAccount);

        // The checks run in field order: the mail first, then the trimmed first name and last
        // name, where one letter such as " D " or "Y" counts as not entered.
        type(R.id.edtMail, "demo@example");
        assertEquals("Email Boş Olmamalıdır", messageAfter(update));
        type(R.id.edtMail, "yeni@example.com");
        type(R.id.edtFirstname, " D ");
        assertEquals("Adı Giriniz", messageAfter(update));
        type(R.id.edtFirstname, "Derya");
        type(R.id.edtLastname, "Y");
        assertEquals("Soyadı Giriniz", messageAfter(update));
        type(R.id.edtLastname, "Yıldız");
        // This mail belongs to another user, so the server refuses it; the unchanged "Deniz" on
        // the server shows that nothing from the refused request was stored.
        assertEquals("Bu mail adresi başka bir kullanıcıya ait", messageAfter(update));
        assertEquals("Deniz", me().get("name").getAsString());

        type(R.id.edtMail, "derya@example.com");
        assertEquals("Bilgileriniz Güncellendi", messageAfter(update));
        // The stored user is updated after the success message, hence the wait before reading it.
        waitFor(() -> "derya@example.com".equals(stored().getUser().getMail()));
        assertEquals("Derya", stored().getUser().getName());
        assertEquals("Yıldız", stored().getUser().getLastname());
        assertEquals("Derya", me().get("name").getAsString());
        assertEquals("Yıldız", me().get("surname").getAsString());
        assertEquals("derya@example.com", me().get("email").getAsString());
    }

    @Test
    public void passwordChangeIsCheckedThenNeedsTheRightCurrentPassword() {
        start();
        View update = activity.findViewById(R.id.btnUpdatePassword);
        // The trimmed " 1 " counts as no current password. The later checks come in order: a new
        // password of one letter, then an empty repeat, then a repeat that differs from the new
        // password.
        type(R.id.edtCurrentPassword, " 1 ");
        assertEquals("Mevcut Parolanızı Giriniz", messageAfter(update));
        type(R.id.edtCurrentPassword, "654321");
        type(R.id.edtNewPassword, "a");
        assertEquals("Yeni Parolanızı Giriniz", messageAfter(update));
        type(R.id.edtNewPassword, "abcdef");
        assertEquals("Yeni Parolanızı Tekrar Giriniz", messageAfter(update));
        type(R.id.edtNewAgainPassword, "abcdeg");
        assertEquals("Yeni Parolanız Uyuşmuyor", messageAfter(update));
        type(R.id.edtNewAgainPassword, "abcdef");
        // Only when every field passes does the server judge the current password. The field keeps
        // its wrong value so it can be corrected.
        assertEquals("Mevcut parolanız hatalı", messageAfter(update));
        assertEquals("654321", text(R.id.edtCurrentPassword));

        type(R.id.edtCurrentPassword, DEMO_PASSWORD);
        // On success the new-password field is cleared, and the server now accepts only the new
        // password at login.
        assertEquals("Şifreniz Güncellendi", messageAfter(update));
        assertEquals("", text(R.id.edtNewPassword));
        assertTrue(post("login.php", "mail=" + DEMO_MAIL + "&password=abcdef").get("status").getAsBoolean());
        assertFalse(post("login.php", "mail=" + DEMO_MAIL + "&password=" + DEMO_PASSWORD).get("status").getAsBoolean());
    }

    /** Native graphics: the screen decodes and shows the cropped picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedAndCroppedPictureIsUploadedAndDeleteClearsIt() throws Exception {
        start();
        ShadowActivity screen = shadowOf(activity);
        click(activity.findViewById(R.id.imgProfile));
        // Clicking the picture starts the picker for a result; a picked content address leads
        // straight to a crop request.
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_PICK, pick.requestCode);
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);

        // the cropper writes the square picture where it was told to and answers with that address
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picture = new File(output.getPath());
        assertEquals(activity.getCacheDir(), picture.getParentFile());
        // The crop activity is not run, so the test writes a 120 by 120 JPEG to the requested
        // output file itself before delivering the crop result.
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        waitFor(() -> stored().getProfileImage().get(MyPreferenceManager.PROFILE_IMAGE) != null);
        assertEquals("Profil Fotoğrafı Güncellendi", message());
        String address = stored().getProfileImage().get(MyPreferenceManager.PROFILE_IMAGE);
        assertEquals(address, me().get("pp").getAsString());
        // The downloaded bytes must equal the written file, so the picture is uploaded unchanged.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        // the screen loads the picture from its new address
        Request shown = new DrawableImageViewTarget(activity.findViewById(R.id.imgProfile)).getRequest();
        waitFor(shown::isComplete);

        View delete = activity.findViewById(R.id.deleteProfileImg);
        assertEquals("Profil Fotoğrafı Silindi", messageAfter(delete));
        assertEquals("", stored().getProfileImage().get(MyPreferenceManager.PROFILE_IMAGE));
        assertTrue(OnBoardingTest.shows(activity.findViewById(R.id.imgProfile), R.mipmap.default_profile_image));
        assertEquals("", me().get("pp").getAsString());
        // Only the path from "uploads/" is used, so the deleted file must give 404 on the server.
        assertEquals(404, code(address.substring(address.indexOf("uploads/")), user.getToken()));
        // With no picture left, a second delete is refused by the server.
        assertEquals("Silinecek profil fotoğrafı yok", messageAfter(delete));
    }

    @Test
    public void buttonsOpenCategoriesAndExitLogsOut() {
        user = signIn(DEMO_MAIL, DEMO_PASSWORD);
        // A category value is stored before MainActivity starts, and the main screen is kept so
        // the test can check that exit finishes it as well.
        stored().setCategory("true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();

        click(activity.findViewById(R.id.selectCategoryBtn));
        assertEquals("profile", opened(CategoryActivity.class).getStringExtra("type"));

        // Exit opens login, finishes both screens and clears the stored user and category. The
        // logout request may reach the server after the click returns, which is why the 401 check
        // waits.
        click(activity.findViewById(R.id.exitBtn));
        opened(LoginActivity.class);
        assertTrue(activity.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(stored().getUser());
        assertNull(stored().getCategory().get(MyPreferenceManager.KEY_CATEGORY));
        // the server forgets the session's token
        waitFor(() -> code("me.php", user.getToken()) == 401);
    }
}
