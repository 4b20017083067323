/*
 * Lets a signed-in user edit their name, email, password and profile photo, using the user record
 * stored through MyPreferenceManager as the local copy. On create, checkProfileData fills the form
 * and userId from that stored record. A photo tap goes through Crop's pick and crop screens to
 * handleCrop, which compresses the result and uploads it on a background thread; saveImageResponse
 * then calls checkMe, which re-fetches the user, stores it and fills the form again. The profile
 * and password forms are validated first and then sent through ApiRequest with Volley-style
 * listeners. A successful profile update also ends in checkMe, and deleting the photo resets the
 * stored image URL to empty.
 */
package com.mobile.serotonin.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Helpers.CompressImage;
import com.mobile.serotonin.Helpers.DialogMessage;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.MainActivity;
import com.mobile.serotonin.Models.ImageUpload;
import com.mobile.serotonin.Models.LoginResponse;
import com.mobile.serotonin.Models.ResponseMessage;
import com.mobile.serotonin.Models.SaveUser;
import com.mobile.serotonin.Models.User;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;
import com.mobile.serotonin.Services.FormData;
import com.mobile.serotonin.Utils.AndroidMultiPartEntity;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UpdateProfileActivity extends BaseActivity {
    /**
     * Request code sent with the storage permission request made in onResume.
     */
    private static final int PERMISSION_REQUEST_CODE = 102;
    public String TAG = "InfoActivity";
    public static UpdateProfileActivity infoActivity;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.edtFirstname)
    EditText edtFirstname;
    @BindView(R.id.edtLastname)
    EditText edtLastname;
    @BindView(R.id.edtMail)
    EditText edtMail;
    @BindView(R.id.edtCurrentPassword)
    EditText edtCurrentPassword;
    @BindView(R.id.edtNewPassword)
    EditText edtNewPassword;
    @BindView(R.id.edtNewAgainPassword)
    EditText edtNewAgainPassword;
    /**
     * Set by handleCrop to the cropped image's Uri; uploadImage reads its file path.
     */
    Uri photoUri;
    /**
     * Path of the compressed copy from CompressImage.decodeFile; the background upload reads it
     * from its worker thread.
     */
    String currentImagePath;
    /**
     * Stays null until checkProfileData finds a stored id; while it is null, a cropped photo is
     * shown as a preview but never uploaded.
     */
    String userId = null;
    /**
     * Byte length of the multipart body, set before the request runs so the progress listener can
     * turn sent bytes into a percentage.
     */
    Long totalSize = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        ButterKnife.bind(this);
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));
        // Runs after ButterKnife.bind because it writes into the bound EditText and ImageView
        // fields.
        checkProfileData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the permission request is made again each time this condition
        // holds when the screen returns.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        }
    }

    @OnClick(R.id.imgProfile)
    public void imgProfileClick() {
        // The picker's result returns to onActivityResult with Crop.REQUEST_PICK.
        Crop.pickImage(UpdateProfileActivity.this);
    }

    @OnClick(R.id.changeImg)
    public void changeImgClick() {
        Crop.pickImage(UpdateProfileActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        } else {
            Log.v("onActivityResult", "adamsın");
        }
    }

    private void beginCrop(Uri source) {
        // The destination file name is fixed, so each crop overwrites the previous profile.jpg in
        // the cache directory.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "profile.jpg"));
        // asSquare locks the crop frame to a 1:1 aspect; the crop screen reports back with
        // Crop.REQUEST_CROP.
        Crop.of(source, destination).asSquare().start(UpdateProfileActivity.this);
        Log.v("beginCrop", "adamsın");
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            photoUri = Crop.getOutput(result);
            // The preview is updated before the userId check, so the new photo shows even when no
            // upload follows.
            imgProfile.setImageURI(Crop.getOutput(result));
            if (userId != null) {
                uploadImage();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // Only RESULT_ERROR shows a message; a cancelled crop leaves the current image and
            // photoUri unchanged.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void uploadImage() {
        warningMessage("Fotoğraf Yükleniyor...");
        // The upload sends the compressed copy, not the cropped file itself.
        currentImagePath = CompressImage.decodeFile(photoUri.getPath());
        // AsyncTask runs doInBackground on a worker thread, then onPostExecute on the UI thread.
        new UploadFileToServer().execute();
    }

    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Percentages published by the progress listener arrive here but are not shown anywhere.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            // The user id is appended directly to the upload URL, so userId must be set before
            // this runs.
            String uploadImageUrl = Api.service_URL_PROFILE_UPLOAD + userId;
            HttpPost httppost = new HttpPost(uploadImageUrl);

            Log.v("uploadImageUrl", uploadImageUrl);

            // The TOKEN header is added only when a stored user exists; otherwise the request is
            // sent without it.
            if (MyPreferenceManager.getInstance(getApplicationContext()).getUser() != null) {
                httppost.addHeader("TOKEN", MyPreferenceManager.getInstance(getApplicationContext()).getUser().getToken());
            }
            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Example: 500 bytes sent of a 2000-byte body gives (500 / 2000.0)
                                // * 100 = 25.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });

                Log.v("uploadImagePath", currentImagePath);

                File sourceFile = new File(currentImagePath);

                // Adding file data to http body
                entity.addPart("fileToUpload", new FileBody(sourceFile));

                // Read after the file part is added, so the length includes the file.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                    Log.v("uploadImageResponse", responseString);

                } else {
                    responseString = "Error occurred! Http Status Code: " + statusCode;
                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }
            // Placed after the try so the connection manager is shut down both after a response
            // and after either caught exception.
            httpclient.getConnectionManager().shutdown();

            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.v("uploadImageResponse", "Response from server: " + result);
            // Called on the UI thread, so saveImageResponse can show dialogs and start checkMe.
            saveImageResponse(result);
            super.onPostExecute(result);
        }

    }

    /**
     * An error string from uploadFile shows a warning; status false ends with no message to the
     * user. On success checkMe re-fetches the user so the stored image URL and the form match the
     * server.
     */
    public void saveImageResponse(String responseStr) {
        Log.v("saveImageResponse", responseStr);
        try {
            ImageUpload imageUpload = gson.fromJson(responseStr, ImageUpload.class);
            if (imageUpload.getStatus()) {
                successMessage("Profil Fotoğrafı Güncellendi");
                checkMe();
            }
        } catch (Exception e) {
            e.printStackTrace();
            warningMessage("Profil Fotoğrafı Güncellenemedi");
        }
    }

    @OnClick(R.id.btnUpdateAccount)
    public void btnUpdateAccountClick() {
        // Only a form that passes every check reaches the network.
        if (isFormValidUpdateProfile()) {
            updateProfile();
        }
    }

    boolean isFormValidUpdateProfile() {

        if (!edtMail.getText().toString().contains("@") || !edtMail.getText().toString().contains(".") || edtMail.getText().toString().length() <= 5) {
            DialogMessage.warning(UpdateProfileActivity.this, "Email Boş Olmamalıdır");
            return false;
        }

        // Names are trimmed before the length check, so "  A " becomes "A" (length 1) and is
        // rejected.
        if (edtFirstname.getText().toString().trim().length() < 2) {
            DialogMessage.warning(UpdateProfileActivity.this, "Adı Giriniz");
            return false;
        }
        if (edtLastname.getText().toString().trim().length() < 2) {
            DialogMessage.warning(UpdateProfileActivity.this, "Soyadı Giriniz");
            return false;
        }
        return true;
    }

    public void updateProfile() {

        // The values are sent untrimmed, even though validation looked at the trimmed length.
        String firstname = edtFirstname.getText().toString();
        String lastname = edtLastname.getText().toString();
        String mail = edtMail.getText().toString();

        // Sends a PUT to the user endpoint with the form data. The listener parses a
        // ResponseMessage and shows either success or the server's message.
        ApiRequest.getInstance().fetch(true, Request.Method.PUT, Api.service_URL_USER, FormData.UpdateUser(firstname, lastname, mail), "Giriş İşlemi Başarısız", UpdateProfileActivity.this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("updateProfile", response.toString());
                try {
                    ResponseMessage responseMessage = gson.fromJson(response.toString(), ResponseMessage.class);
                    if (responseMessage.getStatus()) {
                        successMessage("Bilgileriniz Güncellendi");
                        // Re-fetches the user so the stored record and the form show what the
                        // server saved.
                        checkMe();
                    } else {
                        warningMessage(responseMessage.getMessage());
                    }
                } catch (Exception e) {
                    // A body that fails to parse is only printed, and the user sees no message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.v("updateProfile", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("updateProfile", code + message);
            }
        });
    }

    @OnClick(R.id.btnUpdatePassword)
    public void btnUpdatePasswordClick() {
        if (isFormValidUpdatePassword()) {
            updatePassword();
        }
    }

    boolean isFormValidUpdatePassword() {

        // Each password field needs at least 2 non-space characters, and the fields are checked in
        // order, so only the first failure is reported.
        if (edtCurrentPassword.getText().toString().trim().length() < 2) {
            DialogMessage.warning(UpdateProfileActivity.this, "Mevcut Parolanızı Giriniz");
            return false;
        }
        if (edtNewPassword.getText().toString().trim().length() < 2) {
            DialogMessage.warning(UpdateProfileActivity.this, "Yeni Parolanızı Giriniz");
            return false;
        }
        if (edtNewAgainPassword.getText().toString().trim().length() < 2) {
            DialogMessage.warning(UpdateProfileActivity.this, "Yeni Parolanızı Tekrar Giriniz");
            return false;
        }
        // This compares the untrimmed text, so "abcd " and "abcd" do not match even though both
        // pass the trimmed length checks.
        if (!edtNewPassword.getText().toString().equals(edtNewAgainPassword.getText().toString())) {
            DialogMessage.warning(UpdateProfileActivity.this, "Yeni Parolanız Uyuşmuyor");
            return false;
        }
        return true;
    }

    public void updatePassword() {

        String last_password = edtCurrentPassword.getText().toString();
        String password = edtNewPassword.getText().toString();

        // Only the current and new passwords are sent; the confirmation field is checked locally
        // and never sent.
        ApiRequest.getInstance().fetch(true, Request.Method.POST, Api.service_URL_UPDATE_PASSWORD, FormData.UpdatePassword(last_password, password), "Giriş İşlemi Başarısız", UpdateProfileActivity.this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("updatePassword", response.toString());
                try {
                    ResponseMessage responseMessage = gson.fromJson(response.toString(), ResponseMessage.class);
                    if (responseMessage.getStatus()) {
                        successMessage("Şifreniz Güncellendi");
                        // The three password fields are cleared only after the server reports
                        // success.
                        edtCurrentPassword.setText("");
                        edtNewPassword.setText("");
                        edtNewAgainPassword.setText("");
                    } else {
                        warningMessage(responseMessage.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.v("updatePassword", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("updatePassword", code + message);
            }
        });
    }


    public void checkMe() {
        // Fetches the current user with GET and no body; the first argument is false here, unlike
        // the other requests on this screen.
        ApiRequest.getInstance().fetch(false, Request.Method.GET, Api.service_URL_ME, null, "Giriş İşlemi Başarısız", UpdateProfileActivity.this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The response carries the user's token, so its body is not logged
                Log.v("checkMe", "response received");
                try {
                    LoginResponse loginResponse = gson.fromJson(response.toString(), LoginResponse.class);
                    if (loginResponse.getStatus()) {
                        // loadLoginData stores the returned user and refreshes the form.
                        loadLoginData(loginResponse.getUser());
                    } else {
                        warningMessage(loginResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.v("checkMe", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("checkMe", code + message);
            }
        });
    }

    public void loadLoginData(User user) {
        // loadLoginData is reached only from checkMe's success path, so the progress dialog is
        // hidden once fresh data arrives.
        hideProgressDialog();
        // getId() must be non-null because toString() is called on it.
        SaveUser saveUser = new SaveUser(user.getId().toString(), user.getName(), user.getSurname(), user.getEmail(), user.getPhone(), user.getCompany(), user.getRole(), user.getTitle(),user.getToken());
        // The user record and the profile image URL are stored separately; checkProfileData reads
        // both.
        MyPreferenceManager.getInstance(getApplicationContext()).storeUser(saveUser);
        MyPreferenceManager.getInstance(UpdateProfileActivity.this).setProfileImage(user.getPp());
        // Refills the form and userId from the record just stored.
        checkProfileData();
    }

    public void checkProfileData() {
        // With no stored user, nothing is filled and userId stays null, so cropped photos are not
        // uploaded.
        if (MyPreferenceManager.getInstance(UpdateProfileActivity.this).getUser() != null) {
            if (MyPreferenceManager.getInstance(UpdateProfileActivity.this).getUser().getId() != null) {
                userId = MyPreferenceManager.getInstance(UpdateProfileActivity.this).getUser().getId();
            }
            if (MyPreferenceManager.getInstance(UpdateProfileActivity.this).getUser().getName() != null) {
                String fname = MyPreferenceManager.getInstance(UpdateProfileActivity.this).getUser().getName();
                edtFirstname.setText(fname);
            }
            if (MyPreferenceManager.getInstance(UpdateProfileActivity.this).getUser().getLastname() != null) {
                String lname = MyPreferenceManager.getInstance(UpdateProfileActivity.this).getUser().getLastname();
                edtLastname.setText(lname);
            }
            if (MyPreferenceManager.getInstance(UpdateProfileActivity.this).getUser().getMail() != null) {
                String mail = MyPreferenceManager.getInstance(UpdateProfileActivity.this).getUser().getMail();
                edtMail.setText(mail);
            }
            // An empty stored URL is treated like a missing one; after deleteImageCache stores "",
            // the default image is shown.
            if (MyPreferenceManager.getInstance(UpdateProfileActivity.this).getProfileImage().get("profile_image") != null && !MyPreferenceManager.getInstance(UpdateProfileActivity.this).getProfileImage().get("profile_image").equals("")) {
                String image_url = MyPreferenceManager.getInstance(UpdateProfileActivity.this).getProfileImage().get("profile_image");
                Glide.with(UpdateProfileActivity.this).load(image_url).into(imgProfile);
            } else {
                imgProfile.setImageResource(R.mipmap.default_profile_image);
            }
        }
    }

    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        finish();
    }

    @OnClick(R.id.deleteProfileImg)
    public void deleteProfileImgClick() {
        deleteProfile();
    }

    public void deleteProfile() {
        // Needs a stored user, because getId() is called on the result of getUser() without a null
        // check.
        String user_id = MyPreferenceManager.getInstance(getApplicationContext()).getUser().getId();
        // The user id and a type of "user" are passed as query parameters on a DELETE request with
        // no body.
        String del_profile_url = Api.BASEURL + "delete_image.php" + "?id=" + user_id + "&type=user";
        ApiRequest.getInstance().fetch(true, Request.Method.DELETE, del_profile_url, null, "Giriş İşlemi Başarısız", UpdateProfileActivity.this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("checkMe", response.toString());
                try {
                    ResponseMessage responseMessage = gson.fromJson(response.toString(), ResponseMessage.class);
                    if (responseMessage.getStatus()) {
                        // The local image and stored URL are reset only after the server confirms
                        // the deletion.
                        deleteImageCache();
                    } else {
                        warningMessage(responseMessage.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.v("checkMe", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("checkMe", code + message);
            }
        });
    }

    public void deleteImageCache() {
        successMessage("Profil Fotoğrafı Silindi");
        imgProfile.setImageResource(R.mipmap.default_profile_image);
        // Storing an empty string makes checkProfileData fall back to the default image next time
        // it runs.
        MyPreferenceManager.getInstance(UpdateProfileActivity.this).setProfileImage("");
    }

    @OnClick(R.id.selectCategoryBtn)
    public void selectCategoryBtnClick() {
        NavigationHelper.shared.CategoryActivity(UpdateProfileActivity.this, "profile");
    }

    @OnClick(R.id.examBtn)
    public void examBtnClick() {
        NavigationHelper.shared.ExamActivity(UpdateProfileActivity.this);
    }

    @OnClick(R.id.exitBtn)
    public void exitBtnClick() {
        // Closes this screen and then asks the shared MainActivity instance to log out; that
        // instance must already be set.
        finish();
        MainActivity.sharedInstance.logoutAppResponse();
    }

}
