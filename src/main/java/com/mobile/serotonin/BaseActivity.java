package com.mobile.serotonin;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mobile.serotonin.Helpers.DialogMessage;
import com.mobile.serotonin.Helpers.IndicatorView;

/**
 * Common base of every screen: a Gson for the API answers, one loading overlay per screen, the
 * top messages, and small window helpers.
 */
public class BaseActivity extends AppCompatActivity {

    public BaseActivity baseActivity;
    public Gson gson = new Gson();

    /**
     * Created on the first showProgressDialog and reused afterwards, because every IndicatorView
     * adds another overlay to the screen.
     */
    private IndicatorView indicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
    }

    /**
     * The argument is a resolved colour value, not a resource id. Older than API 21 keeps the
     * default bar.
     */
    public void changeStatusColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public void showProgressDialog() {
        if (indicatorView == null) {
            // The overlay is visible from construction.
            indicatorView = new IndicatorView(this);
        } else {
            indicatorView.show();
        }
    }

    public void hideProgressDialog() {
        if (indicatorView != null) {
            indicatorView.hide();
        }
    }

    public void warningMessage(String message) {
        DialogMessage.warning(this, message);
    }

    public void successMessage(String message) {
        DialogMessage.success(this, message);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Width of the display in pixels.
     */
    public int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Keeps the view's current typeface family and makes it bold.
     */
    public void txtBold(TextView textView) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }
}
