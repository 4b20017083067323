/*
 * Wires ProfileFragment's six view fields to views looked up by id, and routes taps on
 * editProfileBtn to editProfileBtnClick. The button is kept in view7f0a00aa so unbind can detach
 * its listener. unbind nulls every field and may run only once.
 */
package com.mobile.serotonin.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View view7f0a00aa;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.userTitleTxt = Utils.findRequiredViewAsType(source, R.id.userTitleTxt, "field 'userTitleTxt'", TextView.class);
    target.favoriteRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoriteRecyclerView, "field 'favoriteRecyclerView'", RecyclerView.class);
    target.favoriteCountTxt = Utils.findRequiredViewAsType(source, R.id.favoriteCountTxt, "field 'favoriteCountTxt'", TextView.class);
    target.finishedCountTxt = Utils.findRequiredViewAsType(source, R.id.finishedCountTxt, "field 'finishedCountTxt'", TextView.class);
    target.finishedRecyclerView = Utils.findRequiredViewAsType(source, R.id.finishedRecyclerView, "field 'finishedRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.editProfileBtn, "method 'editProfileBtnClick'");
    view7f0a00aa = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so a
    // quick double tap calls editProfileBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfileBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.userTitleTxt = null;
    target.favoriteRecyclerView = null;
    target.favoriteCountTxt = null;
    target.finishedCountTxt = null;
    target.finishedRecyclerView = null;

    // The listener captures target, so removing it means the button no longer references the
    // fragment.
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
  }
}
