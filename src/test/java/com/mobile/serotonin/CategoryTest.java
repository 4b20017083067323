/*
 * Exercises the category picker in its two modes, "launch" and "profile", against the seeded API
 * server. start builds the screen with the type extra and waits until all six catalogue rows are
 * both in the adapter and laid out, so that later lookups by position find real views. chosen
 * reads the selection back from the row backgrounds. Each test signs in, toggles rows with tap,
 * then checks whether next is clickable, the saved message, where the screen goes and what the
 * server itself recorded.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.mobile.serotonin.Activity.CategoryActivity;
import com.mobile.serotonin.Adapters.CategoryAdapter;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Models.SaveUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The categories with the user's choices, their toggles and saving them. */
public class CategoryTest extends AppTest {

    static CategoryActivity start(String type) {
        // setup() drives the activity through create, start and resume, so the category request
        // has already gone out when this returns.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("type", type)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // the seed's catalogue has six categories
        waitFor(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() == 6);
        return activity;
    }

    /** Positions of the rows that show the chosen background. */
    static List<Integer> chosen(CategoryActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewByPosition returns null for a position that is not laid out, so this relies
            // on start having waited for all six children.
            View row = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.itemRow);
            // Two drawables loaded from the same resource are distinct objects, so they are
            // compared by their shared ConstantState; a row with any other background counts as
            // not chosen.
            if (row.getBackground().getConstantState().equals(activity.getResources().getDrawable(R.drawable.category_selected).getConstantState())) {
                positions.add(i);
            }
        }
        return positions;
    }

    @Test
    public void twoChoicesAreSavedOnTheServerAndTheLaunchGoesOnToMain() {
        SaveUser user = signIn("yeni@example.com", DEMO_PASSWORD);
        CategoryActivity activity = start("launch");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView next = activity.findViewById(R.id.nextBtn);
        assertEquals(View.GONE, activity.findViewById(R.id.backBtn).getVisibility());
        assertEquals(List.of(), chosen(activity));
        // With no choice next stays unclickable, and the taps below show that one choice is still
        // too few, two are enough, and tapping a chosen row again drops it.
        assertFalse(next.isClickable());

        tap(list, 0);
        assertFalse(next.isClickable());
        tap(list, 2);
        assertEquals(List.of(0, 2), chosen(activity));
        assertTrue(next.isClickable());
        tap(list, 2);
        assertEquals(List.of(0), chosen(activity));
        assertFalse(next.isClickable());
        tap(list, 2);
        assertTrue(next.isClickable());

        click(next);
        assertEquals("Kaydedildi.", message());
        opened(MainActivity.class);
        assertTrue(activity.isFinishing());
        // The preference map stores the flag as the string "true", not as a boolean.
        assertEquals("true", MyPreferenceManager.getInstance(activity).getCategory().get(MyPreferenceManager.KEY_CATEGORY));
        // rows 0 and 2 are the catalogue's categories 1 and 3
        List<Long> saved = new ArrayList<>();
        // The list is read back with the new user's token, and only the ids whose isSelected flag
        // is true are collected, in the server's order.
        for (JsonElement category : getJson("category.php", user.getToken()).getAsJsonArray("data")) {
            if (category.getAsJsonObject().get("isSelected").getAsBoolean()) {
                saved.add(category.getAsJsonObject().get("id").getAsLong());
            }
        }
        assertEquals(List.of(1L, 3L), saved);
    }

    @Test
    public void fromTheProfileTheUsersChoicesShowAndSavingGoesBack() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        CategoryActivity activity = start("profile");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView next = activity.findViewById(R.id.nextBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backBtn).getVisibility());
        // the demo user chose categories 1, 2 and 3
        assertEquals(List.of(0, 1, 2), chosen(activity));
        assertTrue(next.isClickable());

        // Deselecting rows 0 and 1 leaves only row 2, so next goes unclickable until row 5 is
        // added.
        tap(list, 0);
        tap(list, 1);
        assertFalse(next.isClickable());
        tap(list, 5);
        click(next);
        assertEquals("Kaydedildi.", message());
        assertTrue(activity.isFinishing());
        // In profile mode saving only finishes the screen; unlike launch mode, no other activity
        // is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A fresh profile screen loads its choices from the server, so this proves that rows 2 and
        // 5 were stored.
        assertEquals(List.of(2, 5), chosen(start("profile")));
    }

    @Test
    public void theListFollowsARemovedCategoryAndARowReboundWithoutPictureShowsNone() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        CategoryActivity activity = start("profile");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // After removeData(0) the row at position 0 shows what used to be the second category.
        activity.categoryAdapter.removeData(0);
        View first = row(list, 0);
        assertEquals("Postür", text(first, R.id.titleTxt));

        ImageView image = first.findViewById(R.id.image);
        // The picture must load first so that the null check below proves the rebind cleared it,
        // rather than that it was never set.
        waitFor(() -> image.getDrawable() != null);
        // now at 4: the seed's category 6, which has no picture
        activity.categoryAdapter.onBindViewHolder((CategoryAdapter.MyViewHolder) list.getChildViewHolder(first), 4);
        assertEquals("Spor Psikolojisi", text(first, R.id.titleTxt));
        assertNull(image.getDrawable());
    }
}
