/*
 * Tests of the helper classes the screens use, each run inside Robolectric so Android views, the
 * main looper and Glide behave as on a device. The date checks run pure calls on MilisDate; the
 * animation checks add a view to a laid-out activity and advance the main looper's clock by hand,
 * so timings are exact; the image checks write real JPEG files with ImageIO and read their sizes
 * back through BitmapFactory. The adapter check builds a RecyclerView outside any screen, feeds it
 * one parsed Content and a null, and forces measure and layout so rows are created and bound
 * without an activity of the app.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.Gson;
import com.mobile.serotonin.Adapters.FeedRecyclerAdapter;
import com.mobile.serotonin.Helpers.AnimationHelper;
import com.mobile.serotonin.Helpers.CompressImage;
import com.mobile.serotonin.Helpers.MilisDate;
import com.mobile.serotonin.Models.Content;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The helpers the screens rely on (MilisDate, CompressImage, AnimationHelper, MyPreferenceManager, FeedRecyclerAdapter with PibloImage). */
public class HelpersTest extends AppTest {

    @Test
    public void milisDateConvertsServerDates() {
        // Parsing and formatting again keeps the time of day, so the pair round-trips.
        assertEquals("03:04:05", MilisDate.milisToString(MilisDate.convertTimeToMilis("2024-01-02 03:04:05")));
        // A date in another pattern is not parsed and gives 0 rather than an exception.
        assertEquals(0L, (long) MilisDate.convertTimeToMilis("02.01.2024"));
        // server times are shifted three hours, across the day and month end
        assertEquals("01.02.2024, 01:30:00", MilisDate.convertTimeToString("2024-01-31T22:30:00.000Z"));
        // The same three-hour shift gives day "01" and the following month's name.
        assertEquals("01", MilisDate.convertTimeToDay("2024-01-31 22:30:00"));
        assertEquals("Şubat", MilisDate.convertTimeToMonth("2024-01-31 22:30:00"));
        // A string no pattern matches comes back unchanged.
        assertEquals("2024-01", MilisDate.convertTimeToString("2024-01"));
        // Milliseconds become seconds, with the last 999 ms dropped rather than rounded.
        assertEquals(1700000000L, (long) MilisDate.getTimeLimit(1700000000999L));
        // Outer spaces are trimmed and each word gets one capital followed by lowercase letters.
        assertEquals("Ali Veli", MilisDate.convertStringToName(" aLi veLi "));
        assertTrue(MilisDate.getYesterday() < MilisDate.today() && MilisDate.today() < MilisDate.getTomorrow());
    }

    @Test
    public void animationHelperMovesFadesAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        RelativeLayout layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        layout.addView(view);
        // The last two numbers are the start and end values; after the looper runs past the 100 ms
        // duration each property sits at its end value.
        AnimationHelper.translateYAnimation(view, 100, 0, 0, 50);
        AnimationHelper.translateXAnimation(view, 100, 0, 0, 30);
        AnimationHelper.alphaAnimation(view, 100, 0, 1f, 0.5f, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(50f, view.getTranslationY(), 0.01);
        assertEquals(30f, view.getTranslationX(), 0.01);
        assertEquals(0.5f, view.getAlpha(), 0.01);
        // each one starts from the given value, not from where the view stands
        ShadowChoreographer.setPaused(true);
        AnimationHelper.translateYAnimation(view, 1000, 0, 200, 0);
        AnimationHelper.translateXAnimation(view, 1000, 0, 100, 0);
        AnimationHelper.alphaAnimation(view, 1000, 0, 0f, 1f, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(view.getTranslationY() > 150 && view.getTranslationX() > 75 && view.getAlpha() < 0.25f);
        ShadowChoreographer.setPaused(false);
        // Frames are released and the clock run past the 1000 ms so these animations end before
        // the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // the fade runs on the main looper without blocking it
        AnimationHelper.hideViewAnim(view, layout, 4);
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // Halfway, at 150 ms, the layout is half transparent.
        assertEquals(0.5f, layout.getAlpha(), 0.01);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, layout.getAlpha(), 0.01);
        // Once the fade ends the view is GONE and the layout no longer takes clicks.
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(layout.isClickable());
    }

    @Test
    public void storingNoUserSignsOut() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        // Storing null removes the signed-in user, so getUser returns null.
        stored().storeUser(null);
        assertNull(stored().getUser());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compressImageShrinksOnlyLargePictures() throws Exception {
        File large = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.jpg");
        // A 1500 by 1000 picture is above the size that triggers shrinking.
        ImageIO.write(new BufferedImage(1500, 1000, BufferedImage.TYPE_INT_RGB), "jpg", large);
        String compressed = CompressImage.decodeFile(large.getPath());
        // The shrunk picture is written to another file and its path returned.
        assertNotEquals(large.getPath(), compressed);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed, bounds);
        // Bounds are read without decoding pixels; 600 by 400 keeps the 3:2 shape of 1500 by 1000.
        assertEquals(600, bounds.outWidth);
        assertEquals(400, bounds.outHeight);

        File small = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.jpg");
        ImageIO.write(new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB), "jpg", small);
        // A 500 by 300 picture is small enough that its own path comes back untouched.
        assertEquals(small.getPath(), CompressImage.decodeFile(small.getPath()));

        // where the folder cannot be made, the original picture is kept
        File folder = new File(Environment.getExternalStorageDirectory(), "myTmpDir");
        // Each delete succeeding shows the first call wrote tmp.jpg into myTmpDir; a plain file of
        // that name then stops the folder from being made.
        assertTrue(new File(folder, "tmp.jpg").delete() && folder.delete() && folder.createNewFile());
        assertEquals(large.getPath(), CompressImage.decodeFile(large.getPath()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedRecyclerAdapterBindsContentRowsAndTheLoadingFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        list.setLayoutManager(manager);
        activity.setContentView(list);
        // A one-element array lets the load-more lambda count calls while staying effectively
        // final.
        int[] loads = {0};
        FeedRecyclerAdapter adapter = new FeedRecyclerAdapter(() -> loads[0]++);
        adapter.setLinearLayoutManager(manager);
        adapter.setRecyclerView(list);
        list.setAdapter(adapter);
        Content content = new Gson().fromJson("{\"id\":7,\"title\":\"Dersler\",\"shareUrl\":\"http://x/7\","
                + "\"thumbUrl\":\"http://localhost:18080/media/1.jpg\",\"createDate\":\"2024-01-02 03:04:05\","
                + "\"likeCount\":5,\"commentCount\":2,\"isLiked\":true,\"isFavorited\":false,"
                + "\"sender\":{\"id\":\"1\",\"name\":\"Ada\",\"surname\":\"Can\",\"userInfo\":\"Eğitmen\"}}", Content.class);
        // The null entry becomes the loading footer after the content row.
        adapter.addAll(Arrays.asList(content, null), activity, null);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // Explicit measure and layout make the RecyclerView create and bind both positions; idling
        // the looper runs what binding posted.
        list.layout(0, 0, 720, 2000);
        shadowOf(Looper.getMainLooper()).idle();

        View row = manager.findViewByPosition(0);
        assertEquals("Dersler", ((TextView) row.findViewById(R.id.titleTxt)).getText().toString());
        assertEquals("5 Beğenme", ((TextView) row.findViewById(R.id.likeCountTxt)).getText().toString());
        assertEquals("Ada Can", ((TextView) row.findViewById(R.id.userTitleTxt)).getText().toString());
        assertEquals("http://x/7", ((TextView) row.findViewById(R.id.urlTxt)).getText().toString());
        assertTrue(OnBoardingTest.shows(row.findViewById(R.id.likeIconImg), R.drawable.ic_like_active));
        assertTrue(OnBoardingTest.shows(row.findViewById(R.id.favoriteBtn), R.drawable.ic_favorite_passive));
        // Content rows have view type 1 and the null footer type 0.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        assertTrue(manager.findViewByPosition(1).findViewById(R.id.pBar) != null);
        // PibloImage loads the thumbnail into the row through Glide
        Request thumbnail = new DrawableImageViewTarget(row.findViewById(R.id.image)).getRequest();
        // The thumbnail comes from the local test server, so the request completes only after a
        // real network fetch.
        waitFor(() -> thumbnail != null && thumbnail.isComplete());
        // bound again to a content without thumbnail and sender, the row shows neither
        Drawable thumb = ((ImageView) row.findViewById(R.id.image)).getDrawable();
        adapter.dataList.set(0, new Gson().fromJson("{\"title\":\"Boş\",\"createDate\":\"2024-01-02 03:04:05\","
                + "\"isLiked\":false,\"isFavorited\":false}", Content.class));
        // Binding position 0 again by hand reuses the same holder with the new content.
        adapter.onBindViewHolder(list.getChildViewHolder(row), 0);
        // Name and description are both empty, so their concatenation is too.
        assertEquals("", text(row, R.id.userTitleTxt) + text(row, R.id.userDescriptionTxt));
        assertNotSame(thumb, ((ImageView) row.findViewById(R.id.image)).getDrawable());

        // Turning progress off removes the footer, leaving only the content row.
        adapter.setProgressMore(false);
        assertEquals(1, adapter.getItemCount());
    }
}
