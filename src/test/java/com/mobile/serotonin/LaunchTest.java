/*
 * Tests of the launch screen with a stored user: the stored token is checked with the server
 * before anything opens. A valid token leads to the main screen when the stored category flag is
 * "true", and to the category screen with type "launch" when it is "false" or missing; a refused
 * token leads to onboarding.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobile.serotonin.Activity.CategoryActivity;
import com.mobile.serotonin.Activity.LaunchActivity;
import com.mobile.serotonin.Activity.OnBoardingActivity;
import com.mobile.serotonin.Models.SaveUser;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Launch with a stored user: the session is checked with ME before the app is entered. */
public class LaunchTest extends AppTest {

    @Test
    public void aValidTokenOpensMainWithChosenCategoriesElseTheCategories() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        stored().setCategory("true");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        opened(MainActivity.class);
        assertTrue(launch.isFinishing());
        // the user is stored again from the server's answer (signIn stored no phone)
        assertEquals("05551234567", stored().getUser().getPhone());

        stored().setCategory("false");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals("launch", opened(CategoryActivity.class).getStringExtra("type"));

        // A missing flag is treated like "false".
        stored().setCategory(null);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals("launch", opened(CategoryActivity.class).getStringExtra("type"));
    }

    @Test
    public void aTokenTheServerRefusesOpensOnboarding() {
        // The server does not know this token, so the check with it fails.
        stored().storeUser(new SaveUser("1", "Deniz", "Yılmaz", DEMO_MAIL, null, null, null, null, "expired-token"));
        stored().setCategory("true");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        opened(OnBoardingActivity.class);
        assertTrue(launch.isFinishing());
    }
}
