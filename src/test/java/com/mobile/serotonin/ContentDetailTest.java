/*
 * Drives the content detail screen against the seeded server: opening it from a feed row or by id,
 * toggling like, favorite and completion, posting and deleting comments, and the error shown when
 * the server is gone. open builds a main screen, has NavigationHelper start the detail screen from
 * it, then builds that started intent and waits for the title to fill in. Each toggle is checked
 * twice, first on screen and then by reading the content back from the server with the user's
 * token. Changes made on the detail screen are expected to show on the matching feed row once back
 * is pressed.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mobile.serotonin.Activity.VideoDetailActivity;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Services.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.ZoneId;

import apiserver.ApiServer;

/** The content detail screen. */
public class ContentDetailTest extends AppTest {

    /** The detail screen as the profile lists open it: by id (a user is signed in). */
    static VideoDetailActivity open(long contentId) {
        // The detail screen is started from this main screen, so the intent it receives is the one
        // NavigationHelper builds, not one made by hand here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page value "activites" is passed exactly as the app expects it, and opened then
        // hands back the intent that was started.
        NavigationHelper.shared.VideoDetailActivity(main, "activites", String.valueOf(contentId));
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, opened(VideoDetailActivity.class)).setup().get();
        // The title stays empty until the content request answers, so waiting on it means the
        // fields the tests check are filled.
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.titleTxt).isEmpty());
        return detail;
    }

    @Test
    public void aVideoFromTheFeedTogglesOnTheServerAndBackHandsItToTheFeed() {
        String token = signIn(DEMO_MAIL, DEMO_PASSWORD).getToken();
        RecyclerView feed = FeedTest.feed(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Row 3 of the feed holds content 5, as the later server check shows.
        click(row(feed, 3).findViewById(R.id.feedImage));
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, opened(VideoDetailActivity.class)).setup();
        // a screen recreated (say, turned) shows the content handed over again
        VideoDetailActivity detail = controller.recreate().get();
        View screen = detail.getWindow().getDecorView();
        // content 5: liked by user 3, a favorite of the demo user, not completed
        assertEquals("Diz Rehabilitasyonunda İlk Hafta", text(screen, R.id.titleTxt));
        // The expected date is built the same way at run time, from the seed timestamp in the
        // system zone, so the relative text does not depend on the day the test runs.
        long created = LocalDateTime.parse("2025-05-10T11:00:00").atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(DateUtils.getRelativeTimeSpanString(created).toString(), text(screen, R.id.dateTxt));
        // Each hashtag is shown with a leading space and a hash sign.
        assertEquals(" #rehabilitasyon #diz", text(screen, R.id.hashtagTxt));
        assertEquals("1 beğenme", text(screen, R.id.likeCountTxt));
        assertTrue(OnBoardingTest.shows(detail.findViewById(R.id.favoriteBtn), R.drawable.ic_favorite_active));
        assertEquals("Tamamla", text(screen, R.id.tamamlaBtn));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.videoLayout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.photoLayout).getVisibility());
        // The WebView is filled through loadData, so the test looks for an src attribute pointing
        // at the video page under Api.BASEURL in the last loaded markup.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.videoView)).getLastLoadData().data
                .contains("src=\"" + Api.BASEURL + "media/video5.html\""));

        click(detail.findViewById(R.id.likeIcon));
        // Each click sends a request, and the screen only changes when the reply arrives, so every
        // toggle is awaited before the next click.
        waitFor(() -> text(screen, R.id.likeCountTxt).equals("2 beğenme"));
        click(detail.findViewById(R.id.favoriteBtn));
        waitFor(() -> OnBoardingTest.shows(detail.findViewById(R.id.favoriteBtn), R.drawable.ic_favorite_passive));
        click(detail.findViewById(R.id.tamamlaBtn));
        waitFor(() -> text(screen, R.id.tamamlaBtn).equals("Tamamlandı"));
        // Reading content 5 back shows the server, not only the screen, took the like (1 to 2),
        // the removed favorite and the completion.
        JsonObject server = FeedTest.content(5, token);
        assertEquals(2, server.get("likeCount").getAsInt());
        assertTrue(server.get("isLiked").getAsBoolean());
        assertFalse(server.get("isFavorited").getAsBoolean());
        assertTrue(server.get("isCompleted").getAsBoolean());
        // seed views 23, one counted by each creation of the screen: the next count is the 26th
        assertEquals("26 görüntülenme", request("POST", "counter.php?id=5", null, token).get("message").getAsString());

        // Going back hands the changed content to the feed, whose row uses a capitalised "Beğenme"
        // where the detail screen uses lower case.
        click(detail.findViewById(R.id.backBtn));
        assertTrue(detail.isFinishing());
        View row = row(feed, 3);
        assertEquals("2 Beğenme", text(row, R.id.likeCountTxt));
        assertTrue(OnBoardingTest.shows(row.findViewById(R.id.likeIconImg), R.drawable.ic_like_active));
        assertTrue(OnBoardingTest.shows(row.findViewById(R.id.favoriteBtn), R.drawable.ic_favorite_passive));
    }

    @Test
    public void aPhotoShowsItsCompletionAndAnOwnCommentIsSentAndDeletedAfterTheDialog() {
        String token = signIn(DEMO_MAIL, DEMO_PASSWORD).getToken();
        VideoDetailActivity detail = open(2);
        // The feed belongs to the main screen that open built.
        RecyclerView feed = FeedTest.feed(MainActivity.sharedInstance);
        View screen = detail.getWindow().getDecorView();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.photoLayout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.videoLayout).getVisibility());
        assertEquals("Masa başında bel ve boyun için doğru oturuş.", text(screen, R.id.descriptionTxt));
        assertEquals(" #postur #ergonomi", text(screen, R.id.hashtagTxt));
        assertEquals("1 beğenme", text(screen, R.id.likeCountTxt));
        assertTrue(OnBoardingTest.shows(detail.findViewById(R.id.likeIcon), R.drawable.ic_like_active));
        // Content 2 starts completed, and tapping the button takes completion away on screen and
        // on the server.
        assertEquals("Tamamlandı", text(screen, R.id.tamamlaBtn));
        click(detail.findViewById(R.id.tamamlaBtn));
        waitFor(() -> text(screen, R.id.tamamlaBtn).equals("Tamamla"));
        assertFalse(FeedTest.content(2, token).get("isCompleted").getAsBoolean());

        RecyclerView comments = detail.findViewById(R.id.commentRecyclerView);
        // Comments load after the content, so the count starts out unknown and has to be awaited.
        waitFor(() -> text(screen, R.id.commentCountTxt).equals("Yorumlar 0"));
        EditText field = detail.findViewById(R.id.edtComment);
        field.setText("Çok işime yaradı");
        click(detail.findViewById(R.id.sendBtn));
        waitFor(() -> text(screen, R.id.commentCountTxt).equals("Yorumlar 1"));
        // A successful send empties the input field.
        assertEquals("", field.getText().toString());
        View own = row(comments, 0);
        assertEquals("Deniz Yılmaz", text(own, R.id.item_name));
        assertEquals("Çok işime yaradı", text(own, R.id.commentTxt));
        assertEquals(View.VISIBLE, own.findViewById(R.id.deleteBtn).getVisibility());

        click(own.findViewById(R.id.deleteBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bu yorumu silmek istiyor musunuz?", text(dialog.getWindow().getDecorView(), R.id.title));
        // Cancel only closes the dialog; the comment count stays at 1.
        click(dialog.findViewById(R.id.cancelBtn));
        assertFalse(dialog.isShowing());
        assertEquals(1, comments.getAdapter().getItemCount());
        click(own.findViewById(R.id.deleteBtn));
        // selectBtn confirms, and the comment then disappears from the list, from the count and,
        // checked below, from the server.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.selectBtn));
        assertEquals("Yorum Silindi", message());
        assertEquals(0, comments.getAdapter().getItemCount());
        assertEquals("Yorumlar 0", text(screen, R.id.commentCountTxt));
        assertEquals(0, request("GET", "comment.php?id=2", null, token).getAsJsonArray("data").size());

        // opened by id, the changed content goes back to the feed's row too
        click(detail.findViewById(R.id.likeIcon));
        waitFor(() -> text(screen, R.id.likeCountTxt).equals("0 beğenme"));
        click(detail.findViewById(R.id.backBtn));
        // Row 6 of the feed holds content 2, so even a screen opened by id updates its feed row on
        // back.
        assertTrue(OnBoardingTest.shows(row(feed, 6).findViewById(R.id.likeIconImg), R.drawable.ic_like_passive));
        assertEquals("0 Beğenme", text(row(feed, 6), R.id.likeCountTxt));
    }

    @Test
    public void onlyOwnCommentsOrAllOnTheUsersOwnContentCanBeDeleted() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        // content 1 is by user 3; its comments are by users 3 and 2
        VideoDetailActivity other = open(1);
        RecyclerView comments = other.findViewById(R.id.commentRecyclerView);
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        // On someone else's content, comments the user did not write get an INVISIBLE delete
        // button, not a GONE one.
        assertEquals(View.INVISIBLE, row(comments, 0).findViewById(R.id.deleteBtn).getVisibility());
        assertEquals(View.INVISIBLE, row(comments, 1).findViewById(R.id.deleteBtn).getVisibility());

        // content 7 is the demo user's own: user 2's comment on it can go
        VideoDetailActivity own = open(7);
        RecyclerView ownComments = own.findViewById(R.id.commentRecyclerView);
        waitFor(() -> ownComments.getAdapter().getItemCount() == 1);
        View row = row(ownComments, 0);
        assertEquals("Ayşe Kaya", text(row, R.id.item_name));
        click(row.findViewById(R.id.deleteBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.selectBtn));
        assertEquals("Yorum Silindi", message());
        assertEquals(0, ownComments.getAdapter().getItemCount());
    }

    @Test
    public void aLostConnectionShowsTheErrorMessage() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
        ApiServer.stop();
        Robolectric.buildActivity(VideoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("page", "activites").putExtra("contentId", "2")).setup();
        // With the server stopped, the content request fails and the screen shows this failure
        // message.
        assertEquals("Giriş İşlemi Başarısız", message());
    }
}
