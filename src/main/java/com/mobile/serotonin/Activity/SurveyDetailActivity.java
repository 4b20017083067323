/*
 * Runs a multiple-choice exam: it loads the questions for an exam id, shows them one at a time,
 * grades each answer as the user moves on, and posts the graded result to the server. getQuestions
 * fills the question list and calls loadData(0); after that, each nextBtnClick grades the current
 * question and then either loads the next one or calls sendResult. The selected letter lives in
 * currentAnswer, which changeSelectButton sets and loadData clears. The position and the three
 * graded arrays are shared state that carries from question to question. Leaving early through the
 * exit dialog also submits whatever has been graded so far.
 */
package com.mobile.serotonin.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Models.Question;
import com.mobile.serotonin.Models.QuestionModel;
import com.mobile.serotonin.Models.ResponseMessage;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;
import com.mobile.serotonin.Services.FormData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SurveyDetailActivity extends BaseActivity {

    public String TAG = SurveyDetailActivity.class.getSimpleName();

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.questionTxt)
    TextView questionTxt;

    @BindView(R.id.selectABtn)
    TextView selectABtn;

    @BindView(R.id.selectBBtn)
    TextView selectBBtn;

    @BindView(R.id.selectCBtn)
    TextView selectCBtn;

    @BindView(R.id.selectDBtn)
    TextView selectDBtn;

    @BindView(R.id.totalQuestionTxt)
    TextView totalQuestionTxt;

    @BindView(R.id.nextBtn)
    TextView nextBtn;

    /**
     * Parsed from the "examId" intent extra. It is used both in the question URL and in the
     * submitted result.
     */
    Long examId = null;

    /**
     * Replaced by the server's list on a successful load. It stays empty if loading fails, which
     * nextBtnClick and the exit dialog check before doing anything.
     */
    private List<Question> questions = new ArrayList<>();

    /**
     * Zero-based index of the question on screen; it is recorded as a 1-based number when graded.
     */
    int currentQuestionPosition = 0;
    Question question = null;
    int progressBarStatus = 0;

    /**
     * Hold the 1-based numbers of questions answered correctly, answered wrongly, or skipped. Each
     * array is created lazily on its first entry, so one that got no entries is still null when
     * passed to FormData.UpdateExam.
     */
    JSONArray correctIds = null;
    JSONArray incorrectIds = null;
    JSONArray emptyIds = null;
    /**
     * The letter "a" to "d" the user picked for the current question, or null when nothing is
     * selected.
     */
    String currentAnswer = null;
    public static SurveyDetailActivity infoActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_detail);
        ButterKnife.bind(this);
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The extra arrives as a string and is converted to a Long here.
        examId = Long.valueOf(getIntent().getStringExtra("examId"));
        if (examId == null)
            finish();

        getQuestions();
    }

    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        exitExamDialog();
    }

    public void getQuestions() {
        Log.v("getQuestions", Api.service_URL_QUESTION + examId);
        // GET request for the exam's questions; the JSON body is mapped onto QuestionModel with
        // gson.
        ApiRequest.getInstance().fetch(true, Request.Method.GET, Api.service_URL_QUESTION + examId, null, "Giri\u015f \u0130\u015flemi Ba\u015far\u0131s\u0131z", this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getQuestions", response.toString());
                try {
                    QuestionModel questionModel = gson.fromJson(response.toString(), QuestionModel.class);
                    // A failed status or an empty question list closes the screen rather than
                    // showing an exam with nothing in it.
                    if (questionModel == null || !questionModel.getStatus() || questionModel.getData().size() == 0)
                        finish();
                    else {
                        questions = questionModel.getData();
                        loadData(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("getQuestions", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int status, String message) {
                Log.v("getQuestions", status + message);
            }
        });
    }

    @OnClick(R.id.nextBtn)
    public void nextBtnClick() {
        if (questions == null || questions.isEmpty())
            return;

        // Grades the question being left before moving on. The stored answer must equal the
        // selected letter exactly, so only a lowercase "a" to "d" can count as correct.
        if (currentAnswer != null) {
            if (questions.get(currentQuestionPosition).getAnswer().equals(currentAnswer)) {
                if (correctIds == null)
                    correctIds = new JSONArray();
                // Stored as a 1-based number: the first question (position 0) is recorded as 1.
                correctIds.put(currentQuestionPosition + 1);
            } else {
                if (incorrectIds == null)
                    incorrectIds = new JSONArray();
                incorrectIds.put(currentQuestionPosition + 1);
            }
        } else {
            if (emptyIds == null)
                emptyIds = new JSONArray();
            emptyIds.put(currentQuestionPosition + 1);
        }

        // With 5 questions, position 3 loads position 4; at position 4 the test 5 > 5 fails, so
        // the exam ends and the result is sent.
        if (questions.size() > currentQuestionPosition + 1)
            loadData(currentQuestionPosition + 1);
        else {
            // Disabled so the result is not posted twice while the request is running;
            // sendResult's error listener enables it again.
            nextBtn.setEnabled(false);
            sendResult();
        }
    }

    public void loadData(int position) {
        question = questions.get(position);
        if (question == null)
            return;

        // The four option labels get fixed "A - " to "D - " prefixes, matching the letters
        // changeSelectButton records.
        questionTxt.setText(question.getQuestion());
        selectABtn.setText("A - " + question.getOptiona());
        selectBBtn.setText("B - " + question.getOptionb());
        selectCBtn.setText("C - " + question.getOptionc());
        selectDBtn.setText("D - " + question.getOptiond());
        // Position is updated only after the views are filled, so the counter and the progress
        // below use the new question.
        currentQuestionPosition = position;
        totalQuestionTxt.setText((currentQuestionPosition + 1) + " of " + questions.size());
        // Integer arithmetic: with 3 questions, positions 0, 1 and 2 give 33, 66 and 100.
        progressBarStatus = 100 * (currentQuestionPosition + 1) / questions.size();
        progressBar.setProgress(progressBarStatus);
        // Relabels the button on the last question. Positions only move forward, so the label is
        // never changed back.
        if (questions.size() == currentQuestionPosition + 1)
            nextBtn.setText("TAMAMLA");

        // Clears the previous question's highlight and sets currentAnswer to null, so an untouched
        // question is graded as skipped.
        changeSelectButton("bos");
    }

    @Override
    public void onBackPressed() {
        exitExamDialog();
    }

    public void exitExamDialog() {
        final Dialog exitExamDialog = new Dialog(this);
        exitExamDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitExamDialog.setContentView(R.layout.dialog_exit_exam);
        exitExamDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout selectBtn = exitExamDialog.findViewById(R.id.selectBtn);
        RelativeLayout cancelBtn = exitExamDialog.findViewById(R.id.cancelBtn);

        selectBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitExamDialog.dismiss();
                // With no questions loaded there is nothing to submit, so the screen just closes.
                // Otherwise only the questions already passed with the next button are in the
                // result.
                if (questions.isEmpty())
                    finish();
                else
                    sendResult();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitExamDialog.dismiss();
            }
        });

        exitExamDialog.show();
    }

    public void sendResult() {
        Log.v("sendResult", Api.service_URL_SEND_RESULT);
        // POSTs the exam id and the three graded arrays. Any array that is still null is handed to
        // FormData as null.
        ApiRequest.getInstance().fetch(true, Request.Method.POST, Api.service_URL_SEND_RESULT, FormData.UpdateExam(examId, correctIds, incorrectIds, emptyIds), "Giri\u015f \u0130\u015flemi Ba\u015far\u0131s\u0131z", this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("sendResult", response.toString());
                try {
                    ResponseMessage responseMessage = gson.fromJson(response.toString(), ResponseMessage.class);
                    // The success message is shown only when the server reports success.
                    if (responseMessage.getStatus())
                        successMessage("Sınav Tamamlandı. Tebrikler");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached after any response, including a failed status or a parse error, so the
                // screen always closes once the server answers.
                onStartService();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("sendResult", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                // On a network or server error the screen stays open, and the re-enabled button
                // lets the user try to submit again.
                nextBtn.setEnabled(true);
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int status, String message) {
                Log.v("sendResult", status + message);
            }
        });
    }

    public void onStartService() {
        // The Handler is created on the main thread, so finish runs there 1500 ms later, leaving
        // the success message visible briefly before the screen closes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @OnClick(R.id.selectABtn)
    public void selectABtnClick() {
        changeSelectButton("a");
    }

    @OnClick(R.id.selectBBtn)
    public void selectBBtnClick() {
        changeSelectButton("b");
    }

    @OnClick(R.id.selectCBtn)
    public void selectCBtnClick() {
        changeSelectButton("c");
    }

    @OnClick(R.id.selectDBtn)
    public void selectDBtnClick() {
        changeSelectButton("d");
    }

    public void changeSelectButton(String selectType) {
        // Set before the switch so the "bos" case can overwrite it with null. Any other unmatched
        // string would stay stored with no option highlighted.
        currentAnswer = selectType;
        // All four options are reset to the passive background first, so at most one stays
        // highlighted.
        selectABtn.setBackgroundResource(R.drawable.survey_passive_bg);
        selectBBtn.setBackgroundResource(R.drawable.survey_passive_bg);
        selectCBtn.setBackgroundResource(R.drawable.survey_passive_bg);
        selectDBtn.setBackgroundResource(R.drawable.survey_passive_bg);
        switch (selectType) {
            case "a":
                selectABtn.setBackgroundResource(R.drawable.survey_active_bg);
                break;
            case "b":
                selectBBtn.setBackgroundResource(R.drawable.survey_active_bg);
                break;
            case "c":
                selectCBtn.setBackgroundResource(R.drawable.survey_active_bg);
                break;
            case "d":
                selectDBtn.setBackgroundResource(R.drawable.survey_active_bg);
                break;
            case "bos":
                currentAnswer = null;
                break;
        }
    }
}
