/*
 * Runs the email and password login screen. Typing in either field resets its icon tint and
 * background. A tap on login validates the form, checks the network and posts the credentials. A
 * successful answer is saved to preferences, registered with Intercom and followed by the main
 * screen, while failures keep the user on the form with a warning. The register and
 * forgot-password buttons open their screens and leave this one in the back stack.
 */
package com.mobile.serotonin.Activity;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.google.firebase.iid.FirebaseInstanceId;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Helpers.DialogMessage;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Helpers.Network_check;
import com.mobile.serotonin.Models.LoginResponse;
import com.mobile.serotonin.Models.SaveUser;
import com.mobile.serotonin.Models.User;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;
import com.mobile.serotonin.Services.FormData;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

public class LoginActivity extends BaseActivity {

    String TAG="LoginActivity";
    @BindView(R.id.passwordArea)
    RelativeLayout passwordArea;
    @BindView(R.id.passImg)
    ImageView passImg;
    @BindView(R.id.edtPass)
    EditText edtPass;
    @BindView(R.id.mailArea)
    RelativeLayout mailArea;
    @BindView(R.id.mailImg)
    ImageView mailImg;
    @BindView(R.id.edtMail)
    EditText edtMail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // With a white status bar, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR switches the status icons to
        // dark so they stay visible. The flag takes effect only from API 23.
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.white));
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Any edit, whether the field ends up empty or not, puts the mail icon tint and the field
        // background back to the passive look.
        edtMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    mailImg.setColorFilter(mailImg.getContext().getResources().getColor(R.color.text_hint_color), PorterDuff.Mode.SRC_ATOP);
                    mailArea.setBackgroundResource(R.drawable.input_bg_passive);
                } else {
                    mailImg.setColorFilter(mailImg.getContext().getResources().getColor(R.color.text_hint_color), PorterDuff.Mode.SRC_ATOP);
                    mailArea.setBackgroundResource(R.drawable.input_bg_passive);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Applies the same reset to the password field. mailImg only supplies the context used to
        // read the colour resource.
        edtPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    passImg.setColorFilter(mailImg.getContext().getResources().getColor(R.color.text_hint_color), PorterDuff.Mode.SRC_ATOP);
                    passwordArea.setBackgroundResource(R.drawable.input_bg_passive);
                } else {
                    passImg.setColorFilter(mailImg.getContext().getResources().getColor(R.color.text_hint_color), PorterDuff.Mode.SRC_ATOP);
                    passwordArea.setBackgroundResource(R.drawable.input_bg_passive);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        // As on the launch screen, a failure reading the token is ignored so the form still opens.
        try{
            String regId = FirebaseInstanceId.getInstance().getToken();

            // store the firebase registration token
            MyPreferenceManager.getInstance(getApplicationContext()).setDeviceRegId(regId);
        }catch (Exception e){}
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @OnClick(R.id.loginBtn)
    public void loginBtnClick(){
        // Validation runs first, so a bad form triggers no network check and no request. When
        // Network_check reports no connection, this method does nothing further.
        if(isFormValid()){
            if (Network_check.isNetworkAvailable(LoginActivity.this)) {
                loginResponse();
            }
        }
    }

    boolean isFormValid(){
        if(!(edtMail.getText().toString().contains("@") && edtMail.getText().toString().contains(".") && edtMail.getText().toString().length()>5)){
            DialogMessage.warning(LoginActivity.this,"Email Boş Olmamalıdır");
            return false;
        }

        if(!(edtPass.getText().toString().trim().length()>3)) {
            DialogMessage.warning(LoginActivity.this,"Parola Giriniz");
            return false;
        }

        return true;
    }

    public void loginResponse(){
        // Both values are sent as typed. The trim in isFormValid only affects its length check.
        String email=edtMail.getText().toString();
        String pass=edtPass.getText().toString();

        // On status false the server message is shown, on an unreadable answer the request's error
        // message; the form stays open.
        ApiRequest.getInstance().fetch(true,Request.Method.POST, Api.service_URL_LOGIN, FormData.Login(email,pass),"Giriş İşlemi Başarısız",LoginActivity.this, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        try {
                            // A parse failure, or any exception thrown inside loadLoginData such
                            // as a null user or user id, ends in the catch below with the generic
                            // warning.
                            LoginResponse res = gson.fromJson(response.toString(), LoginResponse.class);

                            if (res.getStatus()) {
                                loadLoginData(res.getUser());

                            } else {
                                LoginActivity.this.warningMessage(res.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            LoginActivity.this.warningMessage("Giriş İşlemi Başarısız");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley errors are only logged. networkResponse is null when no HTTP
                        // answer arrived, so the status code is read only if it exists.
                        Log.v("resTLoginError",error+" "+(error.networkResponse != null ? error.networkResponse.statusCode : ""));

                    }
                },
                new ApiRequest.apiStatus() {
                    @Override
                    public void onClick(int code, String message) {
                        // The status code is only logged. Unlike on the launch screen, a non-200
                        // code leads to no navigation.
                        Log.v("resTLoginStatus",code+message);
                    }
                });

    }


    /**
     * Expects a non-null user whose id is non-null. It hides the progress dialog, saves the user
     * and the profile image, then sets up Intercom before opening the main screen.
     */
    public void loadLoginData(User user){
        hideProgressDialog();

        SaveUser saveUser =new SaveUser(
                user.getId().toString(),
                user.getName(),user.getSurname(),user.getEmail(),
                user.getPhone(),user.getCompany(),user.getRole(),user.getTitle(),user.getToken());

        MyPreferenceManager.getInstance(getApplicationContext()).storeUser(saveUser);
        MyPreferenceManager.getInstance(this).setProfileImage(user.getPp());

        // Intercom.initialize has to run before Intercom.client(). Users without an email are not
        // registered.
        Intercom.initialize(getApplication(), Api.INTERCOM_API_KEY,Api.INTERCOM_APP_ID);
        if(user.getEmail()!=null){
            Registration registration = Registration.create().withEmail(user.getEmail());
            Intercom.client().registerIdentifiedUser(registration);
        }

        // Unlike the start-up path, login always opens the main screen without checking the stored
        // category flag. Finishing removes the login form from the back stack.
        NavigationHelper.shared.MainActivity(LoginActivity.this);
        finish();
    }


    @OnClick(R.id.registerBtn)
    public void registerBtnClick(){
        // The login screen is not finished, so Back from registration returns here.
        NavigationHelper.shared.RegisterActivity(LoginActivity.this);
    }

    @OnClick(R.id.forgotPasswordBtn)
    public void forgotPasswordBtnClick(){
        // This screen also stays underneath the forgot-password screen.
        NavigationHelper.shared.ForgotPasswordActivity(LoginActivity.this);
    }

}
