/*
 * Connects RegisterActivity's seven annotated fields and its register click handler to views found
 * by id, and detaches them in unbind. The one-argument constructor searches the activity's decor
 * view. Every lookup is required, so a missing or wrongly typed view fails during binding rather
 * than later. unbind nulls the target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.mobile.serotonin.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View view2131362291;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.edtFirstname = Utils.findRequiredViewAsType(source, R.id.edtFirstname, "field 'edtFirstname'", EditText.class);
        target.edtLastname = Utils.findRequiredViewAsType(source, R.id.edtLastname, "field 'edtLastname'", EditText.class);
        target.edtMail = Utils.findRequiredViewAsType(source, R.id.edtMail, "field 'edtMail'", EditText.class);
        target.edtPass = Utils.findRequiredViewAsType(source, R.id.edtPass, "field 'edtPass'", EditText.class);
        // registerBtn is both a bound field and a click target, so the view is looked up once,
        // cast to TextView for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'registerBtnClick'");
        target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", TextView.class);
        view2131362291 = view;
        // DebouncingOnClickListener drops rapid repeat taps, which keeps a double tap from
        // starting two register requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerBtnClick();
            }
        });
        target.confidentialityAgreement = Utils.findRequiredViewAsType(source, R.id.confidentiality_agreement_txt, "field 'confidentialityAgreement'", TextView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtFirstname = null;
        target.edtLastname = null;
        target.edtMail = null;
        target.edtPass = null;
        target.registerBtn = null;
        target.confidentialityAgreement = null;
        target.check = null;

        // Removing the listener means the view no longer holds a reference to the activity through
        // it.
        view2131362291.setOnClickListener(null);
        view2131362291 = null;
    }
}
