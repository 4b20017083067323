/*
 * Shows the activity_info layout, binds its views and tints the status bar with the primary
 * colour, with no other logic.
 */
package com.mobile.serotonin.Activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;

import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.R;

public class InfoActivity extends BaseActivity {
    public String TAG="InfoActivity";
    public static InfoActivity infoActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Binding must come after setContentView, because the views are looked up in the layout
        // that was just set.
        ButterKnife.bind(this);
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));
    }
}
