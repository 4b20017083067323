package com.mobile.serotonin;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;

/**
 * Common base of the tab fragments: a Gson for the API answers, and the navigation interface
 * their host activity implements.
 */
public class BaseFragment extends Fragment {

    public Gson gson = new Gson();

    /**
     * Implemented by the hosting activity to open a fragment on top of the current tab.
     */
    public interface FragmentNavigation {
        void pushFragment(Fragment fragment);
    }
}
