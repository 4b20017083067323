/*
 * Robolectric tests that drive the main screen's feed against the local ApiServer and check each
 * change both on screen and on the server. feed() holds a test until all eight seeded contents are
 * bound, so rows can be addressed by position, where position 0 is content 8 and position 7 is
 * content 1. content() reads one content back with a direct GET under the signed-in user's token,
 * so a tap's effect is confirmed server side and not just in the row. Every test signs in first,
 * because the feed and its toggles need a stored session.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.mobile.serotonin.Activity.VideoDetailActivity;
import com.mobile.serotonin.Helpers.CacheDatas;
import com.mobile.serotonin.Services.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The feed, its like and favorite toggles, share, and what a tap opens. */
public class FeedTest extends AppTest {

    /** The feed of a main screen once the eight seed contents arrived (newest first: 8, 7, ... 1). */
    static RecyclerView feed(MainActivity activity) {
        // Rows are bound asynchronously once the feed answer arrives, so asking for a row before
        // the count reaches eight could find nothing at that position.
        RecyclerView list = activity.findViewById(R.id.feedRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        return list;
    }

    /**
     * The token makes per-user fields such as isFavorited reflect the signed-in user; only the
     * "data" object of the answer is returned.
     */
    static JsonObject content(long id, String token) {
        return request("GET", "content_detail.php?id=" + id, null, token).getAsJsonObject("data");
    }

    @Test
    public void likeAndFavoriteChangeOnlyWhenTheServerAgrees() {
        String token = signIn(DEMO_MAIL, DEMO_PASSWORD).getToken();
        RecyclerView list = feed(Robolectric.buildActivity(MainActivity.class).setup().get());
        // content 2 is liked by the demo user only
        View liked = row(list, 6);
        assertEquals("Doğru Oturma Postürü", text(liked, R.id.titleTxt));
        assertEquals("1 Beğenme", text(liked, R.id.likeCountTxt));
        assertTrue(OnBoardingTest.shows(liked.findViewById(R.id.likeIconImg), R.drawable.ic_like_active));

        // content 8: nobody liked or favorited it
        View row = row(list, 0);
        ImageView like = row.findViewById(R.id.likeIconImg), favorite = row.findViewById(R.id.favoriteBtn);
        assertEquals("Soru-Cevap: Beslenme Planı", text(row, R.id.titleTxt));
        assertEquals("Elif Demir", text(row, R.id.userTitleTxt));
        assertEquals("0 Beğenme", text(row, R.id.likeCountTxt));
        // The like request is asynchronous, so the count is waited for before the icon and the
        // server's count are checked.
        click(like);
        waitFor(() -> text(row, R.id.likeCountTxt).equals("1 Beğenme"));
        assertTrue(OnBoardingTest.shows(like, R.drawable.ic_like_active));
        assertEquals(1, content(8, token).get("likeCount").getAsInt());
        // A second tap on the same row takes the like back, and the count returns to 0 on both
        // sides.
        click(like);
        waitFor(() -> text(row, R.id.likeCountTxt).equals("0 Beğenme"));
        assertTrue(OnBoardingTest.shows(like, R.drawable.ic_like_passive));
        assertEquals(0, content(8, token).get("likeCount").getAsInt());

        click(favorite);
        // The favorite button has no count text, so its icon is what is waited for.
        waitFor(() -> OnBoardingTest.shows(favorite, R.drawable.ic_favorite_active));
        assertTrue(content(8, token).get("isFavorited").getAsBoolean());

        // the server forgot the session: its 401 message, nothing changes
        ApiServer.reset();
        // With the session gone, the like request is refused and its message is shown.
        click(like);
        assertEquals("Oturumunuz geçersiz, lütfen tekrar giriş yapın", message());
        // Count and icon stay as they were, showing that the row changes only after a successful
        // answer.
        assertEquals("0 Beğenme", text(row, R.id.likeCountTxt));
        assertTrue(OnBoardingTest.shows(like, R.drawable.ic_like_passive));
    }

    @Test
    public void shareSendsTitleAndLinkAndTapsOpenTheDetailOrTheZoomAddress() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        RecyclerView list = feed(Robolectric.buildActivity(MainActivity.class).setup().get());
        View zoom = row(list, 0);
        click(zoom.findViewById(R.id.shareBtn));
        // getNextStartedActivity removes the intent it returns, so the next call sees only
        // activities started later.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the app name, the content's title line and a deep link made from
        // Api.BASEURL and the content id, here 8.
        assertEquals("Serotonin Online\nSoru-Cevap: Beslenme Planı adlı gönderiyi seninle paylaştı\n"
                + Api.BASEURL + "deep.php?content=8", share.getStringExtra(Intent.EXTRA_TEXT));

        // For content 8 a tap on the image opens its meeting address in a viewer rather than the
        // detail screen.
        click(zoom.findViewById(R.id.feedImage));
        Intent address = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, address.getAction());
        assertEquals("https://zoom.example/j/2342815162", address.getDataString());

        // Position 3 holds content 5; the comment icon opens the detail with page "content" after
        // putting that row's content in CacheDatas.mContent.
        click(row(list, 3).findViewById(R.id.commentIcon));
        assertEquals("content", opened(VideoDetailActivity.class).getStringExtra("page"));
        assertEquals("Diz Rehabilitasyonunda İlk Hafta", CacheDatas.mContent.getTitle());
    }
}
