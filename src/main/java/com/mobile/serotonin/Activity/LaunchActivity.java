/*
 * Decides the first screen at start-up. It first stores the Firebase registration token, then
 * checks for a saved user: with none it opens onboarding, and with one it asks the server for the
 * current user in checkMe. A good answer goes to loadLoginData, which saves the refreshed user,
 * registers the email with Intercom and opens the main or category screen based on the stored
 * category flag. A false status, an unreadable body or a status code other than 200 opens
 * onboarding. Each navigation is followed by finish().
 */
package com.mobile.serotonin.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Models.LoginResponse;
import com.mobile.serotonin.Models.SaveUser;
import com.mobile.serotonin.Models.User;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

public class LaunchActivity extends BaseActivity {

    public String TAG="LaunchActivity";

    @BindView(R.id.logo)
    ImageView logo;

    public static LaunchActivity launchActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));
        // Publishes this instance through the static field, and onDestroy clears it again.
        launchActivity=this;


        // A failure while reading the token is swallowed, so start-up goes on and any earlier
        // stored value is left as it was.
        try{
            String regId = FirebaseInstanceId.getInstance().getToken();
            // store the firebase registration token
            MyPreferenceManager.getInstance(getApplicationContext()).setDeviceRegId(regId);
        }catch (Exception e){}

        // Only the presence of a stored user is checked here. Whether it is still valid is decided
        // by the server call in checkMe.
        if (MyPreferenceManager.getInstance(this).getUser() != null){
                checkMe();
        } else {
            gotoOnBoarding();
        }
    }

    public void checkMe() {
        // Sends a GET to the current-user endpoint with no body, passing false as the first
        // argument where LoginActivity passes true. The three callbacks handle a parsed answer, a
        // Volley error and the reported status code.
        ApiRequest.getInstance().fetch(false,Request.Method.GET, Api.service_URL_ME,null,"Giriş İşlemi Başarısız",LaunchActivity.this, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        try {
                            // A body that cannot be mapped onto LoginResponse throws, and the
                            // catch below then opens onboarding.
                            LoginResponse res = gson.fromJson(response.toString(), LoginResponse.class);

                            // When status is false, the server message is shown and onboarding opens.
                            if (res.getStatus()) {
                                loadLoginData(res.getUser());

                            } else {
                                LaunchActivity.this.warningMessage(res.getMessage());
                                gotoOnBoarding();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            gotoOnBoarding();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley errors are only logged here. networkResponse is null when no HTTP
                        // answer arrived, so the code is read only when it is present. Navigation
                        // on failure comes from the status callback below.
                        Log.v("checkMe",error+" "+(error.networkResponse != null ? error.networkResponse.statusCode : ""));

                    }
                },
                new ApiRequest.apiStatus() {
                    @Override
                    public void onClick(int code, String message) {
                        Log.v("checkMe",code+message);
                     // Any code other than 200 sends the user to onboarding. A 200 code triggers
                     // nothing in this callback.
                     if(code!=200) {
                         gotoOnBoarding();
                     }
                    }
                });
    }

    public void loadLoginData(User user){
        hideProgressDialog();

        // user.getId() must not be null, or toString() throws. The catch in onResponse then opens
        // onboarding.
        SaveUser saveUser =new SaveUser(
                user.getId().toString(),
                user.getName(),user.getSurname(),user.getEmail(),
                user.getPhone(),user.getCompany(),user.getRole(),user.getTitle(),user.getToken());

        MyPreferenceManager.getInstance(getApplicationContext()).storeUser(saveUser);
        MyPreferenceManager.getInstance(this).setProfileImage(user.getPp());

        // Intercom is initialized before Intercom.client() is used. A user without an email is not
        // registered.
        Intercom.initialize(getApplication(), Api.INTERCOM_API_KEY,Api.INTERCOM_APP_ID);
        if(user.getEmail()!=null){
            Registration registration = Registration.create().withEmail(user.getEmail());
            Intercom.client().registerIdentifiedUser(registration);
        }

        // The stored category flag picks the next screen: "true" opens the main screen, while
        // "false" or a missing flag opens the category screen with "launch" as its source string.
        if (MyPreferenceManager.getInstance(LaunchActivity.this).getCategory().get("key_category") != null) {
            if (MyPreferenceManager.getInstance(LaunchActivity.this).getCategory().get("key_category").equals("true")) {
                NavigationHelper.shared.MainActivity(LaunchActivity.this);
            } else if (MyPreferenceManager.getInstance(LaunchActivity.this).getCategory().get("key_category").equals("false")) {
                NavigationHelper.shared.CategoryActivity(LaunchActivity.this, "launch");
            }
        } else {
            NavigationHelper.shared.CategoryActivity(LaunchActivity.this, "launch");
        }

        // Finishing removes the launch screen from the back stack, so Back from the next screen
        // does not return here.
        finish();
    }

    @Override
    public void changeStatusColor(int color) {
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the
        // theme's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //IF API LEVEL HIGHER THAN 21(Lollipop) -> change your status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(color);
            }
        }
    }


    public void gotoOnBoarding(){
        NavigationHelper.shared.OnBoardingActivity(LaunchActivity.this);
        // As in loadLoginData, this activity closes as soon as the next screen has been started.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points to this instance. A newer
        // LaunchActivity is not unset, and the destroyed one is no longer held.
        if (launchActivity == this) launchActivity = null;
    }
}
