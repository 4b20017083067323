package com.mobile.serotonin.Adapters;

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
import com.mobile.serotonin.Helpers.MilisDate;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.Sender;
import com.mobile.serotonin.R;

import java.util.List;

/**
 * Vertical list of notified Content rows showing a title, the sender's name, the time since the
 * content was created and a thumbnail.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private Context mContext;
    public List dataList;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        public TextView contentTxt;
        public TextView userTitleTxt;
        public TextView dateTxt;
        public ImageView image;

        public MyViewHolder(View view) {
            super(view);
            contentTxt = view.findViewById(R.id.contentTxt);
            userTitleTxt = view.findViewById(R.id.userTitleTxt);
            dateTxt = view.findViewById(R.id.dateTxt);
            image = view.findViewById(R.id.image);

            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }

    }

    public NotificationAdapter(Context mContext, List dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notification, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every element of dataList must be a Content, or the cast throws.
        final Content content = (Content) dataList.get(position);

        holder.contentTxt.setText(content.getTitle());

        // Recycled rows are rewritten in both branches, so no old sender or date is left behind.
        if (content.getSender() != null) {
            Sender sender = content.getSender();
            holder.userTitleTxt.setText(sender.getName() + " " + sender.getSurname());
        } else {
            holder.userTitleTxt.setText("");
        }

        // Relative to now, as in the feed, e.g. "5 minutes ago".
        if (content.getCreateDate() != null) {
            holder.dateTxt.setText(DateUtils.getRelativeTimeSpanString(MilisDate.convertTimeToMilis(content.getCreateDate())) + "");
        } else {
            holder.dateTxt.setText("");
        }

        if (content.getThumbUrl() != null) {
            Glide.with(mContext).load(content.getThumbUrl()).into(holder.image);
        } else {
            Glide.with(mContext).clear(holder.image);
        }

    }

    /**
     * This replaces the contents rather than appending to them. items must not be dataList itself,
     * because the clear would empty it first.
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
}
