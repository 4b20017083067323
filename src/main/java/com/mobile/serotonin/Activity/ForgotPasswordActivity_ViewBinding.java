/*
 * Connects a ForgotPasswordActivity to its layout. The constructor looks up the mail area, the
 * mail icon and the mail field, stores them in the activity's fields, and routes taps on the login
 * button to loginBtnClick. unbind undoes this by clearing those fields and detaching the click
 * listener, and it can run only once per binding.
 */
package com.mobile.serotonin.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Holds the login button view so that unbind can remove its click listener later.
   */
  private View view2131362190;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // With no explicit root, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mailArea = Utils.findRequiredViewAsType(source, R.id.mailArea, "field 'mailArea'", RelativeLayout.class);
    target.mailImg = Utils.findRequiredViewAsType(source, R.id.mailImg, "field 'mailImg'", ImageView.class);
    target.edtMail = Utils.findRequiredViewAsType(source, R.id.edtMail, "field 'edtMail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'loginBtnClick'");
    view2131362190 = view;
    // The debouncing listener drops taps that arrive right after an accepted one, so a quick
    // double tap runs loginBtnClick only once.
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
    ForgotPasswordActivity target = this.target;
    // The target is set to null below, so a second call to unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailArea = null;
    target.mailImg = null;
    target.edtMail = null;

    view2131362190.setOnClickListener(null);
    view2131362190 = null;
  }
}
