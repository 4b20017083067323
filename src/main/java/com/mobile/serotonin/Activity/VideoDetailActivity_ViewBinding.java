/*
 * Connects VideoDetailActivity's view fields and click handlers to an inflated layout, following
 * ButterKnife's generated-binding pattern. The constructor finds each required view under a root
 * view and casts it into the matching activity field. For six clickable views it also installs a
 * DebouncingOnClickListener that forwards to the activity's handler method, and keeps the view in
 * its own field so unbind can detach the listener. The layout must be set before construction, and
 * unbind may be called only once, after which the activity's bound fields are null.
 */
package com.mobile.serotonin.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private VideoDetailActivity target;

  /**
   * Each of these fields keeps a view that got a click listener, including backBtn and shareBtn,
   * which have no activity field, so unbind can clear the listener later.
   */
  private View view2131362167;

  private View view2131362008;

  private View view2131362341;

  private View view2131362397;

  private View view2131361843;

  private View view2131362347;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout; the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", WebView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecyclerView, "field 'commentRecyclerView'", RecyclerView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.likeCountTxt = Utils.findRequiredViewAsType(source, R.id.likeCountTxt, "field 'likeCountTxt'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // object serves the field, the listener and the unbind record.
    view = Utils.findRequiredView(source, R.id.likeIcon, "field 'likeIcon' and method 'likeIconClick'");
    target.likeIcon = Utils.castView(view, R.id.likeIcon, "field 'likeIcon'", ImageView.class);
    view2131362167 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap calls likeIconClick once; the clicked view is passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeIconClick(p0);
      }
    });
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComment'", EditText.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.commentCountTxt = Utils.findRequiredViewAsType(source, R.id.commentCountTxt, "field 'commentCountTxt'", TextView.class);
    target.myImg = Utils.findRequiredViewAsType(source, R.id.myImg, "field 'myImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.favoriteBtn, "field 'favoriteBtn' and method 'favoriteBtnClick'");
    target.favoriteBtn = Utils.castView(view, R.id.favoriteBtn, "field 'favoriteBtn'", ImageView.class);
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteBtnClick(p0);
      }
    });
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", RelativeLayout.class);
    target.contentImg = Utils.findRequiredViewAsType(source, R.id.contentImg, "field 'contentImg'", ImageView.class);
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.dateTxt, "field 'dateTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'sendBtnClick'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", ImageView.class);
    view2131362341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // sendBtnClick, tamamlaBtnClick and backBtnClick take no argument, so the clicked view is
        // dropped here; the likeIcon, favoriteBtn and shareBtn handlers receive it.
        target.sendBtnClick();
      }
    });
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.descriptionTxt, "field 'descriptionTxt'", TextView.class);
    target.descriptionArea = Utils.findRequiredViewAsType(source, R.id.descriptionArea, "field 'descriptionArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tamamlaBtn, "field 'tamamlaBtn' and method 'tamamlaBtnClick'");
    target.tamamlaBtn = Utils.castView(view, R.id.tamamlaBtn, "field 'tamamlaBtn'", TextView.class);
    view2131362397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tamamlaBtnClick();
      }
    });
    target.hashtagTxt = Utils.findRequiredViewAsType(source, R.id.hashtagTxt, "field 'hashtagTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnClick'");
    view2131361843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'shareBtnClick'");
    view2131362347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // target is nulled just below, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.commentRecyclerView = null;
    target.videoLayout = null;
    target.titleTxt = null;
    target.likeCountTxt = null;
    target.likeIcon = null;
    target.edtComment = null;
    target.imgProfile = null;
    target.commentCountTxt = null;
    target.myImg = null;
    target.favoriteBtn = null;
    target.photoLayout = null;
    target.contentImg = null;
    target.dateTxt = null;
    target.sendBtn = null;
    target.descriptionTxt = null;
    target.descriptionArea = null;
    target.tamamlaBtn = null;
    target.hashtagTxt = null;

    // The anonymous listeners capture target, so removing each one breaks the reference from the
    // view back to the activity.
    view2131362167.setOnClickListener(null);
    view2131362167 = null;
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131362341.setOnClickListener(null);
    view2131362341 = null;
    view2131362397.setOnClickListener(null);
    view2131362397 = null;
    view2131361843.setOnClickListener(null);
    view2131361843 = null;
    view2131362347.setOnClickListener(null);
    view2131362347 = null;
  }
}
