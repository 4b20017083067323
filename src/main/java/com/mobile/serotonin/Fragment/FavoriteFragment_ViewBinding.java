/*
 * Connects FavoriteFragment's two bound view fields to views found by id in its inflated layout,
 * and sets them back to null on unbind.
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

public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  @UiThread
  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type makes the call fail, and the
    // quoted field name appears in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noFoundArea = Utils.findRequiredViewAsType(source, R.id.noFoundArea, "field 'noFoundArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noFoundArea = null;
  }
}
