package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mobile.serotonin.Fragment.CourseFragment;
import com.mobile.serotonin.Fragment.FeedFragment;
import com.mobile.serotonin.Fragment.MenuFragment;
import com.mobile.serotonin.Fragment.NotifyFragment;
import com.mobile.serotonin.Fragment.ProfileFragment;
import com.mobile.serotonin.Fragment.SearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 7: the main screen's buttons, titles, roots and back. */
public class MainActivityTest extends AppTest {

    /** The fragment the main screen shows now. */
    static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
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
        click(activity.findViewById(R.id.searchBtn));
        assertTrue(shown(activity) instanceof SearchFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchArea).getVisibility());
        assertEquals(View.GONE, title.getVisibility());

        activity.onBackPressed();
        assertTrue(shown(activity) instanceof FeedFragment);
        assertEquals("Serotonin Online", title.getText().toString());
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof NotifyFragment);
        assertEquals("Bildirimler", title.getText().toString());
    }
}
