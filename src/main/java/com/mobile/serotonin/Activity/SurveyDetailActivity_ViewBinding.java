/*
 * Connects SurveyDetailActivity's layout views to its fields and click methods, and undoes that
 * connection. The constructor looks up each required view under a root view, casts it to the
 * field's type, stores it on the activity and, for clickable views, attaches a listener that calls
 * the matching handler. The clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners after clearing the activity's fields. unbind may run only
 * once.
 */
package com.mobile.serotonin.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

public class SurveyDetailActivity_ViewBinding implements Unbinder {
  private SurveyDetailActivity target;

  private View view2131361843;

  private View view2131362330;

  private View view2131362332;

  private View view2131362334;

  private View view2131362336;

  private View view2131362227;

  @UiThread
  public SurveyDetailActivity_ViewBinding(SurveyDetailActivity target) {
    // Uses the activity's window decor view as the search root, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyDetailActivity_ViewBinding(final SurveyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the quoted field if the id is missing or the view has a different
    // type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.questionTxt = Utils.findRequiredViewAsType(source, R.id.questionTxt, "field 'questionTxt'", TextView.class);
    // First fetched as a plain View because it serves both as a field and as a click source; the
    // reference is then kept in view2131362330 for unbind.
    view = Utils.findRequiredView(source, R.id.selectABtn, "field 'selectABtn' and method 'selectABtnClick'");
    target.selectABtn = Utils.castView(view, R.id.selectABtn, "field 'selectABtn'", TextView.class);
    view2131362330 = view;
    // A debouncing listener, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectABtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBBtn, "field 'selectBBtn' and method 'selectBBtnClick'");
    target.selectBBtn = Utils.castView(view, R.id.selectBBtn, "field 'selectBBtn'", TextView.class);
    view2131362332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectCBtn, "field 'selectCBtn' and method 'selectCBtnClick'");
    target.selectCBtn = Utils.castView(view, R.id.selectCBtn, "field 'selectCBtn'", TextView.class);
    view2131362334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectDBtn, "field 'selectDBtn' and method 'selectDBtnClick'");
    target.selectDBtn = Utils.castView(view, R.id.selectDBtn, "field 'selectDBtn'", TextView.class);
    view2131362336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDBtnClick();
      }
    });
    target.totalQuestionTxt = Utils.findRequiredViewAsType(source, R.id.totalQuestionTxt, "field 'totalQuestionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'nextBtnClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", TextView.class);
    view2131362227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextBtnClick();
      }
    });
    // The back button has no field in the activity; it is looked up only to attach the click
    // handler and is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnClick'");
    view2131361843 = view;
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
    SurveyDetailActivity target = this.target;
    // The target is copied and then nulled, so a second call throws instead of clearing views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.questionTxt = null;
    target.selectABtn = null;
    target.selectBBtn = null;
    target.selectCBtn = null;
    target.selectDBtn = null;
    target.totalQuestionTxt = null;
    target.nextBtn = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous click handlers.
    view2131362330.setOnClickListener(null);
    view2131362330 = null;
    view2131362332.setOnClickListener(null);
    view2131362332 = null;
    view2131362334.setOnClickListener(null);
    view2131362334 = null;
    view2131362336.setOnClickListener(null);
    view2131362336 = null;
    view2131362227.setOnClickListener(null);
    view2131362227 = null;
    view2131361843.setOnClickListener(null);
    view2131361843 = null;
  }
}
