/*
 * Shows the sections of one course in a single-column list, loaded once when the screen is
 * created. onCreate reads the course id and title from the intent, sets up the list with
 * SectionMainAdapter and calls getCourseDetail. That method requests the course detail by id,
 * passes the parsed sections to the adapter and shows or hides a no-results area. The back button
 * finishes the activity.
 */
package com.mobile.serotonin.Activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.Adapters.SectionMainAdapter;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Helpers.RecyclerItemClickListener;
import com.mobile.serotonin.Models.Section;
import com.mobile.serotonin.Models.SectionModel;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseActivity {

    public static CourseDetailActivity infoActivity;
    public String TAG = "InfoActivity";
    @BindView(R.id.recyclerView)RecyclerView recyclerView;
    @BindView(R.id.noFoundArea)LinearLayout noFoundArea;
    @BindView(R.id.titleTxt)TextView titleTxt;
    SectionMainAdapter sectionMainAdapter;
    private List<Section> sections = new ArrayList<>();
    /**
     * Set in onCreate before getCourseDetail builds its URL from it.
     */
    Long courseId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));

        // The "courseId" extra arrives as a string and must parse as a long; Long.valueOf throws
        // NumberFormatException for a missing or non-numeric value.
        courseId = Long.valueOf(getIntent().getStringExtra("courseId"));
        titleTxt.setText(getIntent().getStringExtra("title"));

        sectionMainAdapter = new SectionMainAdapter(getApplicationContext(),sections);
        // A span count of one makes the grid a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        recyclerView.setAdapter(sectionMainAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Taps are only logged; tapping an item opens nothing from here.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Log.w("categoryPosition",position+"");
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // Runs only in onCreate, not in onResume, so returning to this screen does not refresh the
        // sections.
        getCourseDetail();
    }

    /**
     * Appends the id straight to the base URL; for example, id 42 gives the base followed by "42".
     * The no-results area shows only when data is null. A non-null list, even an empty one, goes
     * to the adapter and hides the area. If parsing fails, the exception is printed and the views
     * stay as they were.
     */
    public void getCourseDetail(){

        String url = Api.service_URL_COURSE_DETAIL + courseId;
        ApiRequest.getInstance().fetch(true, Request.Method.GET, url, null, "Giriş İşlemi Başarısız", this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getCourseDetail", response.toString());
                try {
                    SectionModel sectionModel = gson.fromJson(response.toString(),SectionModel.class);
                    if(sectionModel.getData() != null){
                        sections = sectionModel.getData();
                        sectionMainAdapter.addAll(sections);
                        noFoundArea.setVisibility(View.GONE);
                    }else{
                        noFoundArea.setVisibility(View.VISIBLE);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no response arrived (e.g. timeout, no connection)
                Log.w("getCourseDetail", error + " " + (error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : "null"));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("getCourseDetail", code + message);
            }
        });
    }


    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        finish();
    }
}
