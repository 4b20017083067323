/*
 * Shows categories in a RecyclerView, each row inflated from row_category and filled with a title,
 * description, image and a background that reflects whether the category is selected. The adapter
 * holds the caller's raw list by reference. clearItems, addAll and removeData change that list in
 * place and notify the RecyclerView so rows are redrawn. Long presses on a row give haptic
 * feedback only.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobile.serotonin.Models.Category;
import com.mobile.serotonin.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private Context mContext;
    public List dataList;
    private SparseBooleanArray selectedItems;
    private SparseBooleanArray animationItemsIndex;
    /**
     * Static, so one value is shared by every CategoryAdapter instance; removeData resets it to
     * -1.
     */
    private static int currentSelectedIndex = -1;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView contentTxt;
        public ImageView image;
        public TextView titleTxt;
        public LinearLayout itemRow;

        public MyViewHolder(View view) {
            super(view);
            contentTxt  = view.findViewById(R.id.contentTxt);
            image       = view.findViewById(R.id.image);
            titleTxt  = view.findViewById(R.id.titleTxt);
            itemRow     = view.findViewById(R.id.itemRow);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true marks the long press as consumed, so no other long-click handling
            // runs after the haptic feedback.
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }

    public CategoryAdapter(Context mContext, List dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Every element of dataList must be a Category; any other type throws ClassCastException
        // here.
        final Category category = (Category) dataList.get(position);

        holder.titleTxt.setText(category.getTitle());
        holder.contentTxt.setText(category.getDescription());

        // With a null URL the view is cleared, so a recycled holder shows no earlier image.
        if (category.getImageUrl() != null) {
            Glide.with(mContext).load(category.getImageUrl()).into(holder.image);
        } else {
            Glide.with(mContext).clear(holder.image);
        }



        // Both branches set a background on each bind, so a recycled row never keeps the previous
        // item's selection look.
        if (!category.getIsSelected())
            holder.itemRow.setBackgroundResource(R.drawable.category_unselected);
        else
            holder.itemRow.setBackgroundResource(R.drawable.category_selected);

    }

    /**
     * Empties the list shared with the caller, not a copy, then redraws every row.
     */
    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than appending. items must not be dataList itself,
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

    public void removeData(int position) {
        // The row is removed first and then notifyItemRemoved animates just that row; a position
        // outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        dataList.remove(position);
        notifyItemRemoved(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }


}
