/*
 * Wires NotifyFragment's recyclerView and noFoundArea to views looked up by id in the inflated
 * layout, and clears them again on unbind. findRequiredViewAsType fails at construction if a view
 * is missing or has the wrong type.
 */
package com.mobile.serotonin.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

public class NotifyFragment_ViewBinding implements Unbinder {
  private NotifyFragment target;

  @UiThread
  public NotifyFragment_ViewBinding(NotifyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noFoundArea = Utils.findRequiredViewAsType(source, R.id.noFoundArea, "field 'noFoundArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyFragment target = this.target;
    // Clearing target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noFoundArea = null;
  }
}
