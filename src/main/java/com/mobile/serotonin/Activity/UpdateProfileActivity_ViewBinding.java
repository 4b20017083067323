/*
 * Connects UpdateProfileActivity's annotated view fields and click handlers to views in its
 * layout, and undoes the connection in unbind. The constructor finds each required view by id,
 * assigns the seven view fields and attaches debouncing click listeners that call the matching
 * activity methods. It keeps each clicked view so unbind can detach its listener later. unbind
 * clears the target, its view fields and every listener, and throws if called a second time.
 */
package com.mobile.serotonin.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private UpdateProfileActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener without looking the view up
   * again.
   */
  private View imgProfileClickView;
  private View changeImgView;
  private View btnUpdateAccountView;
  private View btnUpdatePasswordView;
  private View backBtnView;
  private View deleteProfileImgView;
  private View selectCategoryBtnView;
  private View examBtnView;
  private View exitBtnView;

  @UiThread
  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateProfileActivity_ViewBinding(final UpdateProfileActivity target, View source) {
    this.target = target;

    View view;
    // imgProfile is both a bound field and a click target, so the same view is cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'imgProfileClick'");
    target.imgProfile = Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    imgProfileClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgProfileClick();
      }
    });
    // findRequiredViewAsType finds the view and casts it to EditText in one step, failing with the
    // given description if the view is missing or has the wrong type.
    target.edtFirstname = Utils.findRequiredViewAsType(source, R.id.edtFirstname, "field 'edtFirstname'", EditText.class);
    target.edtLastname = Utils.findRequiredViewAsType(source, R.id.edtLastname, "field 'edtLastname'", EditText.class);
    target.edtMail = Utils.findRequiredViewAsType(source, R.id.edtMail, "field 'edtMail'", EditText.class);
    target.edtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.edtCurrentPassword, "field 'edtCurrentPassword'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edtNewPassword, "field 'edtNewPassword'", EditText.class);
    target.edtNewAgainPassword = Utils.findRequiredViewAsType(source, R.id.edtNewAgainPassword, "field 'edtNewAgainPassword'", EditText.class);
    // changeImg gets only a listener; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.changeImg, "method 'changeImgClick'");
    changeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdateAccount, "method 'btnUpdateAccountClick'");
    btnUpdateAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUpdateAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdatePassword, "method 'btnUpdatePasswordClick'");
    btnUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUpdatePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteProfileImg, "method 'deleteProfileImgClick'");
    deleteProfileImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteProfileImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectCategoryBtn, "method 'selectCategoryBtnClick'");
    selectCategoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCategoryBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.examBtn, "method 'examBtnClick'");
    examBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.examBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exitBtn, "method 'exitBtnClick'");
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateProfileActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at the views after unbinding.
    target.imgProfile = null;
    target.edtFirstname = null;
    target.edtLastname = null;
    target.edtMail = null;
    target.edtCurrentPassword = null;
    target.edtNewPassword = null;
    target.edtNewAgainPassword = null;

    // Each listener is removed before the view reference is dropped, so later clicks no longer
    // reach the activity.
    imgProfileClickView.setOnClickListener(null);
    imgProfileClickView = null;
    changeImgView.setOnClickListener(null);
    changeImgView = null;
    btnUpdateAccountView.setOnClickListener(null);
    btnUpdateAccountView = null;
    btnUpdatePasswordView.setOnClickListener(null);
    btnUpdatePasswordView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    deleteProfileImgView.setOnClickListener(null);
    deleteProfileImgView = null;
    selectCategoryBtnView.setOnClickListener(null);
    selectCategoryBtnView = null;
    examBtnView.setOnClickListener(null);
    examBtnView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
  }
}
