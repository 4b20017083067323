/*
 * Shows the course screen: two tab buttons switch between the mesleki and sertifika areas,
 * alongside a course list and a survey button for one exam. The root view is inflated and bound
 * only on the first onCreateView and is reused afterwards. Each onResume sends two GET requests
 * through ApiRequest. getCategory fills courseAdapter with courses. getExams stores the exams and
 * calls loadData, which picks the first exam whose user status is true and shows the survey button
 * for it. surveyBtnClick then opens that exam by examId.
 */
package com.mobile.serotonin.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.Adapters.CourseAdapter;
import com.mobile.serotonin.BaseFragment;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Models.CourseData;
import com.mobile.serotonin.Models.CourseModel;
import com.mobile.serotonin.Models.Exam;
import com.mobile.serotonin.Models.ExamModel;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment {
    private static final String TAG = "CourseFragment";
    @BindView(R.id.meslekiBtn)
    TextView meslekiBtn;
    @BindView(R.id.sertifikaBtn)
    TextView sertifikaBtn;
    @BindView(R.id.meslekiArea)
    LinearLayout meslekiArea;
    @BindView(R.id.sertifikaArea)
    LinearLayout sertifikaArea;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Cached root view; because it is kept across onCreateView calls, binding and adapter setup
     * happen once per fragment instance.
     */
    View view = null;

    int fragCount;
    /**
     * Stays null until loadData finds an eligible exam, and surveyBtnClick does nothing while it
     * is null.
     */
    Long examId = null;

    /**
     * Starts empty and is handed to CourseAdapter. getCategory later points this field at the
     * parsed response list before passing that list to courseAdapter.addAll.
     */
    private List<CourseData> courses = new ArrayList<>();
    CourseAdapter courseAdapter;
    private List<Exam> exams = new ArrayList<>();

    @BindView(R.id.surveyBtn)
    RelativeLayout surveyBtn;

    @BindView(R.id.examTitleTxt)
    TextView examTitleTxt;
    @BindView(R.id.examDescriptionTxt)
    TextView examDescriptionTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_course, container, false);
            ButterKnife.bind(this, view);

            // Arguments are optional; without them fragCount stays 0.
            Bundle bundle = getArguments();
            if (bundle != null) {
                fragCount = bundle.getInt("com.adisyon.posa");
            }

            // The adapter is created only once and receives the application context, which
            // outlives the activity.
            courseAdapter = new CourseAdapter(getActivity().getApplicationContext(), courses, this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(courseAdapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
        return view;
    }

    @OnClick(R.id.meslekiBtn)
    public void meslekiBtnClick(){
        // Both tab handlers set the styles of both buttons and the visibility of both areas, so
        // the result does not depend on which tab was active before.
        meslekiBtn.setBackgroundResource(R.drawable.education_menu_active);
        meslekiBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        sertifikaBtn.setBackgroundColor(Color.TRANSPARENT);
        sertifikaBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));

        meslekiArea.setVisibility(View.VISIBLE);
        sertifikaArea.setVisibility(View.GONE);
    }
    @OnClick(R.id.sertifikaBtn)
    public void sertifikaBtnClick(){
        meslekiBtn.setBackgroundColor(Color.TRANSPARENT);
        meslekiBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        sertifikaBtn.setBackgroundResource(R.drawable.education_menu_active);
        sertifikaBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        meslekiArea.setVisibility(View.GONE);
        sertifikaArea.setVisibility(View.VISIBLE);
    }


    public void getCategory() {
        String requestTag = "getCategory";
        String postUrl = Api.service_URL_COURSE;
        Log.v(requestTag, postUrl);

        ApiRequest.getInstance().fetch(true, Request.Method.GET,
                postUrl, null,
                "Giriş İşlemi Başarısız",
                getActivity(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.v(requestTag, response.toString());
                        try {
                            CourseModel res = gson.fromJson(response.toString(), CourseModel.class);
                            // Only a non-null response whose status is true updates the list. In
                            // any other case, and when the parse throws and the catch below
                            // handles it, the list keeps what it already showed.
                            if (res != null && res.getStatus()) {
                                courses = res.getData();
                                courseAdapter.addAll(courses);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, and the screen keeps its previous contents.
                        // networkResponse is null when no HTTP reply arrived, which is why it is
                        // checked before reading statusCode.
                        Log.w(requestTag, error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                    }
                },
                new ApiRequest.apiStatus() {
                    @Override
                    public void onClick(int code, String statusMessage) {
                        Log.v(requestTag, code + statusMessage);
                    }
                }
        );
    }

    public void gotoCourseDetail(Long id,String title) {
        // id must not be null because toString is called on it; the detail screen receives it as a
        // String together with the title.
        NavigationHelper.shared.CourseDetailActivity(getActivity(),id.toString(),title);
    }


    @OnClick(R.id.surveyBtn)
    public void surveyBtnClick() {
        if (examId == null) {
            return;
        }
        NavigationHelper.shared.SurveyDetailActivity(getActivity(), examId);
    }

    public void getExams() {
        String requestTag = "getExams";
        String postUrl = Api.service_URL_EXAM;
        Log.v(requestTag, postUrl);

        ApiRequest.getInstance().fetch(true, Request.Method.GET,
                postUrl, null,
                "Giriş İşlemi Başarısız",
                getActivity(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.v(requestTag, response.toString());
                        try {
                            ExamModel res = gson.fromJson(response.toString(), ExamModel.class);
                            // An empty exam list is handled like a failed response and hides the
                            // survey button. A null data list throws here, and the catch below
                            // leaves the button unchanged.
                            if (res != null && res.getStatus() && res.getData().size() != 0) {
                                exams = res.getData();
                                loadData();
                            }
                            else {
                                surveyBtn.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w(requestTag, error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                    }
                },
                new ApiRequest.apiStatus() {
                    @Override
                    public void onClick(int code, String statusMessage) {
                        Log.v(requestTag, code + statusMessage);
                    }
                }
        );
    }

    // shows the survey button for the first exam the user may take
    public void loadData(){
        // Hiding the button first means it ends up visible only if the loop finds a matching exam.
        surveyBtn.setVisibility(View.GONE);

        if (exams == null) {
            return;
        }
        for (int i = 0; i < exams.size(); i++) {
            // For exams [A false, B true, C true], examId becomes B's id, B's title and subtitle
            // are shown, and the loop stops, so C is never considered.
            if (exams.get(i).getUserStatus()){
                examId = exams.get(i).getId();

                examTitleTxt.setText(exams.get(i).getTitle());
                examDescriptionTxt.setText(exams.get(i).getSubtitle());
                surveyBtn.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        // Both requests run on every resume, so returning to the screen refreshes courses and
        // exams. The replies may arrive in either order because they update separate views.
        super.onResume();
        getCategory();
        getExams();
    }
}
