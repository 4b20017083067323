/*
 * Wires FeedBackActivity's message field and its send and back buttons from a layout view, each
 * button to its own click method. The constructors are marked for the UI thread and need the
 * layout already set; unbind() clears the field, removes both listeners and may be called once.
 */
package com.mobile.serotonin.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

/**
 * Binds the message field and the send and back buttons of FeedBackActivity; unbind() undoes each
 * of them.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View sendBtnView;

  private View backBtnView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'sendBtnClick'");
    sendBtnView = view;
    // A debouncing listener drops a quick second tap, so one message is sent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendBtnClick();
      }
    });
    // The shared local view is reused for the second button, so sendBtnView keeps the first
    // reference for unbind.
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
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMessage = null;

    // Each listener is removed from the view it was set on, so neither button keeps the activity
    // reachable after unbind.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
