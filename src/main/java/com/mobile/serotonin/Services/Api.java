/*
 * Holds every endpoint as a constant string built from BASEURL, so moving the server means editing
 * one line. No method here builds addresses; callers append ids or query text to these constants
 * themselves. Because they are compile-time constants, Java copies their values into the classes
 * that use them, so a change here needs those classes recompiled too.
 */
package com.mobile.serotonin.Services;

/**
 * Addresses of the API. Constants ending in "?id=" get an id appended by their callers, SEARCH
 * gets the URL-encoded query (and "&filter=...") appended.
 */
public class Api {

    /**
     * Must end with a slash: each endpoint is appended with no separator, e.g. BASEURL + "me.php".
     */
    public static final String BASEURL = "http://localhost:18080/";

    /**
     * Handed to Intercom when it is initialized.
     */
    public static final String INTERCOM_API_KEY = "serotonin_android_key";
    /**
     * Used together with INTERCOM_API_KEY when Intercom is initialized.
     */
    public static final String INTERCOM_APP_ID = "serotonin_app";

    public static final String service_URL_LOGIN = BASEURL + "login.php";
    public static final String service_URL_REGISTER = BASEURL + "register.php";
    public static final String service_URL_FORGOT_PASSWORD = BASEURL + "forgot_password.php";
    public static final String service_URL_ME = BASEURL + "me.php";
    public static final String service_URL_LOGOUT = BASEURL + "logout.php";
    public static final String service_URL_USER = BASEURL + "user.php";
    public static final String service_URL_UPDATE_PASSWORD = BASEURL + "update_password.php";
    /**
     * Appending an id gives e.g. "profile_upload.php?id=42"; a null id is appended as the text
     * "null".
     */
    public static final String service_URL_PROFILE_UPLOAD = BASEURL + "profile_upload.php?id=";

    public static final String service_URL_CATEGORY = BASEURL + "category.php";
    public static final String service_URL_CONTENT = BASEURL + "content.php";
    public static final String service_URL_CONTENT_DETAIL = BASEURL + "content_detail.php?id=";
    public static final String service_URL_LIKE = BASEURL + "like.php?id=";
    public static final String service_URL_FAVORITE = BASEURL + "favorite.php?id=";
    public static final String service_URL_FAVORITE_LIST = BASEURL + "favorite_list.php";
    public static final String service_URL_COMPLETE = BASEURL + "complete.php?id=";
    public static final String service_URL_COUNTER = BASEURL + "counter.php?id=";
    public static final String service_URL_COMMENT = BASEURL + "comment.php?id=";
    public static final String service_URL_DELETE_COMMENT = BASEURL + "delete_comment.php?id=";
    public static final String service_URL_ACTIVITIES = BASEURL + "activities.php";
    /**
     * The query must be URL-encoded before appending; a filter follows as "&filter=...", because
     * "?" already introduces key.
     */
    public static final String service_URL_SEARCH = BASEURL + "search.php?key=";

    public static final String service_URL_COURSE = BASEURL + "course.php";
    public static final String service_URL_COURSE_DETAIL = BASEURL + "course_detail.php?id=";
    public static final String service_URL_EXAM = BASEURL + "exam.php";
    public static final String service_URL_QUESTION = BASEURL + "question.php?id=";
    public static final String service_URL_SEND_RESULT = BASEURL + "send_result.php";

    public static final String service_URL_FEEDBACK = BASEURL + "feedback.php";

    public static final String service_URL_ABOUT = BASEURL + "about.php";
    public static final String service_URL_PRIVACY = BASEURL + "privacy.php";
    public static final String service_URL_EULA = BASEURL + "eula.php";
}
