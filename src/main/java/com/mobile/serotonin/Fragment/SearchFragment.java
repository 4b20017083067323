/*
 * Shows search results for a term picked in MainActivity, narrowed by one of four filter tabs. The
 * fragment registers a callback with MainActivity.sharedInstance. Each picked value becomes
 * currentTerm and runs getSearch, as do onResume and every tab click. getSearch builds the URL
 * from currentTerm and currentTab and fetches it through ApiRequest. It parses the reply with gson
 * into a ContentModel, pushes the items to SearchAdapter and shows or hides the not-found area.
 * Tapping a video item stores it in CacheDatas.mContent and opens the video detail screen through
 * NavigationHelper.
 */
package com.mobile.serotonin.Fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.Adapters.SearchAdapter;
import com.mobile.serotonin.BaseFragment;
import com.mobile.serotonin.Helpers.CacheDatas;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Helpers.RecyclerItemClickListener;
import com.mobile.serotonin.MainActivity;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.ContentModel;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
    private static final String TAG = "SearchFragment";
    View view = null;
    private static final int CAMERA_REQUEST_CODE =102;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noFoundArea) LinearLayout noFoundArea;
    @BindView(R.id.allBtn) TextView allBtn;
    @BindView(R.id.titleBtn) TextView titleBtn;
    @BindView(R.id.hashtagBtn) TextView hashtagBtn;
    @BindView(R.id.categoryBtn) TextView categoryBtn;

    /**
     * The list given to the adapter at creation. After a search with data, the field points at the
     * parsed list, and the item click handler indexes into whatever list the field holds at tap
     * time.
     */
    private List<Content> contents=new ArrayList<Content>();
    public SearchAdapter searchAdapter;
    int fragCount;
    MainActivity mainActivity;
    /**
     * Stays null until MainActivity reports a picked row, so early searches request the bare
     * search URL.
     */
    String currentTerm=null;
    /**
     * Holds one of "all", "title", "hashtag" or "category". changeMenuScreen matches these exact
     * strings, and getSearch sends any other value than "all" as the filter.
     */
    String currentTab="all";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in a field and returned on later calls. Binding, adapter setup
        // and callback registration therefore run once per fragment instance, not on every view
        // creation.
        if (view == null) {
            // Inflate the layout for this fragment
            view =  inflater.inflate(R.layout.fragment_search, container, false);
            ButterKnife.bind(this,view);
            Bundle args = getArguments();
            if (args != null) {
                fragCount = args.getInt("com.adisyon.posa");
            }
            // MainActivity.sharedInstance must already be set here, because the getSelectedSearch
            // call below dereferences it.
            mainActivity= MainActivity.sharedInstance;
            searchAdapter= new SearchAdapter(getActivity().getApplicationContext(),contents);
            // A grid with one span lays the results out as a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 1));
            recyclerView.setAdapter(searchAdapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
                @Override public void onItemClick(View view, int position) {
                    Log.w("categoryPosition",position+"");
                    // Only items whose content type is "video" react to a tap; any other type is
                    // ignored.
                    if(contents.get(position).getContentType().equals("video")){
                        // gotoVideoDetail passes no item to the next screen, so the chosen item is
                        // left in the static CacheDatas.mContent.
                        CacheDatas.mContent=contents.get(position);
                        gotoVideoDetail();
                    }
                }
                @Override public void onLongItemClick(View view, int position) {
                }
            }));
            // Each value MainActivity reports replaces the term and starts a new search with the
            // tab that is currently selected.
            mainActivity.getSelectedSearch(new MainActivity.SearchSelectedRow() {
                @Override
                public void selectedRow(String value) {
                    currentTerm=value;
                    getSearch();
                }
            });
        }
        return view;
    }

    /**
     * Builds the request from the current term and tab. Without a term the bare search URL is
     * requested and no filter is added. The term is URL-encoded: with term "cat" and tab "hashtag"
     * the URL is service_URL_SEARCH + "cat&filter=hashtag", with "a b" it ends in "a%20b".
     */
    public void getSearch(){
        String url=Api.service_URL_SEARCH;
        if(currentTerm!=null){
            url+=Uri.encode(currentTerm);
            if(currentTab!="all"){
                url+="&filter="+currentTab;
            }
        }
        Log.v("getSearch",url);

        ApiRequest.getInstance().fetch(true, Request.Method.GET, url, null,"Giri\u015f \u0130\u015flemi Ba\u015far\u0131s\u0131z",getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getSearch",response.toString());
                // The current list is emptied and handed to the adapter before parsing starts. On
                // data, the field is then replaced by the parsed list.
                if(contents!=null){
                    contents.clear();
                    searchAdapter.addAll(contents);
                }
                try {
                    ContentModel model=gson.fromJson(response.toString(),ContentModel.class);
                    // A reply with null or empty data shows the not-found area instead of results.
                    if(model.getData()!=null && !model.getData().isEmpty()){
                        contents=model.getData();
                        searchAdapter.addAll(contents);
                        noFoundArea.setVisibility(View.GONE);
                    }else{
                        noFoundArea.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    noFoundArea.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no response was received (e.g. no connection)
                Log.w("getSearch",error+" "+(error.networkResponse!=null?error.networkResponse.statusCode:""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                // The status callback only logs its code and message.
                Log.v("getSearch",code+message);
            }
        });
    }


    public void gotoVideoDetail(){
        NavigationHelper.shared.VideoDetailActivity(getActivity(),"content",null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume repeats the last search with the current term and tab, or the bare URL when
        // no term has been picked yet.
        getSearch();
    }

    @OnClick(R.id.allBtn)
    public void allBtnClick() {
        // currentTab is set before changeMenuScreen because that method reads it to choose which
        // tab to highlight.
        currentTab="all";
        changeMenuScreen();
        getSearch();
    }
    @OnClick(R.id.titleBtn)
    public void titleBtnClick() {
        currentTab="title";
        changeMenuScreen();
        getSearch();
    }
    @OnClick(R.id.hashtagBtn)
    public void hashtagBtnClick() {
        currentTab="hashtag";
        changeMenuScreen();
        getSearch();
    }
    @OnClick(R.id.categoryBtn)
    public void categoryBtnClick() {
        currentTab="category";
        changeMenuScreen();
        getSearch();
    }
    /**
     * Resets all four tabs to the inactive background and black text, then styles only the tab
     * that matches currentTab as active.
     */
    public void changeMenuScreen(){
        allBtn.setBackgroundResource(R.drawable.search_menu_bg);
        titleBtn.setBackgroundResource(R.drawable.search_menu_bg);
        hashtagBtn.setBackgroundResource(R.drawable.search_menu_bg);
        categoryBtn.setBackgroundResource(R.drawable.search_menu_bg);
        allBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        titleBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        hashtagBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        categoryBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        // A tab value outside the four cases leaves every tab styled as inactive.
        switch(currentTab){
            case "all" :
                allBtn.setBackgroundResource(R.drawable.search_menu_active);
                allBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            case "title" :
                titleBtn.setBackgroundResource(R.drawable.search_menu_active);
                titleBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            case "hashtag" :
                hashtagBtn.setBackgroundResource(R.drawable.search_menu_active);
                hashtagBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            case "category" :
                categoryBtn.setBackgroundResource(R.drawable.search_menu_active);
                categoryBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
        }
    }
}
