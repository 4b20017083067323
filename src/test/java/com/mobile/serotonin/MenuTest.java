/*
 * Tests of the menu and what it opens, plus the edit-content list and the notifications list.
 * menu() reaches the menu through the profile tab, where the menu button appears, and returns the
 * view of the fragment then shown. The list tests wait for the eight seeded contents before
 * checking rows, because the lists fill asynchronously. The last test empties the server's content
 * store through reflection and builds a new main screen so the notifications list loads again and
 * shows its empty area.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.mobile.serotonin.Activity.EditContentActivity;
import com.mobile.serotonin.Activity.FeedBackActivity;
import com.mobile.serotonin.Activity.InfoActivity;
import com.mobile.serotonin.Activity.PrivacyPolicyActivity;
import com.mobile.serotonin.Fragment.NotifyFragment;
import com.mobile.serotonin.Services.Api;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

import apiserver.ApiServer;

/** The menu, the info and about screens, edit content, notifications. */
public class MenuTest extends AppTest {

    static View menu(MainActivity main) {
        click(main.findViewById(R.id.tabFourBtn));
        click(main.findViewById(R.id.menuBtn));
        // The menu fragment is the visible one after the two clicks, so its view holds the entry
        // buttons.
        return MainActivityTest.shown(main).getView();
    }

    @Test
    public void menuEntriesOpenAboutFeedbackAndEditContent() {
        MainActivity main = MainActivityTest.start();
        View menu = menu(main);
        click(menu.findViewById(R.id.aboutBtn));
        // The about screen is built from the intent the menu started, since the title and address
        // it shows are set from that intent.
        PrivacyPolicyActivity about = Robolectric.buildActivity(PrivacyPolicyActivity.class, opened(PrivacyPolicyActivity.class)).setup().get();
        assertEquals("Hakkımızda", text(about.getWindow().getDecorView(), R.id.titleTxt));
        // The web view's last loaded address must be the about page's address from Api.
        assertEquals(Api.service_URL_ABOUT, shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        click(menu.findViewById(R.id.feedbackBtn));
        opened(FeedBackActivity.class);
        click(menu.findViewById(R.id.editContentBtn));
        opened(EditContentActivity.class);
    }

    @Test
    public void theInfoButtonOpensInfo() {
        MainActivity main = MainActivityTest.start();
        click(main.findViewById(R.id.infoBtn));
        Robolectric.buildActivity(InfoActivity.class, opened(InfoActivity.class)).setup();
    }

    @Test
    public void editContentListsTheContentsWithTypeIconsAndCounts() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        EditContentActivity activity = Robolectric.buildActivity(EditContentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // All eight seeded contents must arrive before rows are looked up by position.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        // newest first; {position, title, icon, likes, comments} from the seed
        Object[][] rows = {{1, "Müsabaka Öncesi Kaygı", R.drawable.ic_text_icon, "0", "1"},
                {3, "Diz Rehabilitasyonunda İlk Hafta", R.drawable.ic_video_icon, "1", "0"},
                {6, "Doğru Oturma Postürü", R.drawable.ic_photo_icon, "1", "0"},
                {7, "Temel Pilates Hareketleri", R.drawable.ic_video_icon, "2", "2"}};
        for (Object[] expected : rows) {
            // Positions follow newest first: 1 is content 7, 3 is content 5, 6 is content 2 and 7
            // is content 1.
            View row = row(list, (int) expected[0]);
            assertEquals(expected[1], text(row, R.id.contentTitleTxt));
            assertTrue(OnBoardingTest.shows(row.findViewById(R.id.contentType), (int) expected[2]));
            // Counts in this list are bare numbers, unlike the feed's text with a label.
            assertEquals(expected[3], text(row, R.id.likeCountTxt));
            assertEquals(expected[4], text(row, R.id.commentCountTxt));
        }
    }

    @Test
    public void notificationsListTheContentsOrShowTheEmptyArea() throws Exception {
        MainActivity main = MainActivityTest.start();
        click(main.findViewById(R.id.notificationBtn));
        View screen = MainActivityTest.shown(main).getView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("Soru-Cevap: Beslenme Planı", text(row(list, 0), R.id.contentTxt));
        assertEquals("Elif Demir", text(row(list, 0), R.id.userTitleTxt));
        assertEquals("Deniz Yılmaz", text(row(list, 1), R.id.userTitleTxt));
        assertEquals(View.GONE, screen.findViewById(R.id.noFoundArea).getVisibility());

        // a server without contents answers data null
        Field contents = Class.forName("apiserver.Store").getDeclaredField("contents");
        contents.setAccessible(true);
        // The map is cleared while holding the ApiServer class monitor.
        synchronized (ApiServer.class) {
            ((Map<?, ?>) contents.get(null)).clear();
        }
        // A fresh main screen makes the notifications fragment ask the server again, now with
        // nothing stored.
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(empty.findViewById(R.id.notificationBtn));
        assertTrue(MainActivityTest.shown(empty) instanceof NotifyFragment);
        View emptyScreen = MainActivityTest.shown(empty).getView();
        waitFor(() -> emptyScreen.findViewById(R.id.noFoundArea).getVisibility() == View.VISIBLE);
        // The empty area appears and the list holds no rows.
        assertEquals(0, ((RecyclerView) emptyScreen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
