/*
 * Sets up a one-column list of Content rows backed by ContentEditAdapter, then calls getContent to
 * request the content list from the server. The contents field starts empty and is handed to the
 * adapter. A successful response replaces the field with the parsed data and passes it to
 * contentEditAdapter.addAll. Whether the response has data decides if noFoundArea is shown.
 * Network errors, status callbacks and parse failures are only logged.
 */
package com.mobile.serotonin.Activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.Adapters.ContentEditAdapter;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.ContentModel;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the contents with their type icon, like count and comment count, loaded once in onCreate.
 * A not-found area appears when the server returns no data.
 */
public class EditContentActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noFoundArea)
    LinearLayout noFoundArea;

    ContentEditAdapter contentEditAdapter;
    private List<Content> contents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_content);
        // Binding must follow setContentView, since the views are looked up in the layout that
        // call has just set.
        ButterKnife.bind(this);
        // baseActivity is assigned in BaseActivity.onCreate, so this line has to come after
        // super.onCreate.
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));

        contentEditAdapter = new ContentEditAdapter(getApplicationContext(), contents);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        recyclerView.setAdapter(contentEditAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The request is made only after the adapter is attached, because its response callback
        // writes to contentEditAdapter and noFoundArea.
        getContent();
    }

    public void getContent() {
        Log.v("getContent", Api.service_URL_CONTENT);

        ApiRequest.getInstance().fetch(true, Request.Method.GET, Api.service_URL_CONTENT, null, "İçerikler Yüklenemedi", this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getContent", response.toString());
                try {
                    // A body that fails to parse, or that parses to null, throws inside this try
                    // and is only printed, so the list and noFoundArea keep their current state.
                    ContentModel contentModel = gson.fromJson(response.toString(), ContentModel.class);
                    // A null data list and a data list of size 0 are treated the same way: both
                    // show the not-found area.
                    if (contentModel.getData() != null && contentModel.getData().size() != 0) {
                        contents = contentModel.getData();
                        contentEditAdapter.addAll(contents);
                        noFoundArea.setVisibility(View.GONE);
                    } else {
                        // The adapter is not touched in this branch, so it keeps whatever rows it
                        // already holds.
                        noFoundArea.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP answer arrived, for example on a timeout,
                // so the status code is logged only when one exists.
                Log.w("getContent", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("getContent", code + message);
            }
        });
    }

    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        finish();
    }
}
