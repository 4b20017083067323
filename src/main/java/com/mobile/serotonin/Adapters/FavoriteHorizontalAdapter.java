/*
 * Binds favourite Content items into row_horizontal_favorite cards showing title, sender name and
 * a Glide-loaded thumbnail. Each bind also reapplies the same card styling. dataList is the
 * caller's list; clearItems, addAll and removeData change it in place and then notify the
 * RecyclerView.
 */
package com.mobile.serotonin.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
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

public class FavoriteHorizontalAdapter extends RecyclerView.Adapter<FavoriteHorizontalAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Raw list whose elements onBindViewHolder casts to Content.
     */
    public List dataList;
    int imgWidth = 0;
    int imgHeight = 0;

    private SparseBooleanArray selectedItems;
    private SparseBooleanArray animationItemsIndex;
    /**
     * Static, so it is shared by every FavoriteHorizontalAdapter instance; removeData resets it to
     * -1.
     */
    private static int currentSelectedIndex = -1;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        public TextView contentTxt;
        public TextView userTitleTxt;
        public ImageView image;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            contentTxt = view.findViewById(R.id.contentTxt);
            image = view.findViewById(R.id.image);
            userTitleTxt  = view.findViewById(R.id.userTitleTxt);
            cardView  = view.findViewById(R.id.cardView);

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

    public FavoriteHorizontalAdapter(Context mContext, List dataList) {
        this.mContext = mContext;
        this.dataList = dataList;

        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_horizontal_favorite, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Precondition: the element at position is a Content.
        final Content content = (Content) dataList.get(position);

        // The card styling is identical for every row and is reapplied on each bind. Radius and
        // elevations are in pixels. Compat padding adds inner padding so the shadow fits inside
        // the card's bounds, and corner-overlap prevention keeps content off the rounded corners.
        holder.cardView.setPreventCornerOverlap(true);
        holder.cardView.setRadius(30);
        holder.cardView.setCardElevation(3f);
        holder.cardView.setMaxCardElevation(3f);
        holder.cardView.setUseCompatPadding(true);

        holder.contentTxt.setText(content.getTitle());


        // Sender is optional. The name line shows name and surname separated by a single space,
        // and is emptied when there is none.
        if (content.getSender() != null){
            Sender sender = content.getSender();
            holder.userTitleTxt.setText(sender.getName() + " "+ sender.getSurname());
        } else {
            // Text is set even when empty because holders are reused, and skipping it would leave
            // the previous row's name showing.
            holder.userTitleTxt.setText("");
        }

        // The thumbnail is loaded only when a URL exists, else the view is cleared. Glide loads it
        // asynchronously and ties the request to mContext.
        if (content.getThumbUrl() != null){
            Glide.with(mContext).load(content.getThumbUrl()).into(holder.image);
        } else {
            // Clearing cancels any load still pending for this reused ImageView and removes the
            // previous row's image.
            Glide.with(mContext).clear(holder.image);
        }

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
     * List.remove throws for a position outside 0..size-1; notifyItemRemoved animates only that
     * card away.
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
