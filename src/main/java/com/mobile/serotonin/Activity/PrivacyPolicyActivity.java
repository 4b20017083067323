/*
 * Shows one of three remote pages (about, privacy policy or user agreement) in a WebView. onCreate
 * picks the URL and Turkish title from the "type" intent extra, then loads the page with
 * JavaScript enabled. Browser keeps followed links inside the same WebView. MyWebClient lets page
 * content such as video go fullscreen by laying its custom view over the window's decor view, then
 * puts back the earlier system UI flags and orientation when it is hidden. The back button
 * finishes the activity.
 */
package com.mobile.serotonin.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;

public class PrivacyPolicyActivity extends BaseActivity {
    public static PrivacyPolicyActivity infoActivity;
    public String TAG = "InfoActivity";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    String type = "about";
    String url = Api.service_URL_ABOUT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));

        type = getIntent().getStringExtra("type");

        // A type string that matches no case leaves url at its about default and titleTxt with the
        // layout's text.
        switch (type) {
            case "about":
                url = Api.service_URL_ABOUT;
                titleTxt.setText("Hakkımızda");
                break;
            case "privacy":
                url = Api.service_URL_PRIVACY;
                titleTxt.setText("Gizlilik Politikası");
                break;
            case "eula":
                url = Api.service_URL_EULA;
                titleTxt.setText("Kullanıcı Sözleşmesi");
                break;
        }

        // Both clients are set before loadUrl, so the first navigation and any fullscreen request
        // already go through them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new Browser());
        webView.setWebChromeClient(new MyWebClient());
        webView.loadUrl(url);
    }

    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        finish();
    }

    /**
     * Holds the fullscreen view between onShowCustomView and onHideCustomView; the saved UI
     * visibility and orientation only mean something while mCustomView is non-null.
     */
    public class MyWebClient extends WebChromeClient {
        protected FrameLayout mFullscreenContainer;
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        @Override
        public Bitmap getDefaultVideoPoster() {
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            // The WebView is told the view is gone only after the window is restored, and the
            // callback is then dropped so a later show starts clean.
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A second show request while one is active tears down the current fullscreen view
            // instead of showing the new one.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // Saved before the immersive flags are applied so onHideCustomView can restore exactly
            // the prior state.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    class Browser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
