/*
 * Tests of the profile's favorites and completed lists and of the favorites screen opened from the
 * menu. profile() shows the profile tab and returns its view. Favorites are changed directly on
 * the server with POST favorite.php, which toggles one content per call, so a test can set the
 * state before or while a screen is open. Pausing and resuming the main screen makes the profile
 * ask again, and the counts follow the server down to zero. The menu's favorites screen opens the
 * detail only for videos; a tap on a photo starts nothing.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mobile.serotonin.Activity.UpdateProfileActivity;
import com.mobile.serotonin.Activity.VideoDetailActivity;
import com.mobile.serotonin.Adapters.FavoriteAdapter;
import com.mobile.serotonin.Fragment.FavoriteFragment;
import com.mobile.serotonin.Helpers.CacheDatas;
import com.mobile.serotonin.Models.Content;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The profile with its favorites and completed lists, and the favorites screen. */
public class ProfileTest extends AppTest {

    static View profile(MainActivity main) {
        click(main.findViewById(R.id.tabFourBtn));
        // The profile fragment is the one visible after the tab click.
        return MainActivityTest.shown(main).getView();
    }

    @Test
    public void profileShowsTheUsersListsWhoseItemsOpenTheDetail() {
        View profile = profile(MainActivityTest.start());
        assertEquals("Deniz Yılmaz", text(profile, R.id.userTitleTxt));
        // the demo user's favorites 1 and 5 (the latest, 5, first); completed: 2
        waitFor(() -> text(profile, R.id.favoriteCountTxt).equals("02") && text(profile, R.id.finishedCountTxt).equals("01"));
        RecyclerView favorites = profile.findViewById(R.id.favoriteRecyclerView);
        RecyclerView finished = profile.findViewById(R.id.finishedRecyclerView);
        assertEquals("Diz Rehabilitasyonunda İlk Hafta", text(row(favorites, 0), R.id.contentTxt));
        assertEquals("Temel Pilates Hareketleri", text(row(favorites, 1), R.id.contentTxt));
        assertEquals("Doğru Oturma Postürü", text(row(finished, 0), R.id.contentTxt));

        // Position 1 of favorites is content 1, so the detail gets contentId "1" and page
        // "activites".
        tap(favorites, 1);
        Intent detail = opened(VideoDetailActivity.class);
        assertEquals("activites", detail.getStringExtra("page"));
        assertEquals("1", detail.getStringExtra("contentId"));
        tap(finished, 0);
        assertEquals("2", opened(VideoDetailActivity.class).getStringExtra("contentId"));

        click(profile.findViewById(R.id.editProfileBtn));
        opened(UpdateProfileActivity.class);
    }

    @Test
    public void theCountFollowsTheServerDownToZeroAndNoFavoritesShowTheEmptyArea() {
        // A second seeded user with no favorites to start with.
        String token = signIn("yeni@example.com", DEMO_PASSWORD).getToken();
        // One POST favorites content 1 for this user.
        request("POST", "favorite.php?id=1", null, token);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View profile = profile(controller.get());
        assertEquals("Ayşe Kaya", text(profile, R.id.userTitleTxt));
        waitFor(() -> text(profile, R.id.favoriteCountTxt).equals("01"));
        // The same POST again takes the favorite back.
        request("POST", "favorite.php?id=1", null, token); // taken back: the list answer is empty (data null)
        // Pause and resume make the profile reload its lists, so the count drops to "00" and the
        // list empties.
        controller.pause().resume();
        RecyclerView favorites = profile.findViewById(R.id.favoriteRecyclerView);
        waitFor(() -> text(profile, R.id.favoriteCountTxt).equals("00") && favorites.getAdapter().getItemCount() == 0);

        click(controller.get().findViewById(R.id.menuBtn));
        // With no favorites left, the menu's favorites screen shows its empty area.
        click(MainActivityTest.shown(controller.get()).getView().findViewById(R.id.favoriteBtn));
        View screen = MainActivityTest.shown(controller.get()).getView();
        waitFor(() -> screen.findViewById(R.id.noFoundArea).getVisibility() == View.VISIBLE);
    }

    @Test
    public void favoritesFromTheMenuOpenOnlyVideos() {
        String token = signIn(DEMO_MAIL, DEMO_PASSWORD).getToken();
        // The photo, content 2, becomes the latest favorite, ahead of 5 and 1, so the list holds
        // three rows.
        request("POST", "favorite.php?id=2", null, token); // a photo, now the latest favorite
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        profile(main);
        click(main.findViewById(R.id.menuBtn));
        click(MainActivityTest.shown(main).getView().findViewById(R.id.favoriteBtn));
        assertTrue(MainActivityTest.shown(main) instanceof FavoriteFragment);
        assertEquals("Favorilerim", text(main.getWindow().getDecorView(), R.id.menuName));
        View screen = MainActivityTest.shown(main).getView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, screen.findViewById(R.id.noFoundArea).getVisibility());
        assertEquals("Doğru Oturma Postürü", text(row(list, 0), R.id.contentTxt));
        assertEquals("Elif Demir", text(row(list, 0), R.id.userTitleTxt));

        tap(list, 0);
        // The first row is that photo, and tapping it starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(list, 1);
        // Position 1 is video content 5, which opens the detail with page "content" and is put in
        // CacheDatas.mContent.
        assertEquals("content", opened(VideoDetailActivity.class).getStringExtra("page"));
        assertEquals(5L, (long) CacheDatas.mContent.getId());
        // a row bound again to a content without sender and thumbnail shows neither
        View first = row(list, 0);
        ImageView image = first.findViewById(R.id.image);
        // The thumbnail must have loaded first, so a later null drawable shows it was cleared.
        waitFor(() -> image.getDrawable() != null);
        FavoriteAdapter adapter = (FavoriteAdapter) list.getAdapter();
        adapter.dataList.add(new Content());
        // Position 3 is the empty Content just appended, bound into the first row's holder.
        adapter.onBindViewHolder((FavoriteAdapter.MyViewHolder) list.getChildViewHolder(first), 3);
        assertEquals("", text(first, R.id.userTitleTxt));
        // With no thumbnail, the image is cleared rather than keeping the previous picture.
        assertNull(image.getDrawable());
    }
}
