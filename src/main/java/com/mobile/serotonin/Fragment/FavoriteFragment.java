/*
 * Shows the user's favorite contents in a single-column list and reloads them from the server each
 * time the fragment resumes. onCreateView builds the view, adapter and touch listener once and
 * keeps the view for later calls. onResume then calls getFavorite. Its response empties the list,
 * parses the body into a ContentModel, and either fills the adapter or shows the empty-state area.
 * Tapping a row whose content type is "video" stores that item in CacheDatas.mContent and opens
 * the video detail screen.
 */
package com.mobile.serotonin.Fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.Adapters.FavoriteAdapter;
import com.mobile.serotonin.BaseFragment;
import com.mobile.serotonin.Helpers.CacheDatas;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Helpers.RecyclerItemClickListener;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.ContentModel;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseFragment {

    private static final String TAG = "FavoriteFragment";
    /**
     * Cached root view. Once it is set, later onCreateView calls return it as is, so the binding,
     * adapter and touch listener are set up only the first time.
     */
    View view = null;
    private static final int CAMERA_REQUEST_CODE = 102;

    int fragCount;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public FavoriteAdapter favoriteAdapter;

    /**
     * Starts as the list handed to the adapter, but getFavorite later points this field at the
     * parsed list. The tap handler reads whatever list the field holds at the moment of the tap.
     */
    private List<Content> contents = new ArrayList<>();
    @BindView(R.id.noFoundArea) LinearLayout noFoundArea;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (view == null) {


            view = inflater.inflate(R.layout.fragment_favorite, container, false);
            ButterKnife.bind(this, view);

            if(getArguments() != null)
            {
                // Bundle.getInt gives 0 when the key is absent, and fragCount stays 0 when there
                // are no arguments at all.
                fragCount = getArguments().getInt("com.adisyon.posa");
            }

            favoriteAdapter = new FavoriteAdapter(getActivity().getApplicationContext(), contents);
            // A grid with a span count of 1 lays the rows out as a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 1));
            recyclerView.setAdapter(favoriteAdapter);

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Taps are caught by an item touch listener on the whole RecyclerView, not inside the
            // adapter. A long press does nothing.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.w("categoryPosition", ""+position);
                    // Only "video" items react to a tap. CacheDatas.mContent is written before the
                    // navigation call, which itself passes just the string "content" and null.
                    if(contents.get(position).getContentType().equals("video")){
                        CacheDatas.mContent = contents.get(position);
                        gotoVideoDetail();
                    }

                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));
        }

        return view;
    }

    public void getFavorite(){
        String apiUrl = Api.service_URL_FAVORITE_LIST;
        Log.v("getFavorite",apiUrl);



        // On a network error only a log line is written, so the list and the empty-state area keep
        // what the last successful response left them.
        ApiRequest.getInstance().fetch(false,Request.Method.GET,apiUrl, null, "Giriş İşlemi Başarısız", getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getFavorite",response.toString());

                // The list is emptied before parsing, so a failed parse leaves no earlier rows in
                // it. The empty list is then passed to the adapter's addAll.
                if(contents != null){
                    contents.clear();
                    favoriteAdapter.addAll(contents);
                }
                try {

                    // On a parse exception the list stays cleared and the empty-state area shows.
                    ContentModel contentModel = gson.fromJson(response.toString(), ContentModel.class);
                    // A null or empty data field shows the empty-state area.
                    if(contentModel.getData() != null && !contentModel.getData().isEmpty()){
                        // From here the field refers to the parsed list rather than the list the
                        // adapter was constructed with.
                        contents = contentModel.getData();
                        favoriteAdapter.addAll(contents);
                        noFoundArea.setVisibility(View.GONE);
                    }else{
                        noFoundArea.setVisibility(View.VISIBLE);
                    }


                }catch (Exception e){
                    e.printStackTrace();
                    noFoundArea.setVisibility(View.VISIBLE);
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("getFavorite",error + " "+(error.networkResponse != null ? error.networkResponse.statusCode : ""));


            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("getFavorite",code + message);
            }
        });
    }


    /**
     * Shared by the tap handler. It depends on CacheDatas.mContent having been set just before the
     * call.
     */
    public void gotoVideoDetail(){
        NavigationHelper.shared.VideoDetailActivity(getActivity(),"content",null);
    }

    /**
     * In the fragment lifecycle this runs after onCreateView, so the adapter and bound views exist
     * before the first request. Every return to the screen triggers a fresh fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        getFavorite();
    }
}
