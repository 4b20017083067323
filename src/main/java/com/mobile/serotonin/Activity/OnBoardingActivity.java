/*
 * Runs an onboarding pager with left and right arrows and three dot icons. currentPosition is
 * shared by the arrow handlers and the page listener. The arrows move it by one within 0 to 2 and
 * turn the pager, while swipes set it from the selected page. Each change redraws the dots through
 * clearSlider. The login button opens the login screen and closes onboarding.
 */
package com.mobile.serotonin.Activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.serotonin.Adapters.SlideAdapter;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.R;

public class OnBoardingActivity extends BaseActivity {

    @BindView(R.id.leftBtn)
    ImageView leftBtn;
    @BindView(R.id.firstIcon)
    ImageView firstIcon;
    @BindView(R.id.secondIcon)
    ImageView secondIcon;
    @BindView(R.id.thirdIcon)
    ImageView thirdIcon;
    @BindView(R.id.rightBtn)
    ImageView rightBtn;
    private ViewPager viewPager;
    private SlideAdapter myadapter;
    int currentPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);
        // The pager is looked up directly rather than through a bound field. It must be set before
        // the listener is added, because that listener keeps currentPosition in step with swipes.
        viewPager= findViewById(R.id.viewpager);
        myadapter=new SlideAdapter(this);
        viewPager.setAdapter(myadapter);
        viewPager.addOnPageChangeListener(listener);
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));
    }

    @OnClick(R.id.leftBtn)
    public void leftBtnClick(){
        // On the first page the left arrow does nothing. From position 1 it moves to 0 and lights
        // the first dot.
        if(currentPosition!=0){
            currentPosition=currentPosition-1;
            clearSlider(currentPosition);
            viewPager.setCurrentItem(currentPosition);
        }
    }

    @OnClick(R.id.rightBtn)
    public void rightBtnClick(){
        // Position 2 is the last one the arrows reach. From 1 a tap moves to 2 and lights the
        // third dot, and from 2 nothing changes.
        if(currentPosition!=2){
            currentPosition=currentPosition+1;
            clearSlider(currentPosition);
            // When the page changes, setCurrentItem also fires onPageSelected, which sets the same
            // position and redraws the dots again.
            viewPager.setCurrentItem(currentPosition);
        }
    }

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Log.v("OnPageChangeListener",position+"--");
            // Keeps the arrows in step with swipes, so the next arrow tap starts from the page
            // actually shown.
            currentPosition=position;
            clearSlider(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * All three dots are reset to passive before the one for position is made active. A position
     * outside 0 to 2 leaves every dot passive.
     */
    public void clearSlider(int position){
        firstIcon.setImageResource(R.drawable.ic_login_circle_passive);
        secondIcon.setImageResource(R.drawable.ic_login_circle_passive);
        thirdIcon.setImageResource(R.drawable.ic_login_circle_passive);
        switch (position) {
            case 0:
                firstIcon.setImageResource(R.drawable.ic_login_circle_active);
                break;
            case 1:
                secondIcon.setImageResource(R.drawable.ic_login_circle_active);
                break;
            case 2:
                thirdIcon.setImageResource(R.drawable.ic_login_circle_active);
                break;
        }


    }

    @OnClick(R.id.loginBtn)
    public void loginBtnClick(){
        NavigationHelper.shared.LoginActivity(OnBoardingActivity.this);
        // Onboarding is finished so that Back from the login screen does not return to it.
        finish();
    }

}
