/*
 * Lists content items in rows inflated from row_content_edit, each showing a title, a type icon, a
 * thumbnail, and like and comment counts. The type icon is picked by matching the item's content
 * type string against four known values. Items live in a raw list shared with the caller.
 * clearItems, addAll and removeData edit that list in place before notifying the RecyclerView.
 * Long presses give haptic feedback and are consumed.
 */
package com.mobile.serotonin.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.R;

import java.util.List;

public class ContentEditAdapter extends RecyclerView.Adapter<ContentEditAdapter.MyViewHolder> {

    private Context mContext;
    public List dataList;
    private SparseBooleanArray selectedItems;
    private SparseBooleanArray animationItemsIndex;
    /**
     * Static, so shared across every instance; removeData resets it to -1.
     */
    private static int currentSelectedIndex = -1;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public ImageView contentType, contentImg;
        public TextView contentTitleTxt, likeCountTxt, commentCountTxt;

        public MyViewHolder(View view) {
            super(view);
            contentType = view.findViewById(R.id.contentType);
            contentTitleTxt = view.findViewById(R.id.contentTitleTxt);
            contentImg = view.findViewById(R.id.contentImg);
            likeCountTxt = view.findViewById(R.id.likeCountTxt);
            commentCountTxt = view.findViewById(R.id.commentCountTxt);


            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }

    public ContentEditAdapter(Context mContext, List dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_content_edit, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Every element must be a Content object, or the cast throws ClassCastException.
        final Content content = (Content) dataList.get(position);

        holder.contentTitleTxt.setText(content.getTitle());
        // Matching is exact and case-sensitive: "video", "article", "photo" and "survey" each get
        // their own icon. Any other string sets none, so the view keeps whatever image it already
        // shows.
        if (content.getContentType().equals("video"))
            holder.contentType.setImageResource(R.drawable.ic_video_icon);
        else if (content.getContentType().equals("article"))
            holder.contentType.setImageResource(R.drawable.ic_text_icon);
        else if (content.getContentType().equals("photo"))
            holder.contentType.setImageResource(R.drawable.ic_photo_icon);
        else if (content.getContentType().equals("survey"))
            holder.contentType.setImageResource(R.drawable.ic_test_icon);


        // With a null thumbnail the view is cleared, so a recycled row shows no earlier image.
        if (content.getThumbUrl() != null) {
            Glide.with(mContext).load(content.getThumbUrl()).into(holder.contentImg);
        } else {
            Glide.with(mContext).clear(holder.contentImg);
        }

        // The counts are turned into strings first because TextView.setText(int) treats an int as
        // a string resource id; a like count of 12 shows as "12".
        holder.likeCountTxt.setText(content.getLikeCount() + "");
        holder.commentCountTxt.setText(content.getCommentCount() + "");


    }

    /**
     * Empties the caller's list in place, then redraws every row.
     */
    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends. items must not be dataList itself, because the clear
     * would empty it first.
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

    public void removeData(int position) {
        // The list removal runs first, so an out-of-range position throws before the RecyclerView
        // is told anything.
        dataList.remove(position);
        notifyItemRemoved(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }


}
