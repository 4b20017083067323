package com.mobile.serotonin.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

/**
 * Wires the four menu rows of MenuFragment to their click methods. A missing id throws here.
 */
public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  /**
   * Each row is kept so unbind can remove the listener from the same view it was set on.
   */
  private View favoriteBtnView;

  private View aboutBtnView;

  private View feedbackBtnView;

  private View editContentBtnView;

  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.favoriteBtn, "method 'favoriteBtnClick'");
    favoriteBtnView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one is
    // handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutBtn, "method 'aboutBtnClick'");
    aboutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackBtn, "method 'feedbackBtnClick'");
    feedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editContentBtn, "method 'editContentBtnClick'");
    editContentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editContentBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    favoriteBtnView.setOnClickListener(null);
    favoriteBtnView = null;
    aboutBtnView.setOnClickListener(null);
    aboutBtnView = null;
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
    editContentBtnView.setOnClickListener(null);
    editContentBtnView = null;
  }
}
