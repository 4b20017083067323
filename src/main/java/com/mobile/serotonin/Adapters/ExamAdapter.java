/*
 * Binds Exam items into row_exam rows showing title, subtitle and start date. Depending on
 * getUserStatus, a row shows either a plain background or a finish background with a score line.
 * dataList is the caller's list, refilled in place by addAll, emptied by clearItems and shortened
 * by removeData, each followed by a notify call so the RecyclerView rebinds.
 */
package com.mobile.serotonin.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.serotonin.Helpers.MilisDate;
import com.mobile.serotonin.Models.Exam;
import com.mobile.serotonin.R;

import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Raw list whose elements onBindViewHolder casts to Exam.
     */
    public List dataList;
    int imgWidth = 0;
    int imgHeight = 0;

    private SparseBooleanArray selectedItems;
    private SparseBooleanArray animationItemsIndex;
    /**
     * Static, so it is shared across every ExamAdapter instance; removeData resets it to -1.
     */
    private static int currentSelectedIndex = -1;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        public TextView examTitleTxt;
        public TextView examDescriptionTxt;
        public TextView examResultTxt;
        public TextView dateTxt;

        public RelativeLayout surveyBtn;
        public MyViewHolder(View view) {
            super(view);
            examTitleTxt = view.findViewById(R.id.examTitleTxt);
            examDescriptionTxt = view.findViewById(R.id.examDescriptionTxt);
            examResultTxt = view.findViewById(R.id.examResultTxt);
            surveyBtn = view.findViewById(R.id.surveyBtn);

            dateTxt  = view.findViewById(R.id.dateTxt);

            view.setOnLongClickListener(this);
        }

        /**
         * Returning true consumes the long press after the haptic feedback.
         */
        @Override
        public boolean onLongClick(View view) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }

    }

    public ExamAdapter(Context mContext, List dataList) {
        this.mContext = mContext;
        this.dataList = dataList;

        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_exam, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Precondition: the element at position is an Exam.
        final Exam exam = (Exam) dataList.get(position);

        holder.examTitleTxt.setText(exam.getTitle());
        holder.examDescriptionTxt.setText(exam.getSubtitle());

        // True keeps exam_bg and hides the score with GONE, so it takes no space; the other branch
        // sets VISIBLE again, which a recycled holder needs after showing a hidden row.
        if (exam.getUserStatus()){
            holder.surveyBtn.setBackgroundResource(R.drawable.exam_bg);
            holder.examResultTxt.setVisibility(View.GONE);
        }else{
            holder.surveyBtn.setBackgroundResource(R.drawable.exam_bg_finish);

            int correctCount = exam.getCorrectCount();
            int inCorrectCount = exam.getIncorrectCount();
            int emptyCount = exam.getEmptyCount();
            // The size of the question list is the denominator for both the fraction and the
            // percentage.
            int questionCount = exam.getQuestions().size();

            // Multiplies before dividing so integer math keeps precision: 7 correct of 9 gives 700
            // / 9 = 77, and the row reads "7/9 - 77 Puan".
            int examPercent = (100*correctCount)/questionCount;

            holder.examResultTxt.setText(correctCount + "/" + questionCount + " - " + examPercent + " Puan" );
            holder.examResultTxt.setVisibility(View.VISIBLE);
        }

        // The start date is turned into display text by MilisDate.convertTimeToString.
        holder.dateTxt.setText(MilisDate.convertTimeToString(exam.getExamStartDate()));


    }

    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears then refills the same list object; passing dataList itself would leave it empty.
     */
    public void addAll(List items) {
        dataList.clear();
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * List.remove throws for a position outside 0..size-1; notifyItemRemoved animates the removal
     * of just that row.
     */
    public void removeData(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }
}
