/*
 * Connects SearchFragment's annotated fields and click methods to its inflated layout. The
 * constructor looks up the recycler view, the not-found area and four tab views and stores them in
 * the target's fields. It routes clicks on the tabs to allBtnClick, titleBtnClick, hashtagBtnClick
 * and categoryBtnClick. unbind undoes all of this and works once per binding object.
 */
package com.mobile.serotonin.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private SearchFragment target;

  /**
   * The tab views are kept here so unbind can detach their click listeners after it has nulled the
   * fragment's own fields.
   */
  private View allBtnView;
  private View titleBtnView;
  private View hashtagBtnView;
  private View categoryBtnView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time, using the quoted description, when the id is missing
    // from source or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noFoundArea = Utils.findRequiredViewAsType(source, R.id.noFoundArea, "field 'noFoundArea'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the view stored in the fragment
    // is the same view that receives the listener.
    view = Utils.findRequiredView(source, R.id.allBtn, "field 'allBtn' and method 'allBtnClick'");
    target.allBtn = Utils.castView(view, R.id.allBtn, "field 'allBtn'", TextView.class);
    allBtnView = view;
    // The debouncing listener collapses rapid repeat taps into one call of the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBtn, "field 'titleBtn' and method 'titleBtnClick'");
    target.titleBtn = Utils.castView(view, R.id.titleBtn, "field 'titleBtn'", TextView.class);
    titleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hashtagBtn, "field 'hashtagBtn' and method 'hashtagBtnClick'");
    target.hashtagBtn = Utils.castView(view, R.id.hashtagBtn, "field 'hashtagBtn'", TextView.class);
    hashtagBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hashtagBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.categoryBtn, "field 'categoryBtn' and method 'categoryBtnClick'");
    target.categoryBtn = Utils.castView(view, R.id.categoryBtn, "field 'categoryBtn'", TextView.class);
    categoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoryBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noFoundArea = null;
    target.allBtn = null;
    target.titleBtn = null;
    target.hashtagBtn = null;
    target.categoryBtn = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // a reference to it.
    allBtnView.setOnClickListener(null);
    allBtnView = null;
    titleBtnView.setOnClickListener(null);
    titleBtnView = null;
    hashtagBtnView.setOnClickListener(null);
    hashtagBtnView = null;
    categoryBtnView.setOnClickListener(null);
    categoryBtnView = null;
  }
}
