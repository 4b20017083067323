/*
 * Wires an OnBoardingActivity to its layout. The left and right arrow views fill the activity's
 * fields and also get click listeners for leftBtnClick and rightBtnClick. The three dot icons fill
 * their fields, and the login button gets only a listener for loginBtnClick. unbind nulls the five
 * view fields, detaches the three listeners and throws if called a second time.
 */
package com.mobile.serotonin.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  /**
   * These views are kept only so unbind can detach their listeners: left arrow, right arrow and
   * login button.
   */
  private View view2131362157;

  private View view2131362296;

  private View view2131362190;

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView checks that the found view is an
    // ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'leftBtnClick'");
    target.leftBtn = Utils.castView(view, R.id.leftBtn, "field 'leftBtn'", ImageView.class);
    view2131362157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBtnClick();
      }
    });
    target.firstIcon = Utils.findRequiredViewAsType(source, R.id.firstIcon, "field 'firstIcon'", ImageView.class);
    target.secondIcon = Utils.findRequiredViewAsType(source, R.id.secondIcon, "field 'secondIcon'", ImageView.class);
    target.thirdIcon = Utils.findRequiredViewAsType(source, R.id.thirdIcon, "field 'thirdIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'rightBtnClick'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", ImageView.class);
    view2131362296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightBtnClick();
      }
    });
    // The login button has no field in the activity, so it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'loginBtnClick'");
    view2131362190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.firstIcon = null;
    target.secondIcon = null;
    target.thirdIcon = null;
    target.rightBtn = null;

    // Removing the listeners drops the views' references back to the activity through these
    // callbacks.
    view2131362157.setOnClickListener(null);
    view2131362157 = null;
    view2131362296.setOnClickListener(null);
    view2131362296 = null;
    view2131362190.setOnClickListener(null);
    view2131362190 = null;
  }
}
