package com.mobile.serotonin.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.serotonin.Helpers.MilisDate;
import com.mobile.serotonin.Models.Course;
import com.mobile.serotonin.R;

import java.util.List;

/**
 * Horizontal cards of one course group, each showing the course title, the group title and the
 * start date. Taps are handled by CourseAdapter's touch listener on the list, not here.
 */
public class MeslekiHoriziontalAdapter extends RecyclerView.Adapter<MeslekiHoriziontalAdapter.MyViewHolder> {

    private Context mContext;
    public List dataList;
    private String title;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView contentTxt;
        public TextView groupTitleTxt;
        public TextView dateTxt;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            contentTxt = view.findViewById(R.id.contentTxt);
            groupTitleTxt = view.findViewById(R.id.groupTitleTxt);
            dateTxt = view.findViewById(R.id.dateTxt);
            cardView = view.findViewById(R.id.cardView);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }

    public MeslekiHoriziontalAdapter(Context mContext, List dataList, String title) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.title = title;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_horizontal_course, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Every element of dataList must be a Course, or the cast throws.
        final Course course = (Course) dataList.get(position);

        // Same card styling as the other horizontal lists.
        holder.cardView.setPreventCornerOverlap(true);
        holder.cardView.setRadius(30f);
        holder.cardView.setCardElevation(3f);
        holder.cardView.setMaxCardElevation(3f);
        holder.cardView.setUseCompatPadding(true);

        holder.contentTxt.setText(course.getTitle());
        holder.groupTitleTxt.setText(title);

        // The start date is read as local "yyyy-MM-dd HH:mm:ss", as CourseAdapter reads it to find
        // the first upcoming course. getTimeFormat takes seconds, so the millis are cut down first.
        // Text in another format (convertTimeToMilis gives 0) is shown as it came.
        if (course.getStartDate() != null) {
            Long startMillis = MilisDate.convertTimeToMilis(course.getStartDate());
            if (startMillis != 0L) {
                holder.dateTxt.setText(MilisDate.getTimeFormat(MilisDate.getTimeLimit(startMillis)));
            } else {
                holder.dateTxt.setText(course.getStartDate());
            }
        } else {
            holder.dateTxt.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
