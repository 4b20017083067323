/*
 * sendBtnClick checks the text, hides the keyboard and calls sendFeedback. sendFeedback posts the
 * field's text, built into a form body by FormData.Feedback, to the feedback endpoint. The answer
 * is parsed as a ResponseMessage, and its status selects between a success message and a warning
 * message, each carrying the server's text.
 */
package com.mobile.serotonin.Activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Models.ResponseMessage;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;
import com.mobile.serotonin.Services.FormData;

/**
 * Sends a feedback message. Blank text is refused with a warning; on success the server's message
 * is shown and the field is cleared.
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.edtMessage)
    EditText edtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));
    }

    @OnClick(R.id.sendBtn)
    public void sendBtnClick() {
        // Only whitespace counts as empty; the text is sent as typed.
        if (edtMessage.getText().toString().trim().length() == 0) {
            warningMessage("Mesajınızı Giriniz");
            return;
        }
        // The soft keyboard is closed before the request starts.
        hideKeyboard();
        sendFeedback();
    }

    public void sendFeedback() {
        // sendFeedback reads the field itself and does no checking of its own, so a direct call
        // skips the blank-text test in sendBtnClick.
        String message = edtMessage.getText().toString();

        ApiRequest.getInstance().fetch(true, Request.Method.POST, Api.service_URL_FEEDBACK, FormData.Feedback(message), "Mesaj Gönderilemedi", FeedBackActivity.this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("sendFeedback", response.toString());
                try {
                    // If parsing fails, the exception is printed, no message is shown and the
                    // typed text stays in the field.
                    ResponseMessage res = gson.fromJson(response.toString(), ResponseMessage.class);
                    if (res.getStatus()) {
                        successMessage(res.getMessage());
                        // Cleared only on success, so a refused message can be sent again.
                        edtMessage.setText("");
                    } else {
                        warningMessage(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The status code is appended only when an HTTP answer exists; for example, a
                // timeout logs just the error.
                Log.w("sendFeedback", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("sendFeedback", code + message);
            }
        });
    }

    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        // finish() closes this screen and returns to the activity that started it.
        finish();
    }
}
