package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobile.serotonin.Fragment.FeedFragment;
import com.mobile.serotonin.Helpers.CacheDatas;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Models.SaveUser;
import com.mobile.serotonin.Services.Api;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Base of the app's tests: the API server from its seed, no stored user, and waits that run the
 * main looper while Volley's answers arrive.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    public static final String DEMO_MAIL = "demo@example.com";
    public static final String DEMO_PASSWORD = "123456";

    @Before
    public void resetApp() {
        ApiServer.start();
        ApiServer.reset();
        MyPreferenceManager.myPreferenceManager = null;
        MainActivity.sharedInstance = null;
        CacheDatas.mContent = null;
        FeedFragment.contents = new ArrayList<>();
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A tap: runs the main looper after it, where ButterKnife re-enables clicks. */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts and checks its class. */
    public static Intent opened(Class<?> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for a top message (DialogMessage) and returns its text. */
    public static String message() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.messageTxt);
        assertNotNull(text);
        return text.getText().toString();
    }

    /** Closes the message shown now, taps the view and returns the message that follows. */
    public static String messageAfter(View view) {
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown != null) {
            shown.dismiss();
        }
        click(view);
        return message();
    }

    /** What the app has stored (user, picture address, category flag). */
    public static MyPreferenceManager stored() {
        return MyPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The text of the TextView id inside root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the list's row at position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position + " is not laid out", row);
        return row;
    }

    /** A real tap (touch down and up) on the centre of the list's row at position. */
    public static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in on the server as the given user and stores it as the app does after login. */
    public static SaveUser signIn(String mail, String password) {
        JsonObject user = post("login.php", "mail=" + encode(mail) + "&password=" + encode(password)).getAsJsonObject("user");
        SaveUser saved = new SaveUser(user.get("id").getAsString(), user.get("name").getAsString(),
                user.get("surname").getAsString(), mail, null, null, null, null, user.get("token").getAsString());
        MyPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).storeUser(saved);
        return saved;
    }

    /** A direct POST to the API server, outside the app. */
    public static JsonObject post(String path, String form) {
        return request("POST", path, form, null);
    }

    /** A direct POST to the API server as the user of the token (none when null). */
    public static JsonObject post(String path, String form, String token) {
        return request("POST", path, form, token);
    }

    /** A direct request to the API server as the user of token (form null: no body). */
    public static JsonObject request(String method, String path, String form, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Api.BASEURL + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("TOKEN", token);
            }
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The HTTP status of a direct GET to the API server with the given TOKEN header. */
    public static int code(String path, String token) {
        try {
            return get(path, token).getResponseCode();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The JSON answer of a direct GET to the API server with the given TOKEN header (HTTP 200). */
    public static JsonObject getJson(String path, String token) {
        return request("GET", path, null, token);
    }

    private static HttpURLConnection get(String path, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Api.BASEURL + path).openConnection();
        connection.setRequestProperty("TOKEN", token);
        return connection;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
