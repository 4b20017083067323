/*
 * Connects EditContentActivity's list and empty-state views to its fields and sends taps on the
 * back button to backBtnClick; unbind() reverses both and can run only once.
 */
package com.mobile.serotonin.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

/**
 * Binds the content list and the not-found area. backBtn is bound only for its click, so its
 * view is kept just to detach the listener.
 */
public class EditContentActivity_ViewBinding implements Unbinder {
  private EditContentActivity target;

  private View backBtnView;

  @UiThread
  public EditContentActivity_ViewBinding(EditContentActivity target) {
    // Without a source view the ids are searched in the activity's whole window, so its layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContentActivity_ViewBinding(final EditContentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noFoundArea = Utils.findRequiredViewAsType(source, R.id.noFoundArea, "field 'noFoundArea'", LinearLayout.class);
    // The view is looked up only to attach the listener; a missing id throws, naming backBtnClick
    // in the message.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.noFoundArea = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
