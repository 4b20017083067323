/*
 * Shows a blocking loading overlay over an activity: a dimmed full-screen layer with a centered
 * animated indicator, attached once to the activity's content at construction and then toggled by
 * show() and hide(). The overlay is visible from construction until hide() is first called.
 */
package com.mobile.serotonin.Helpers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

public class IndicatorView {
    private RelativeLayout background;
    private AVLoadingIndicatorView indicatorView;

    public IndicatorView(Activity activity){
        setIndicatorView(activity);
    }

    private void setIndicatorView(Activity activity){
        this.background = new RelativeLayout(activity.getApplicationContext());
        this.indicatorView = new AVLoadingIndicatorView(activity.getApplicationContext());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.background.setBackgroundColor(Color.parseColor("#70000000"));
        // Clickable so touches on the dimmed layer are consumed instead of reaching the views
        // beneath it.
        this.background.setClickable(true);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.background.setLayoutParams(param);

        // The size is in pixels, so the indicator's on-screen size varies with screen density.
        RelativeLayout.LayoutParams indicatorParam = new RelativeLayout.LayoutParams(140, 140);
        indicatorParam.addRule(RelativeLayout.CENTER_VERTICAL);
        indicatorParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.indicatorView.setLayoutParams(indicatorParam);


        this.background.addView(this.indicatorView);
        this.indicatorView.setIndicator("LineScalePulseOutIndicator");
        // Added last, the overlay sits above the existing content, and the same full-size params
        // make it cover the whole content area.
        activity.addContentView(this.background, param);
    }

    public void show(){
        this.indicatorView.show();
        this.background.setVisibility(View.VISIBLE);

    }

    public void hide(){
        this.indicatorView.hide();
        this.background.setVisibility(View.GONE);
    }

}
