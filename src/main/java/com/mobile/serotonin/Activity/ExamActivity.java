/*
 * onCreate sets up a one-column list backed by ExamAdapter and attaches a
 * RecyclerItemClickListener that maps a tapped position to an entry in the exams field. onResume
 * calls getExams, and its response replaces both that field and the adapter's rows, so tap
 * positions and displayed rows refer to the same list. A failed status or empty data clears both
 * lists together and shows noFoundArea. Errors and status callbacks are only logged.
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
import com.mobile.serotonin.Adapters.ExamAdapter;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Helpers.RecyclerItemClickListener;
import com.mobile.serotonin.Models.Exam;
import com.mobile.serotonin.Models.ExamModel;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's exams, finished ones with their score. A tap on an exam the user may still
 * take (getUserStatus true, as in ExamAdapter and CourseFragment) opens the survey. The list is
 * fetched again on every resume, so a finished survey shows its score on return.
 */
public class ExamActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noFoundArea)
    LinearLayout noFoundArea;

    ExamAdapter examAdapter;
    private List<Exam> exams = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        ButterKnife.bind(this);
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));

        // The adapter starts with the empty exams list; the rows arrive later from getExams.
        examAdapter = new ExamAdapter(getApplicationContext(), exams);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        recyclerView.setAdapter(examAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // position indexes the exams field, which getExams keeps in step with the adapter.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Exam exam = exams.get(position);
                // Finished exams only show their score.
                if (exam.getUserStatus()) {
                    NavigationHelper.shared.SurveyDetailActivity(ExamActivity.this, exam.getId());
                }
            }

            // Long presses are ignored.
            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Since onResume always runs after onCreate, the first load also happens here, and each
        // later return to the screen sends one more request.
        getExams();
    }

    public void getExams() {
        Log.v("getExams", Api.service_URL_EXAM);

        ApiRequest.getInstance().fetch(true, Request.Method.GET, Api.service_URL_EXAM, null, "Sınavlar Yüklenemedi", this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getExams", response.toString());
                try {
                    ExamModel res = gson.fromJson(response.toString(), ExamModel.class);
                    // A null result, a false status, and data that is null or has size 0 all go to
                    // the else branch. For example, a true status with 0 exams clears the list and
                    // shows the not-found area.
                    if (res != null && res.getStatus() && res.getData() != null && res.getData().size() != 0) {
                        exams = res.getData();
                        examAdapter.addAll(exams);
                        noFoundArea.setVisibility(View.GONE);
                    } else {
                        // The field is reset together with clearItems, so a resume that returns
                        // nothing also removes the exams shown after an earlier resume.
                        exams = new ArrayList<>();
                        examAdapter.clearItems();
                        noFoundArea.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // If parsing fails, the previous list and the noFoundArea visibility stay as
                    // they were.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP answer arrived, so the status code is
                // appended only when present.
                Log.w("getExams", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("getExams", code + message);
            }
        });
    }

    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        finish();
    }
}
