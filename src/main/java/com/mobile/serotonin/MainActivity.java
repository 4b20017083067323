/*
 * Hosts the main screen, made of a bottom tab bar and a header whose indexes select root fragments
 * through FragNavController. FragmentHistory records the order of visited tabs so that Back can
 * retrace them. Tab clicks, header buttons and back presses all go through changeMenuScreen or
 * onBack, which keep the history, header design, navigation stack and tab highlight in step. At
 * creation the activity sends users with no stored user to onboarding. Otherwise it fetches a
 * content item named by a notification extra or a deep link and hands it to the detail screen
 * through CacheDatas. Logout clears preferences and cached data, then opens login.
 */
package com.mobile.serotonin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.Fragment.CourseFragment;
import com.mobile.serotonin.Fragment.FavoriteFragment;
import com.mobile.serotonin.Fragment.FeedFragment;
import com.mobile.serotonin.Fragment.MenuFragment;
import com.mobile.serotonin.Fragment.NotifyFragment;
import com.mobile.serotonin.Fragment.ProfileFragment;
import com.mobile.serotonin.Fragment.SearchFragment;
import com.mobile.serotonin.Helpers.CacheDatas;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.ContentDetailModel;
import com.mobile.serotonin.Models.ResponseMessage;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;
import com.mobile.serotonin.Utils.FragmentHistory;
import com.mobile.serotonin.Views.FragNavController;

/**
 * Implements the navigation, transaction and root-fragment callbacks, so the controller can ask
 * this activity for tab roots and report its changes back.
 */
public class MainActivity extends BaseActivity implements BaseFragment.FragmentNavigation, FragNavController.TransactionListener, FragNavController.RootFragmentListener {

    /**
     * Stack of screen indexes in visit order; it is pushed on every tab or menu change and read by
     * onBack to return to an earlier screen.
     */
    private FragmentHistory fragmentHistory;
    /**
     * Points at the most recently created MainActivity; onCreate finishes any earlier instance
     * before replacing it.
     */
    public static MainActivity sharedInstance;

    @BindView(R.id.bottom_tab_layout)
    TabLayout bottomTabLayout;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;

    @BindView(R.id.searchArea)
    RelativeLayout searchArea;
    @BindView(R.id.infoArea)
    LinearLayout infoArea;

    @BindView(R.id.tabOneTxt)
    TextView tabOneTxt;
    @BindView(R.id.tabTwoTxt)
    TextView tabTwoTxt;
    @BindView(R.id.tabFourTxt)
    TextView tabFourTxt;

    @BindView(R.id.tabOneIcon)
    ImageView tabOneIcon;
    @BindView(R.id.tabTwoIcon)
    ImageView tabTwoIcon;
    @BindView(R.id.tabFourIcon)
    ImageView tabFourIcon;

    @BindView(R.id.menuBtn)
    ImageView menuBtn;
    @BindView(R.id.notificationBtn)
    ImageView notificationBtn;
    @BindView(R.id.settingsBtn)
    ImageView settingsBtn;

    @BindView(R.id.searchBtn)
    ImageView searchBtn;
    @BindView(R.id.infoBtn)
    ImageView infoBtn;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.menuName)
    TextView menuName;


    /**
     * Its length sets how many root tabs the controller is told about, how many tabs initTab adds
     * and how many tabs updateTabSelection walks.
     */
    @BindArray(R.array.tab_name_phone)
    String[] TABS;

    /**
     * Content ID taken from a notification extra; it stays null when the launch carries no such
     * extra.
     */
    String contentId = null;

    private FragNavController mNavController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The previous instance is finished before this one takes the static slot, so the handle
        // and the live main screen are the same activity.
        if(MainActivity.sharedInstance!=null){
            MainActivity.sharedInstance.finish();
        }
        MainActivity.sharedInstance = this;

        initTab();

        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));

        fragmentHistory = new FragmentHistory();

        // Built after initTab and before switchTab(0), because switchTab dereferences it. It
        // receives the same bundle the controller writes to in onSaveInstanceState.
        mNavController =

                FragNavController.newBuilder(savedInstanceState, getSupportFragmentManager(), R.id.content_frame)
                        .transactionListener(this)
                        .rootFragmentListener(this, TABS.length)
                        .build();


        switchTab(0);

        bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is recorded in history before switching, so onBack can come back to it
                // later.
                fragmentHistory.push(tab.getPosition());
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                // Reselecting the current tab clears the controller's stack, then switches to the
                // same position again.
                mNavController.clearStack();
                switchTab(tab.getPosition());
            }
        });


        //GET INSIDE CONTENT IF FROM NOTIFICATION
        Intent intent = getIntent();
        if (intent != null) {

            // With no stored user, onboarding opens and this activity finishes, so any
            // notification or deep-link content is skipped.
            if(MyPreferenceManager.getInstance(getApplicationContext()).getUser() != null){

                //GET FROM NOTIFICATION
                contentId = getIntent().getStringExtra("contentId");

                // The notification extra wins; the intent's data URI is read only when the extra
                // is absent.
                if(contentId != null){
                    getContentDetail(contentId);
                }else{
                    //GET FROM DEEPLINKING
                    Uri appData = intent.getData();
                    if (appData != null) {
                        Log.v("deeplinkingcallback", appData.toString());
                        String appCode = appData.toString().replace("ack://serotonin.example/content=", "");

                        Log.v("deeplinkingcallback", appCode);

                        getContentDetail(appCode);
                    }
                }

            }else{
                NavigationHelper.shared.OnBoardingActivity(this);
                finish();
            }

        }


        //When search button pressed
        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Either branch sends the raw text to the listener registered through
                // getSelectedSearch, hides the keyboard and returns true to consume the key; other
                // keys return false and reach the EditText normally.
                if ((keyCode == EditorInfo.IME_ACTION_DONE) ||
                        (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    String key = edtSearch.getText().toString();

                    selectedSearchListener.selectedRow(key);

                    hideKeyboard();
                    return true;
                }else if(keyCode == EditorInfo.IME_ACTION_SEARCH) {

                    String key = edtSearch.getText().toString();

                    selectedSearchListener.selectedRow(key);

                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick(R.id.searchCompBtn)
    public void searchCompBtnClick(){

        // Only queries of two or more characters are sent, so a single letter is ignored here,
        // although the key listener above has no such length check.
        if(edtSearch.getText().toString().length()>1){

            //Send data to search fragment
            String key = edtSearch.getText().toString();
            selectedSearchListener.selectedRow(key);
            hideKeyboard();

        }
    }


    //Selected search row listener
    public interface SearchSelectedRow {
        void selectedRow(String key);
    }

    SearchSelectedRow selectedSearchListener;

    /**
     * Stores the receiver of search queries; a later call replaces the earlier listener.
     */
    public void getSelectedSearch(SearchSelectedRow listener) {
        this.selectedSearchListener = listener;
    }


    /**
     * Adds one tab per TABS entry, each with its own inflated custom view; updateTabSelection
     * later marks these custom views as selected or not.
     */
    private void initTab() {

        if (bottomTabLayout != null) {

            for (int i = 0; i < TABS.length; i++) {

                bottomTabLayout.addTab(bottomTabLayout.newTab());
                TabLayout.Tab tab = bottomTabLayout.getTabAt(i);
                if (tab != null)
                    tab.setCustomView(getTabView(i));
            }
        }
    }

    private View getTabView(int position) {
        // The position is ignored, so every tab gets the same layout, inflated without a parent.
        View v = LayoutInflater.from(this).inflate(R.layout.tab_item_bottom, null);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Moves only the controller; callers are responsible for the header design, the tab highlight
     * and the history.
     */
    private void switchTab(int position) {
        mNavController.switchTab(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Back first pops within the current stack. Only at a root fragment does it retrace tab
     * history, and only with an empty history does it fall back to the default behaviour, which
     * leaves the activity.
     */
    public void onBack() {

        if (!mNavController.isRootFragment()) {
            mNavController.popFragment();

        } else {

            if (fragmentHistory.isEmpty()) {
                super.onBackPressed();

            } else {
                // With more than one entry, the index from popPrevious is applied to the header,
                // controller and highlight in the same order as changeMenuScreen, but it is not
                // pushed again.
                if (fragmentHistory.getStackSize() > 1) {

                    int position = fragmentHistory.popPrevious();

                    changeMenuDesign(position);

                    switchTab(position);

                    updateTabSelection(position);

                } else {

                    // With a single entry, Back lands on screen 0 and empties the history, so the
                    // next Back at a root leaves the activity.
                    changeMenuDesign(0);

                    switchTab(0);

                    updateTabSelection(0);

                    fragmentHistory.emptyStack();

                }
            }

        }

    }

    /**
     * Marks only the custom view at currentTab as selected and depends on initTab having set a
     * custom view on each tab.
     */
    private void updateTabSelection(int currentTab) {

        for (int i = 0; i < TABS.length; i++) {

            TabLayout.Tab selectedTab = bottomTabLayout.getTabAt(i);
            if (currentTab != i) {
                selectedTab.getCustomView().setSelected(false);
            } else {
                selectedTab.getCustomView().setSelected(true);
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The controller's stacks are written into the same bundle that onCreate later passes back
        // to its builder.
        if (mNavController != null)
            mNavController.onSaveInstanceState(outState);
    }

    /**
     * Entry point, through the FragmentNavigation interface, for fragments that push a further
     * screen onto the controller.
     */
    @Override
    public void pushFragment(Fragment fragment) {
        if (mNavController != null)
            mNavController.pushFragment(fragment);
    }

    @Override
    public void onTabTransaction(Fragment fragment, int index) {
        // Tab switches and fragment transactions both refresh the toolbar; the guard skips this
        // when there is no action bar or the controller is not built yet.
        if (getSupportActionBar() != null && mNavController != null) {

            updateToolbar();
        }
    }

    private void updateToolbar() {
        // The up arrow shows only while the current fragment is not a root, so it appears after a
        // push and disappears once the stack is popped back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!mNavController.isRootFragment());
        getSupportActionBar().setDisplayShowHomeEnabled(!mNavController.isRootFragment());
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_icon);

    }

    // TransActionListener
    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {

        if (getSupportActionBar() != null && mNavController != null) {
            updateToolbar();
        }
    }


    @Override
    public Fragment getRootFragment(int index) {

        // Maps each index to a new root fragment. The bottom tab buttons use 0 to 2, and the
        // header buttons reach 3, 5 and 6. Any index outside 0 to 6 throws.
        switch (index) {
            case 0:
                return new FeedFragment();
            case 1:
                return new CourseFragment();
            case 2:
                return new ProfileFragment();
            case 3:
                return new MenuFragment();
            case 4:
                return new FavoriteFragment();
            case 5:
                return new NotifyFragment();
            case 6:
                return new SearchFragment();
            default:
                throw new IllegalStateException("Need to send an index that we know");

        }

    }

    @OnClick(R.id.tabOneBtn)
    public void tabOneBtnClick(View view) {

        // The bottom tab buttons map to indexes 0, 1 and 2, which is the order of the tab
        // fragments in getRootFragment.
        changeMenuScreen(0);

    }

    @OnClick(R.id.tabTwoBtn)
    public void tabTwoBtnClick() {

        changeMenuScreen(1);

    }

    @OnClick(R.id.tabFourBtn)
    public void tabFourBtnClick() {

        changeMenuScreen(2);

    }

    @OnClick(R.id.menuBtn)
    public void menuBtnClick(View view) {

        // Each header button plays the click animation on itself before switching screens.
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_click));

        changeMenuScreen(3);

    }

    @OnClick(R.id.notificationBtn)
    public void notificationBtnClick(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_click));

        changeMenuScreen(5);

    }

    @OnClick(R.id.searchBtn)
    public void searchBtnClick(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_click));

        changeMenuScreen(6);

    }

    public void changeMenuScreen(int index) {

        // Single path for explicit screen changes: the index is recorded in history, then the
        // header, fragment and tab highlight are updated in the same order onBack uses.
        fragmentHistory.push(index);

        changeMenuDesign(index);

        switchTab(index);

        updateTabSelection(index);

    }

    public void changeMenuDesign(int index) {

        // Every bottom icon and label is reset to passive and the search area is hidden first. The
        // switch then activates only what belongs to the index, so indexes 3 to 6 leave all bottom
        // tabs passive and an unknown index keeps the reset state.
        tabOneIcon.setImageResource(R.drawable.ic_tab_map_one);
        tabTwoIcon.setImageResource(R.drawable.ic_tab_map_two);
        tabFourIcon.setImageResource(R.drawable.ic_tab_map_three);

        tabOneTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.menu_passive_color));
        tabTwoTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.menu_passive_color));
        tabFourTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.menu_passive_color));

        menuName.setVisibility(View.VISIBLE);

        searchArea.setVisibility(View.GONE);

        switch (index) {

            case 0:
                menuName.setText("Serotonin Online");

                tabOneIcon.setImageResource(R.drawable.ic_tab_map_one_active);
                tabOneTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.menu_active_color));

                menuBtn.setVisibility(View.GONE);
                searchBtn.setVisibility(View.VISIBLE);
                notificationBtn.setVisibility(View.VISIBLE);

                // The search text is cleared whenever a screen other than search is shown; case 6
                // keeps it.
                edtSearch.setText("");

                break;

            case 1:
                menuName.setText("Eğitimler");

                tabTwoIcon.setImageResource(R.drawable.ic_tab_map_two_active);
                tabTwoTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.menu_active_color));

                menuBtn.setVisibility(View.GONE);
                searchBtn.setVisibility(View.GONE);
                notificationBtn.setVisibility(View.VISIBLE);

                edtSearch.setText("");

                break;

            case 2:
                menuName.setText("Profilim");

                tabFourIcon.setImageResource(R.drawable.ic_tab_map_three_active);
                tabFourTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.menu_active_color));

                menuBtn.setVisibility(View.VISIBLE);
                searchBtn.setVisibility(View.GONE);
                notificationBtn.setVisibility(View.GONE);

                edtSearch.setText("");

                break;

            case 3:
                menuName.setText("Menü");

                menuBtn.setVisibility(View.GONE);
                searchBtn.setVisibility(View.GONE);
                notificationBtn.setVisibility(View.VISIBLE);

                edtSearch.setText("");

                break;

            case 4:
                menuName.setText("Favorilerim");

                menuBtn.setVisibility(View.GONE);
                searchBtn.setVisibility(View.GONE);
                notificationBtn.setVisibility(View.VISIBLE);

                edtSearch.setText("");

                break;

            case 5:
                menuName.setText("Bildirimler");

                menuBtn.setVisibility(View.GONE);
                searchBtn.setVisibility(View.GONE);
                notificationBtn.setVisibility(View.VISIBLE);

                edtSearch.setText("");

                break;

            case 6:
                menuName.setText("Bul");
                // On the search screen the title is hidden and the search area is shown in its
                // place.
                menuName.setVisibility(View.GONE);

                menuBtn.setVisibility(View.GONE);
                searchBtn.setVisibility(View.GONE);
                notificationBtn.setVisibility(View.GONE);

                searchArea.setVisibility(View.VISIBLE);

                break;

        }

    }

    @OnClick(R.id.infoBtn)
    public void infoBtnClick() {

        NavigationHelper.shared.InfoActivity(MainActivity.this);

    }

    @OnClick(R.id.logoIcon)
    public void logoIconClick(){


    }

    public void getContentDetail(String id) {

        // The ID is appended to the detail URL. The item opens only when the response status is
        // true and data is present; errors and parse failures are only logged.
        String url = Api.service_URL_CONTENT_DETAIL+id;

        Log.v("getContentDetail", url);

        ApiRequest.getInstance().fetch(false, Request.Method.GET, url, null, "Giriş İşlemi Başarısız", MainActivity.this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                Log.v("getContentDetail", response.toString());

                try {
                    // A malformed body throws inside the try and is only logged, so the callback
                    // does not crash.
                    ContentDetailModel mContent = gson.fromJson(response.toString(), ContentDetailModel.class);

                    if (mContent.getStatus() && mContent.getData() != null) {

                        Content data = mContent.getData();

                        gotoContentDetail(data);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getContentDetail", "catch");

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // networkResponse is null when no response arrived (e.g. no connection)
                Log.w("getContentDetail", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : -1));

            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("getContentDetail", code + message);
            }
        });

    }

    public void gotoContentDetail(Content mContent) {

        // The content travels through the static CacheDatas field rather than the intent, so it
        // must be set before the detail activity starts.
        CacheDatas.mContent = mContent;

       NavigationHelper.shared.VideoDetailActivity(MainActivity.this, "content", null);



    }



    //---------------------------------------------------------------------------------

    public void logoutAppResponse() {

        // The logout request is queued, and then logout runs immediately without waiting for the
        // reply. The reply's status is parsed but nothing depends on it.
        String url = Api.service_URL_LOGOUT;

        Log.v("logoutAppResponse", url);

        ApiRequest.getInstance().fetch(false, Request.Method.GET, url, null, "Giriş İşlemi Başarısız", MainActivity.this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                Log.v("logoutAppResponse", response.toString());

                try {
                    ResponseMessage mResponse = gson.fromJson(response.toString(), ResponseMessage.class);

                    if (mResponse.getStatus()) {



                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("logoutAppResponse", "catch");

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // networkResponse is null when no response arrived (e.g. no connection)
                Log.w("logoutAppResponse", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : -1));


            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("logoutAppResponse", code + message);
            }
        });

        logout();

    }

    public void logout() {

        // logout the user
        MyPreferenceManager.getInstance(getApplicationContext()).clear();

        CacheDatas.RemoveAll();

        // Starting login activity
        NavigationHelper.shared.LoginActivity(MainActivity.this);

        finish();
    }

}
