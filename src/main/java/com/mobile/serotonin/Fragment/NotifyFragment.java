/*
 * Shows content items from the content endpoint as a one-column list, or a not-found area when the
 * response carries no data. onCreateView builds the view only once and caches it in view. On that
 * first pass it binds the fields, attaches notificationAdapter to recyclerView, then calls
 * getNotification. getNotification sends a GET through ApiRequest; its success callback parses the
 * body with gson into a ContentModel, hands the list to the adapter and toggles noFoundArea, while
 * the error and status callbacks only log.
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
import com.mobile.serotonin.Adapters.NotificationAdapter;
import com.mobile.serotonin.BaseFragment;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.ContentModel;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class NotifyFragment extends BaseFragment {
    private static final String TAG = "NotifyFragment";
    private static final int CAMERA_REQUEST_CODE = 102;
    /**
     * Cached root view; once set, later onCreateView calls return it without rebinding or
     * refetching.
     */
    View view = null;
    int fragCount;
    public NotificationAdapter notificationAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noFoundArea)
    LinearLayout noFoundArea;

    private List<Content> contents = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // onCreateView can run again for the same fragment instance, so this guard keeps the
        // adapter setup and the request to the first call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_notify, container, false);
            // Binding has to come before the recyclerView calls below, which would otherwise hit
            // null fields.
            ButterKnife.bind(this, view);
            Bundle bundle = getArguments();
            if (bundle != null) {
                fragCount = bundle.getInt("com.adisyon.posa");
            }
            notificationAdapter = new NotificationAdapter(getActivity().getApplicationContext(), contents);
            // A span count of 1 makes the grid a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 1));
            recyclerView.setAdapter(notificationAdapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            getNotification();

        }
        return view;
    }

    public void getNotification() {
        Log.v("getNotification", Api.service_URL_CONTENT);

        ApiRequest.getInstance().fetch(true, Request.Method.GET, Api.service_URL_CONTENT, null, "Giriş İşlemi Başarısız", getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getNotification", response.toString());
                try {
                    ContentModel contentModel = gson.fromJson(response.toString(), ContentModel.class);
                    // Only a null data field shows the not-found area; an empty list still hides
                    // it and gives the adapter zero items. If fromJson throws, the catch below
                    // leaves the area's visibility unchanged.
                    if (contentModel.getData() != null) {
                        contents = contentModel.getData();
                        notificationAdapter.addAll(contents);
                        noFoundArea.setVisibility(View.GONE);
                    } else {
                        noFoundArea.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // networkResponse is null for timeouts and connection errors
                Log.w("getNotification", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                // Code and message are joined without a separator, so 200 and "OK" log as "200OK".
                Log.v("getNotification", code + message);
            }
        });
    }
}
