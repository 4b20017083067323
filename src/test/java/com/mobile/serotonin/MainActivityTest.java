/*
 * Tests of the main screen's navigation and of the content it opens when started from a
 * notification or a link. shown() finds the visible fragment by looking for one whose view is
 * attached to a parent, so fragments kept in the manager but not on screen are skipped. start()
 * signs in and builds the main screen. The navigation test walks the top and tab buttons, checking
 * title, fragment and tab icons, then presses back twice to show that back replays earlier
 * screens. detailFrom() starts the main screen with an intent and then builds the detail screen
 * from the intent it launched, so the title shown comes from the server's answer for that content.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mobile.serotonin.Activity.VideoDetailActivity;
import com.mobile.serotonin.Fragment.CourseFragment;
import com.mobile.serotonin.Fragment.FeedFragment;
import com.mobile.serotonin.Fragment.MenuFragment;
import com.mobile.serotonin.Fragment.NotifyFragment;
import com.mobile.serotonin.Fragment.ProfileFragment;
import com.mobile.serotonin.Fragment.SearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The main screen's buttons, titles, roots and back, and the content it is opened with. */
public class MainActivityTest extends AppTest {

    /** The fragment the main screen shows now. */
    static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A detached fragment or one whose view has no parent is not on screen; the first one
            // in manager order that passes is returned, or null when none does.
            if (fragment.isAdded() && !fragment.isDetached() && fragment.getView() != null && fragment.getView().getParent() != null) {
                return fragment;
            }
        }
        return null;
    }

    static MainActivity start() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void buttonsSwitchTitlesAndRootsAndBackWalksTheHistory() {
        MainActivity activity = start();
        TextView title = activity.findViewById(R.id.menuName);
        assertTrue(shown(activity) instanceof FeedFragment);

        click(activity.findViewById(R.id.tabTwoBtn));
        assertEquals("Eğitimler", title.getText().toString());
        assertTrue(shown(activity) instanceof CourseFragment);
        // Only the selected tab's icon switches to its active drawable; the first tab's goes back
        // to normal.
        assertTrue(OnBoardingTest.shows(activity.findViewById(R.id.tabTwoIcon), R.drawable.ic_tab_map_two_active));
        assertTrue(OnBoardingTest.shows(activity.findViewById(R.id.tabOneIcon), R.drawable.ic_tab_map_one));

        click(activity.findViewById(R.id.tabFourBtn));
        assertEquals("Profilim", title.getText().toString());
        assertTrue(shown(activity) instanceof ProfileFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menuBtn).getVisibility());

        click(activity.findViewById(R.id.menuBtn));
        assertEquals("Menü", title.getText().toString());
        assertTrue(shown(activity) instanceof MenuFragment);

        click(activity.findViewById(R.id.notificationBtn));
        assertEquals("Bildirimler", title.getText().toString());
        assertTrue(shown(activity) instanceof NotifyFragment);

        click(activity.findViewById(R.id.tabOneBtn));
        // Search opens from the first tab, where its field replaces the title.
        click(activity.findViewById(R.id.searchBtn));
        assertTrue(shown(activity) instanceof SearchFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchArea).getVisibility());
        assertEquals(View.GONE, title.getVisibility());

        // Back from search returns to the feed, the first tab's root, and its title comes back.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof FeedFragment);
        assertEquals("Serotonin Online", title.getText().toString());
        // A second back goes further to the notifications screen opened earlier, so history spans
        // several switches.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof NotifyFragment);
        assertEquals("Bildirimler", title.getText().toString());
    }

    /** The detail screen the main screen opens when started with intent. */
    static VideoDetailActivity detailFrom(Intent intent) {
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The detail screen is built from the exact intent the main screen started, extras
        // included.
        return Robolectric.buildActivity(VideoDetailActivity.class, opened(VideoDetailActivity.class)).setup().get();
    }

    @Test
    public void aNotificationsContentIdOrAnAckLinkOpensThatContent() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        // A notification carries the content id as the string extra "contentId".
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("contentId", "5");
        assertEquals("Diz Rehabilitasyonunda İlk Hafta", text(detailFrom(notification).getWindow().getDecorView(), R.id.titleTxt));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ack://serotonin.example/content=2"));
        // The link is resolved through the package manager so the intent reaches whichever
        // activity declares that scheme, then is made explicit for Robolectric.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        link.setClassName(target.packageName, target.name);
        assertEquals("Doğru Oturma Postürü", text(detailFrom(link).getWindow().getDecorView(), R.id.titleTxt));

        // an unknown content: the server's 404 message, no detail
        link.setData(Uri.parse("ack://serotonin.example/content=99"));
        // Content 99 does not exist on the server.
        Robolectric.buildActivity(MainActivity.class, link).setup();
        assertEquals("İçerik bulunamadı", message());
        // Nothing is started, so the detail screen never opens for it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
