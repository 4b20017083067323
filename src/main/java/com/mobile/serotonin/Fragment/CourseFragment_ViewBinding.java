/*
 * Connects CourseFragment's annotated fields and click handlers to the views under a given root,
 * and undoes that in unbind. The constructor looks up each view by id, casts it to the field's
 * type and stores it on the target. For the three clickable views it also keeps the view in a
 * field here and installs a DebouncingOnClickListener that calls the matching fragment method.
 * unbind clears the target's fields and those listeners, and can succeed only once.
 */
package com.mobile.serotonin.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.serotonin.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * These hold the clickable views so unbind can still remove their listeners after the target's
   * fields have been set to null.
   */
  private View view2131362205;

  private View view2131362345;

  private View view2131362381;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.meslekiBtn, "field 'meslekiBtn' and method 'meslekiBtnClick'");
    target.meslekiBtn = Utils.castView(view, R.id.meslekiBtn, "field 'meslekiBtn'", TextView.class);
    view2131362205 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so rapid double
    // taps do not run meslekiBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meslekiBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sertifikaBtn, "field 'sertifikaBtn' and method 'sertifikaBtnClick'");
    target.sertifikaBtn = Utils.castView(view, R.id.sertifikaBtn, "field 'sertifikaBtn'", TextView.class);
    view2131362345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sertifikaBtnClick();
      }
    });
    target.meslekiArea = Utils.findRequiredViewAsType(source, R.id.meslekiArea, "field 'meslekiArea'", LinearLayout.class);
    target.sertifikaArea = Utils.findRequiredViewAsType(source, R.id.sertifikaArea, "field 'sertifikaArea'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.surveyBtn, "field 'surveyBtn' and method 'surveyBtnClick'");
    target.surveyBtn = Utils.castView(view, R.id.surveyBtn, "field 'surveyBtn'", RelativeLayout.class);
    view2131362381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.surveyBtnClick();
      }
    });
    target.examTitleTxt = Utils.findRequiredViewAsType(source, R.id.examTitleTxt, "field 'examTitleTxt'", TextView.class);
    target.examDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.examDescriptionTxt, "field 'examDescriptionTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meslekiBtn = null;
    target.sertifikaBtn = null;
    target.meslekiArea = null;
    target.sertifikaArea = null;
    target.recyclerView = null;
    target.surveyBtn = null;
    target.examTitleTxt = null;
    target.examDescriptionTxt = null;

    view2131362205.setOnClickListener(null);
    view2131362205 = null;
    view2131362345.setOnClickListener(null);
    view2131362345 = null;
    view2131362381.setOnClickListener(null);
    view2131362381 = null;
  }
}
