/*
 * loginBtnClick calls isFormValid first and Network_check second, and calls forgotPasswordResponse
 * only when both pass. forgotPasswordResponse posts the mail address, built into a form body by
 * FormData.ForgotPassword, to the forgot-password endpoint. The answer is parsed as a
 * ResponseMessage, whose status selects a success or a warning message with the server's text.
 * Errors and status callbacks are only logged.
 */
package com.mobile.serotonin.Activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Helpers.DialogMessage;
import com.mobile.serotonin.Helpers.Network_check;
import com.mobile.serotonin.Models.ResponseMessage;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;
import com.mobile.serotonin.Services.FormData;

/**
 * Asks the server to reset the password of a mail address. The mail is checked as on the login
 * form, and the server's answer is shown as a success or warning message.
 */
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.mailArea)
    RelativeLayout mailArea;
    @BindView(R.id.mailImg)
    ImageView mailImg;
    @BindView(R.id.edtMail)
    EditText edtMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // The status bar is set to white; the next line switches the icons to the dark variant.
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.white));
        // Dark status bar icons over the white status bar, as on the login form.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @OnClick(R.id.loginBtn)
    public void loginBtnClick() {
        // Without a network, the click does nothing beyond Network_check's toast.
        if (isFormValid()) {
            if (Network_check.isNetworkAvailable(ForgotPasswordActivity.this)) {
                forgotPasswordResponse();
            }
        }
    }

    boolean isFormValid() {
        if (!(edtMail.getText().toString().contains("@") && edtMail.getText().toString().contains(".") && edtMail.getText().toString().length() > 5)) {
            // This has the same effect as warningMessage in BaseActivity, called through
            // DialogMessage directly.
            DialogMessage.warning(ForgotPasswordActivity.this, "Email Boş Olmamalıdır");
            return false;
        }
        return true;
    }

    public void forgotPasswordResponse() {
        // The address is sent exactly as typed, without trimming.
        String mail = edtMail.getText().toString();

        ApiRequest.getInstance().fetch(true, Request.Method.POST, Api.service_URL_FORGOT_PASSWORD, FormData.ForgotPassword(mail), "Şifre Sıfırlama Başarısız", ForgotPasswordActivity.this, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.v("forgotPassword", response.toString());
                        try {
                            // If parsing fails, the exception is only printed and no message is
                            // shown.
                            ResponseMessage res = gson.fromJson(response.toString(), ResponseMessage.class);
                            if (res.getStatus()) {
                                // The mail field is left filled after a success, so the address
                                // can be sent again.
                                successMessage(res.getMessage());
                            } else {
                                warningMessage(res.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // networkResponse is null when no HTTP answer arrived, so the status code
                        // is logged only when present.
                        Log.w("forgotPassword", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                    }
                },
                new ApiRequest.apiStatus() {
                    @Override
                    public void onClick(int code, String message) {
                        Log.v("forgotPassword", code + message);
                    }
                });
    }
}
