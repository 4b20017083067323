/*
 * Central place for screen transitions: each method starts one target activity from the given
 * activity with an explicit Intent, optionally attaching string extras for the target to read. The
 * caller is not finished, so it stays on the back stack beneath the new screen. Callers use the
 * shared instance; the methods hold no state, so any instance behaves the same.
 */
package com.mobile.serotonin.Helpers;

import android.app.Activity;
import android.content.Intent;

import com.mobile.serotonin.Activity.CategoryActivity;
import com.mobile.serotonin.Activity.CourseDetailActivity;
import com.mobile.serotonin.Activity.EditContentActivity;
import com.mobile.serotonin.Activity.ExamActivity;
import com.mobile.serotonin.Activity.FeedBackActivity;
import com.mobile.serotonin.Activity.ForgotPasswordActivity;
import com.mobile.serotonin.Activity.InfoActivity;
import com.mobile.serotonin.Activity.LoginActivity;
import com.mobile.serotonin.Activity.OnBoardingActivity;
import com.mobile.serotonin.Activity.PrivacyPolicyActivity;
import com.mobile.serotonin.Activity.RegisterActivity;
import com.mobile.serotonin.Activity.SurveyDetailActivity;
import com.mobile.serotonin.Activity.UpdateProfileActivity;
import com.mobile.serotonin.Activity.VideoDetailActivity;
import com.mobile.serotonin.MainActivity;

public class NavigationHelper{

    /**
     * Eagerly created single instance used as the access point for navigation.
     */
    public static NavigationHelper shared = new NavigationHelper();

    public void LoginActivity(Activity activity){
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public void RegisterActivity(Activity activity){
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    public void MainActivity(Activity activity){
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public void OnBoardingActivity(Activity activity){
        activity.startActivity(new Intent(activity, OnBoardingActivity.class));
    }

    /**
     * Passes "page" and "contentId" extras, so the target must read them under these exact keys as
     * strings.
     */
    public void VideoDetailActivity(Activity activity, String page, String contentId){
        Intent intent =new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("contentId", contentId);
        activity.startActivity(intent);
    }

    /**
     * The type value is forwarded unchanged under the "type" key.
     */
    public void CategoryActivity(Activity activity, String type){
        Intent intent =new Intent(activity, CategoryActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public void InfoActivity(Activity activity){
        activity.startActivity(new Intent(activity, InfoActivity.class));
    }

    /**
     * The Long id is sent as a String by concatenation, so the target must read it with a string
     * getter; a null id arrives as the text "null".
     */
    public void SurveyDetailActivity(Activity activity, Long examId){
        Intent intent =new Intent(activity, SurveyDetailActivity.class);
        intent.putExtra("examId", examId+"");
        activity.startActivity(intent);
    }

    /**
     * Uses the same "type" extra key as CategoryActivity, read here by a different target.
     */
    public void PrivacyPolicyActivity(Activity activity, String type){
        Intent intent =new Intent(activity, PrivacyPolicyActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public void FeedBackActivity(Activity activity){
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    public void ExamActivity(Activity activity){
        activity.startActivity(new Intent(activity, ExamActivity.class));
    }

    public void EditContentActivity(Activity activity){
        activity.startActivity(new Intent(activity, EditContentActivity.class));
    }

    public void ForgotPasswordActivity(Activity activity){
        activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
    }

    public void UpdateProfileActivity(Activity activity){
        activity.startActivity(new Intent(activity, UpdateProfileActivity.class));
    }

    /**
     * Sends the course id and title under "courseId" and "title"; either may be null, and putExtra
     * stores it as null.
     */
    public void CourseDetailActivity(Activity activity,String courseId, String title){
        Intent intent =new Intent(activity, CourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

}
