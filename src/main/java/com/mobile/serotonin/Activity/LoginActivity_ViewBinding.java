/*
 * Wires a LoginActivity to its layout. The constructor looks up the mail and password areas, icons
 * and fields and stores them in the activity's fields. It also attaches click listeners that call
 * loginBtnClick, registerBtnClick and forgotPasswordBtnClick. The three button views are kept so
 * that unbind can detach their listeners after nulling the activity's view fields, and unbind
 * works only once per binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These fields hold the button views only for unbind: login, register and forgot password, in
   * the order they are assigned below.
   */
  private View view2131362190;

  private View view2131362291;

  private View view2131362027;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change without matching fields fails here at bind time.
    target.mailArea = Utils.findRequiredViewAsType(source, R.id.mailArea, "field 'mailArea'", RelativeLayout.class);
    target.mailImg = Utils.findRequiredViewAsType(source, R.id.mailImg, "field 'mailImg'", ImageView.class);
    target.edtMail = Utils.findRequiredViewAsType(source, R.id.edtMail, "field 'edtMail'", EditText.class);
    target.passwordArea = Utils.findRequiredViewAsType(source, R.id.passwordArea, "field 'passwordArea'", RelativeLayout.class);
    target.passImg = Utils.findRequiredViewAsType(source, R.id.passImg, "field 'passImg'", ImageView.class);
    target.edtPass = Utils.findRequiredViewAsType(source, R.id.edtPass, "field 'edtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'loginBtnClick'");
    view2131362190 = view;
    // Debouncing keeps a rapid double tap from running loginBtnClick twice and so sending two
    // login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'registerBtnClick'");
    view2131362291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPasswordBtn, "method 'forgotPasswordBtnClick'");
    view2131362027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared first, so a second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailArea = null;
    target.mailImg = null;
    target.edtMail = null;
    target.passwordArea = null;
    target.passImg = null;
    target.edtPass = null;

    // The listeners are removed so the button views no longer hold callbacks that point back at
    // the activity.
    view2131362190.setOnClickListener(null);
    view2131362190 = null;
    view2131362291.setOnClickListener(null);
    view2131362291 = null;
    view2131362027.setOnClickListener(null);
    view2131362027 = null;
  }
}
