/*
 * Shows completed activities as a horizontal strip of cards, inflating row_horizontal_completed
 * and filling each card with the item's content text and thumbnail. The card's corner radius,
 * elevation and padding are set again on every bind. Items live in a raw list shared with the
 * caller. clearItems, addAll and removeData edit that list in place and notify the RecyclerView.
 * Long presses give haptic feedback and are consumed.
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
import com.mobile.serotonin.Models.Activites;
import com.mobile.serotonin.R;

import java.util.List;

public class CompletedHorizontalAdapter extends RecyclerView.Adapter<CompletedHorizontalAdapter.MyViewHolder> {

    private Context mContext;
    public List dataList;
    private SparseBooleanArray selectedItems;
    private SparseBooleanArray animationItemsIndex;
    /**
     * Static, so shared by every instance of this adapter; removeData sets it back to -1.
     */
    private static int currentSelectedIndex = -1;

    int imgWidth = 0;
    int imgHeight = 0;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView contentTxt;
        public ImageView image;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            contentTxt = view.findViewById(R.id.contentTxt);
            image = view.findViewById(R.id.image);
            cardView = view.findViewById(R.id.cardView);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }

    public CompletedHorizontalAdapter(Context mContext, List dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_horizontal_completed, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each element of dataList must be an Activites object, or the cast throws
        // ClassCastException.
        final Activites completed = (Activites) dataList.get(position);

        //Edit card radius
        holder.cardView.setPreventCornerOverlap(true);
        // CardView takes radius and elevations in pixels, not dp, so the rounding looks smaller on
        // denser screens.
        holder.cardView.setRadius(30f);
        holder.cardView.setCardElevation(3f);
        holder.cardView.setMaxCardElevation(3f);
        // With compat padding the card reserves room for its shadow inside its bounds, so it keeps
        // the same size on every API level.
        holder.cardView.setUseCompatPadding(true);

        holder.contentTxt.setText(completed.getContent());

        // With a null thumbnail the view is cleared, so a recycled card shows no earlier image.
        if (completed.getThumbUrl() != null) {
            Glide.with(mContext).load(completed.getThumbUrl()).into(holder.image);
        } else {
            Glide.with(mContext).clear(holder.image);
        }

    }

    /**
     * Empties the caller's list itself and redraws all rows.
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
        // A position outside 0 to size-1 throws from the list before any notification is sent.
        dataList.remove(position);
        notifyItemRemoved(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }


}
