/*
 * Persists the signed-in user's profile fields, a device registration id, a profile image value
 * and a category in one private SharedPreferences file. Writes go through a single editor created
 * in the constructor and are committed synchronously after each call. getInstance hands out one
 * cached instance. getUser rebuilds a SaveUser only while a token is stored, so the token key
 * doubles as the logged-in marker.
 */
package com.mobile.serotonin.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mobile.serotonin.Models.SaveUser;

import java.util.HashMap;

public class MyPreferenceManager {
    private String TAG = MyPreferenceManager.class.getSimpleName();

    /**
     * The reader and its editor work on the same preferences file, and the editor is reused for
     * every write.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "piblo_business";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_LASTNAME = "user_lastname";
    private static final String KEY_USER_MAIL = "user_mail";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_USER_COMPANY = "user_company";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_USER_TITLE = "user_title";
    private static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_DEVICE_REG_ID = "device_reg_id";
    public static final String PROFILE_IMAGE = "profile_image";
    public static final String KEY_CATEGORY = "key_category";

    public Gson gson;
    public static MyPreferenceManager myPreferenceManager;


    public MyPreferenceManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        gson = new Gson();
    }

    /**
     * Lazily creates the shared instance from the first context passed; later calls ignore their
     * argument and return that instance.
     */
    public static MyPreferenceManager getInstance(Context context){
        if(myPreferenceManager == null){
            myPreferenceManager = new MyPreferenceManager(context);
        }
        return myPreferenceManager;
    }

    /**
     * Writing a null field through putString removes that key, so a user with a null token is
     * stored but getUser then returns null. Passing null clears the whole file, including the
     * device id, profile image and category.
     */
    public void storeUser(SaveUser user){
        if(user != null){
            editor.putString(KEY_USER_ID, user.getId());
            editor.putString(KEY_USER_NAME, user.getName());
            editor.putString(KEY_USER_LASTNAME, user.getLastname());
            editor.putString(KEY_USER_MAIL, user.getMail());
            editor.putString(KEY_USER_PHONE, user.getPhone());
            editor.putString(KEY_USER_COMPANY, user.getCompany());
            editor.putString(KEY_USER_TYPE, user.getType());
            editor.putString(KEY_USER_TITLE, user.getTitle());
            editor.putString(KEY_USER_TOKEN, user.getToken());
            // commit writes before returning, so a getUser call right after sees the new values.
            editor.commit();

        }else{
            editor.clear();
            editor.commit();
        }
    }

    public void setDeviceRegId(String regId){
        editor.putString(KEY_DEVICE_REG_ID, regId);
        editor.commit();
    }

    public void setProfileImage(String profileImage){
        editor.putString(PROFILE_IMAGE, profileImage);
        editor.commit();

    }

    public void setCategory(String category){
        editor.putString(KEY_CATEGORY, category);
        editor.commit();
    }

    /**
     * Returns null when no token is stored; other fields may still be null if they were never
     * written.
     */
    public SaveUser getUser(){
        if(pref.getString(KEY_USER_TOKEN, null) != null){
            String id = pref.getString(KEY_USER_ID, null);
            String name = pref.getString(KEY_USER_NAME, null);
            String lastname = pref.getString(KEY_USER_LASTNAME, null);
            String mail = pref.getString(KEY_USER_MAIL, null);
            String phone = pref.getString(KEY_USER_PHONE, null);
            String company = pref.getString(KEY_USER_COMPANY, null);
            String type = pref.getString(KEY_USER_TYPE, null);
            String title = pref.getString(KEY_USER_TITLE, null);
            String token = pref.getString(KEY_USER_TOKEN, null);
            SaveUser user = new SaveUser(id, name, lastname, mail, phone, company, type, title, token);
            return user;
        }
        return null;
    }

    /**
     * Wraps the stored value in a one-entry map under KEY_DEVICE_REG_ID, and the value is null if
     * nothing was saved. The category and profile image getters follow the same shape.
     */
    public HashMap<String, String> getDeviceRegId(){
        HashMap<String, String> deviceRegId = new HashMap<>();
        deviceRegId.put(KEY_DEVICE_REG_ID, pref.getString(KEY_DEVICE_REG_ID, null));
        return deviceRegId;
    }

    public HashMap<String, String> getCategory(){
        HashMap<String, String> category = new HashMap<>();
        category.put(KEY_CATEGORY, pref.getString(KEY_CATEGORY, null));
        return category;
    }

    public HashMap<String, String> getProfileImage(){
        HashMap<String, String> profileImage = new HashMap<>();
        profileImage.put(PROFILE_IMAGE, pref.getString(PROFILE_IMAGE, null));
        return profileImage;
    }


    /**
     * Removes every key, not only the user fields.
     */
    public void clear(){
        editor.clear();
        editor.commit();
    }
}
