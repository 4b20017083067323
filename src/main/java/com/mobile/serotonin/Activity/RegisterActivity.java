/*
 * Collects first name, last name, email and password, checks them locally, registers the user over
 * the API and, on success, logs in at once with the same credentials. registerBtnClick runs
 * isFormValid and then RegisterResponse. A successful register reply calls loginResponse, and a
 * successful login reply passes the user to loadLoginData, which stores it in preferences, opens
 * the main screen and finishes this activity. onCreate also builds the agreement sentence next to
 * the checkbox from four string resources, two of them clickable spans that open
 * PrivacyPolicyActivity with the "eula" or "privacy" type.
 */
package com.mobile.serotonin.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Helpers.DialogMessage;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Models.LoginResponse;
import com.mobile.serotonin.Models.RegisterModel;
import com.mobile.serotonin.Models.SaveUser;
import com.mobile.serotonin.Models.User;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;
import com.mobile.serotonin.Services.FormData;

public class RegisterActivity extends BaseActivity {
    public String TAG = "RegisterActivity";
    @BindView(R.id.edtFirstname)
    EditText edtFirstname;
    @BindView(R.id.edtLastname)
    EditText edtLastname;
    @BindView(R.id.edtMail)
    EditText edtMail;
    @BindView(R.id.edtPass)
    EditText edtPass;
    @BindView(R.id.registerBtn)
    TextView registerBtn;
    @BindView(R.id.confidentiality_agreement_txt)
    TextView confidentialityAgreement;
    @BindView(R.id.check)
    CheckBox check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // Context.getColor(int) and the light status bar flag need API 23, so older devices keep
        // the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            changeStatusColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        txtBold(edtFirstname);
        txtBold(edtLastname);
        txtBold(edtMail);
        txtBold(edtPass);
        txtBold(registerBtn);

        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan
        // objects appended below.
        confidentialityAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        Spannable userAgreement = new SpannableString(getString(R.string.user_agreement_txt));
        Spannable confidentiality = new SpannableString(getString(R.string.confidentiality_agreement_txt));

        // Each span covers its whole string, so a tap anywhere in the link text opens the page.
        // updateDrawState replaces the default link look with the primary color and no underline.
        userAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoPrivacyPolicyActivity("eula");
                widget.invalidate();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 0, userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        confidentiality.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoPrivacyPolicyActivity("privacy");
                widget.invalidate();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 0, confidentiality.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The pieces are appended in order: the user agreement link, the connector text, the
        // privacy link, then the closing text, with single spaces between them. The connectors are
        // set to black so they read differently from the colored links.
        confidentialityAgreement.append(userAgreement);
        confidentialityAgreement.append(" ");
        Spannable andTxt = new SpannableString(getString(R.string.and_txt));
        andTxt.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, andTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        confidentialityAgreement.append(andTxt);
        confidentialityAgreement.append(" ");
        confidentialityAgreement.append(confidentiality);
        confidentialityAgreement.append(" ");
        Spannable privacyPolicyTxt = new SpannableString(getString(R.string.privacy_policity_txt));
        privacyPolicyTxt.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, privacyPolicyTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        confidentialityAgreement.append(privacyPolicyTxt);
        // A transparent highlight stops a tapped span from flashing a highlight color.
        confidentialityAgreement.setHighlightColor(Color.TRANSPARENT);
    }

    public void gotoPrivacyPolicyActivity(String type) {
        NavigationHelper.shared.PrivacyPolicyActivity(this, type);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * closeKeyboard and closeButton take a View argument, the click-handler signature, and pass on
     * to hideKeyboard and onBackPressed.
     */
    public void closeKeyboard(View view) {
        hideKeyboard();
    }

    public void closeButton(View view) {
        onBackPressed();
    }

    @OnClick(R.id.registerBtn)
    public void registerBtnClick() {
        if (isFormValid()) RegisterResponse();

    }

    boolean isFormValid() {
        if (edtFirstname.getText().toString().trim().length() < 2) {
            DialogMessage.warning(this, "Adınızı Giriniz");
            return false;
        }
        if (edtLastname.getText().toString().trim().length() < 2) {
            DialogMessage.warning(this, "Soyadınızı Giriniz");
            return false;
        }
        if (!edtMail.getText().toString().contains("@") || !edtMail.getText().toString().contains(".") || edtMail.getText().toString().length() <= 5) {
            DialogMessage.warning(this, "Mail Adresini Giriniz");
            return false;
        }
        if (edtPass.getText().toString().trim().length() < 4) {
            DialogMessage.warning(this, "Şifrenizi Giriniz");
            return false;
        }
        if (!check.isChecked()) {
            DialogMessage.warning(this, getString(R.string.privacy_policity_select_checkbox));
            return false;
        }
        return true;
    }

    public void RegisterResponse() {
        String name = edtFirstname.getText().toString();
        String surname = edtLastname.getText().toString();
        String mail = edtMail.getText().toString();
        String pass = edtPass.getText().toString();

        // All whitespace is removed from email and password, not only the ends, so "my pass" is
        // sent as "mypass"; names are sent as typed. loginResponse strips the same way, so the
        // login sends the credentials just registered.
        String mail2 = mail.replaceAll("\\s+", "");
        String pass2 = pass.replaceAll("\\s+", "");

        FormData req = FormData.Register(name, surname, mail2, pass2);
        ApiRequest.getInstance().fetch(true, Request.Method.POST, Api.service_URL_REGISTER, req, "", this,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.v("RegisterResponse", response.toString());

                        try {
                            RegisterModel m = gson.fromJson(response.toString(), RegisterModel.class);
                            // Only a true status moves on to login; otherwise the server message
                            // is shown and the user stays on the form. A parse failure is printed
                            // and leaves the screen unchanged.
                            if (m.getStatus()) {
                                loginResponse();
                            } else
                                warningMessage(m.getMessage());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors and status callbacks are only logged; these handlers show no
                    // message.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("RegisterResponse", error);
                    }
                }, new ApiRequest.apiStatus() {
                    @Override
                    public void onClick(int code, String message) {
                        Log.v("RegisterResponse", code + " - " + message);
                    }
                });
    }

    /**
     * Reads the fields again instead of reusing RegisterResponse's values, so it must run while
     * the form still holds what was registered.
     */
    public void loginResponse() {
        String mail = edtMail.getText().toString();
        String pass = edtPass.getText().toString();
        FormData req = FormData.Login(mail.replaceAll("\\s+", ""), pass.replaceAll("\\s+", ""));
        ApiRequest.getInstance().fetch(true, Request.Method.POST, Api.service_URL_LOGIN, req, "Giriş İşlemi Başarısız", this,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The login response carries the user's token, so its body is not logged
                        Log.v("responseTLogin", "response received");
                        try {
                            LoginResponse m = gson.fromJson(response.toString(), LoginResponse.class);
                            // A failed login after a successful register shows the server message
                            // and leaves the user on this screen.
                            if (m.getStatus()) {
                                loadLoginData(m.getUser());
                            } else {
                                warningMessage(m.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.v("responseTLogin", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                    }
                }, new ApiRequest.apiStatus() {
                    @Override
                    public void onClick(int code, String message) {
                        Log.v("responseTLogin", code + message);
                    }
                });
    }

    public void loadLoginData(User user) {
        hideProgressDialog();

        // The numeric id is stored as a string along with the profile fields and token; the
        // profile image goes to a separate preference.
        SaveUser saveUser = new SaveUser(user.getId().toString(), user.getName(), user.getSurname(), user.getEmail(), user.getPhone(), user.getCompany(), user.getRole(), user.getTitle(), user.getToken());

        MyPreferenceManager.getInstance(getApplicationContext()).storeUser(saveUser);
        MyPreferenceManager.getInstance(this).setProfileImage(user.getPp());
        NavigationHelper.shared.MainActivity(this);
        // Finishing takes the register screen off the back stack, so back from the main screen
        // does not return here.
        this.finish();
    }
}
