/*
 * Feeds a RecyclerView with search-result rows built from the row_search layout. The list passed
 * to the constructor is kept by reference, so addAll, clearItems and removeData change the
 * caller's list in place and then notify the RecyclerView. onBindViewHolder casts each element to
 * Content and fills in its title, the sender's full name and a thumbnail loaded with Glide. A long
 * press on a row only gives haptic feedback.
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
import com.mobile.serotonin.Models.Sender;
import com.mobile.serotonin.R;

import java.util.List;

public class SearchAdapter  extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Raw list shared with the caller; every element must be a Content, because onBindViewHolder
     * casts it without checking.
     */
    public List dataList;
    private static int currentSelectedIndex = -1;
    private SparseBooleanArray selectedItems;
    private SparseBooleanArray animationItemsIndex;

    public SearchAdapter(Context mContext, List dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnLongClickListener {
        public TextView contentTxt, userTitleTxt;
        public ImageView image;

        public MyViewHolder(View view) {
            super(view);
            contentTxt = view.findViewById(R.id.contentTxt);
            image = view.findViewById(R.id.image);
            userTitleTxt = view.findViewById(R.id.userTitleTxt);
            // The holder is its own long-click listener, and returning true from onLongClick
            // consumes the press.
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }


    @Override
    public SearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Content content = (Content) dataList.get(position);
        holder.userTitleTxt.setText(content.getTitle());

        if (content.getSender() != null) {
            Sender sender = content.getSender();
            holder.contentTxt.setText(sender.getName()+" "+sender.getSurname());
        } else {
            holder.contentTxt.setText("");
        }

        if (content.getThumbUrl() != null) {
            Glide.with(this.mContext).load(content.getThumbUrl()).into(holder.image);
        } else {
            Glide.with(this.mContext).clear(holder.image);
        }
    }

    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List items) {
        dataList.clear();
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    int imgWidth = 0, imgHeight = 0;

    /**
     * An index outside 0..size-1 makes the list throw before any notification; notifyItemRemoved
     * lets the RecyclerView animate only that row instead of rebinding them all.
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
