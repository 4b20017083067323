/*
 * Tests of the first run: launch without a stored user, the three onboarding pages, and the login
 * form's checks. shows() is the drawable comparison the other test classes call too: two drawables
 * count as the same resource when their constant states are equal. The onboarding test checks that
 * the arrows stop at both ends and that swipes move the lit dot too. The login test checks that
 * its warning dialog closes by itself on the looper's clock.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;

import com.mobile.serotonin.Activity.LaunchActivity;
import com.mobile.serotonin.Activity.LoginActivity;
import com.mobile.serotonin.Activity.OnBoardingActivity;
import com.mobile.serotonin.Helpers.MyPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Launch without a user, onboarding, and the login form check with its top message. */
public class OnBoardingTest extends AppTest {

    static boolean shows(ImageView view, int drawable) {
        // Drawables loaded from one resource share a constant state, so equality means the view
        // shows that resource; a view without a drawable would throw here.
        return view.getDrawable().getConstantState()
                .equals(view.getContext().getResources().getDrawable(drawable).getConstantState());
    }

    @Test
    public void launchWithoutUserStoresTokenAndOpensOnboarding() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        opened(OnBoardingActivity.class);
        assertTrue(launch.isFinishing());
        // Launch stores a device registration id even when nobody is signed in.
        assertFalse(MyPreferenceManager.getInstance(launch).getDeviceRegId().get(MyPreferenceManager.KEY_DEVICE_REG_ID).isEmpty());
    }

    @Test
    public void arrowsAndSwipesMoveThePageAndLightItsDot() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        ImageView first = activity.findViewById(R.id.firstIcon);
        ImageView third = activity.findViewById(R.id.thirdIcon);
        assertEquals(3, pager.getAdapter().getCount());

        click(activity.findViewById(R.id.leftBtn));
        // Left on the first page stays at page 0.
        assertEquals(0, pager.getCurrentItem());
        click(activity.findViewById(R.id.rightBtn));
        click(activity.findViewById(R.id.rightBtn));
        click(activity.findViewById(R.id.rightBtn));
        // Three rights from page 0 stop at the last of the three pages.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shows(third, R.drawable.ic_login_circle_active));
        assertTrue(shows(first, R.drawable.ic_login_circle_passive));

        // Moving the pager directly, as a swipe does, also updates the dots.
        pager.setCurrentItem(0);
        assertTrue(shows(first, R.drawable.ic_login_circle_active));
        assertTrue(shows(third, R.drawable.ic_login_circle_passive));
        click(activity.findViewById(R.id.rightBtn));
        assertEquals(1, pager.getCurrentItem());

        click(activity.findViewById(R.id.loginBtn));
        opened(LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginRefusesABadMailWithAWarningThatClosesItself() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtMail)).setText("demo@example");
        ((EditText) activity.findViewById(R.id.edtPass)).setText("123456");
        click(activity.findViewById(R.id.loginBtn));
        assertEquals("Email Boş Olmamalıdır", message());

        // Three seconds on the main looper are enough for the warning to close without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((EditText) activity.findViewById(R.id.edtMail)).setText(DEMO_MAIL);
        ((EditText) activity.findViewById(R.id.edtPass)).setText(" ab ");
        click(activity.findViewById(R.id.loginBtn));
        assertEquals("Parola Giriniz", message());
    }
}
