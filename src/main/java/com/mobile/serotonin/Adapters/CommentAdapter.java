/*
 * Displays comments in a RecyclerView, inflating row_comment for each and filling in the name,
 * text, a relative date, an avatar and a delete button. The delete button is shown to the
 * comment's author and to the user whose id was passed as senderId in addAll. Tapping it hands the
 * row's position to VideoDetailActivity.deleteComment, which decides what happens next. addAll
 * both replaces the shared list's contents and sets senderId for all later binds.
 */
package com.mobile.serotonin.Adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobile.serotonin.Activity.VideoDetailActivity;
import com.mobile.serotonin.Helpers.MilisDate;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Models.Comment;
import com.mobile.serotonin.R;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {

    private Context mContext;
    public List dataList;
    /**
     * Compared with the current user's id on each bind; null until addAll supplies a value, and
     * while null it grants no delete rights.
     */
    String senderId = null;
    public Activity activity;
    VideoDetailActivity videoDetailActivity;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        ImageView imgProfile;
        TextView name;
        TextView commentTxt;
        View line;
        TextView dateTxt;
        ImageView deleteBtn;


        public MyViewHolder(View view) {
            super(view);
            imgProfile = view.findViewById(R.id.imgProfile);
            name = view.findViewById(R.id.item_name);
            commentTxt = view.findViewById(R.id.commentTxt);
            line = view.findViewById(R.id.line);
            dateTxt = view.findViewById(R.id.dateTxt);
            deleteBtn = view.findViewById(R.id.deleteBtn);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }

    public CommentAdapter(Context mContext, List dataList, Activity activity, VideoDetailActivity videoDetailActivity) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.activity = activity;
        this.videoDetailActivity = videoDetailActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_comment, parent, false);

        return new MyViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Comment comment = (Comment) dataList.get(position);
        holder.name.setText(comment.getName());
        holder.commentTxt.setText(comment.getComment());

        Long createDate = MilisDate.convertTimeToMilis(comment.getCreateDate());
        // The create date is converted to milliseconds and formatted relative to now, giving text
        // such as "5 minutes ago"; concatenating the empty string turns the CharSequence into a
        // String.
        holder.dateTxt.setText(DateUtils.getRelativeTimeSpanString(createDate) + "");

        // An empty avatar string selects the bundled default image, stretched with FIT_XY; any
        // other value is loaded by Glide and centred without scaling.
        if (!comment.getAvatar().equals("")) {
            Glide.with(mContext).load(comment.getAvatar()).into(holder.imgProfile);
            holder.imgProfile.setScaleType(ImageView.ScaleType.CENTER);

        } else {
            holder.imgProfile.setImageResource(R.mipmap.user_green_default_img);
            holder.imgProfile.setScaleType(ImageView.ScaleType.FIT_XY);

        }

        String currentUserId = MyPreferenceManager.getInstance(mContext).getUser().getId();

        // Example: current user "u1", comment by "u2", senderId "u1": the author check hides the
        // button, then the senderId check shows it; with senderId "u3" it stays hidden. INVISIBLE
        // keeps the button's space in the row.
        holder.deleteBtn.setVisibility(View.INVISIBLE);
        if (currentUserId.equals(comment.getUserId()))
            holder.deleteBtn.setVisibility(View.VISIBLE);
        else
            holder.deleteBtn.setVisibility(View.INVISIBLE);

        if (senderId != null) {
            if (senderId.equals(currentUserId))
                holder.deleteBtn.setVisibility(View.VISIBLE);
        }

        // The listener captures the position this holder was bound at and is replaced on every
        // bind.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoDetailActivity.deleteComment(position);
            }
        });

    }

    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List items, String senderId) {
        // items must not be dataList itself, since the clear would empty it before the copy.
        dataList.clear();
        dataList.addAll(items);
        this.senderId = senderId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void removeData(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {

    }


}
