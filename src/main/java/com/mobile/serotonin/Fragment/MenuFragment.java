package com.mobile.serotonin.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.serotonin.BaseFragment;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.MainActivity;
import com.mobile.serotonin.R;

/**
 * Menu opened from the profile tab. Its rows lead to the screens no tab opens: favorites, about,
 * feedback and content editing.
 */
public class MenuFragment extends BaseFragment {

    View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Same view caching as the other tab fragments: inflated and bound once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_menu, container, false);
            ButterKnife.bind(this, view);
        }
        return view;
    }

    /**
     * Favorites is root index 4 of MainActivity, so it is switched to like a tab.
     */
    @OnClick(R.id.favoriteBtn)
    public void favoriteBtnClick() {
        MainActivity.sharedInstance.changeMenuScreen(4);
    }

    @OnClick(R.id.aboutBtn)
    public void aboutBtnClick() {
        NavigationHelper.shared.PrivacyPolicyActivity(getActivity(), "about");
    }

    @OnClick(R.id.feedbackBtn)
    public void feedbackBtnClick() {
        NavigationHelper.shared.FeedBackActivity(getActivity());
    }

    @OnClick(R.id.editContentBtn)
    public void editContentBtnClick() {
        NavigationHelper.shared.EditContentActivity(getActivity());
    }
}
