/*
 * Lists the subsections of one section, each row built from row_sub_section with a title and a
 * separator line. The adapter keeps a reference to the list it is given and edits it in place
 * through clearItems, addAll and removeData, notifying the RecyclerView after each change. Every
 * element must be a Subsection, because onBindViewHolder casts to it.
 */
package com.mobile.serotonin.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.serotonin.Models.Subsection;
import com.mobile.serotonin.R;

import java.util.List;

public class SectionSubAdapter extends RecyclerView.Adapter<SectionSubAdapter.MyViewHolder> {

    private Context mContext;
    public List dataList;
    private static int currentSelectedIndex = -1;
    private SparseBooleanArray selectedItems;
    private SparseBooleanArray animationItemsIndex;

    public SectionSubAdapter(Context mContext, List dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnLongClickListener {
        public View itemLine;
        public TextView titleTxt;

        public MyViewHolder(View view) {
            super(view);
            titleTxt = view.findViewById(R.id.titleTxt);
            itemLine = view.findViewById(R.id.itemLine);

            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }


    @Override
    public SectionSubAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_sub_section, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Subsection subsection = (Subsection) dataList.get(position);
        holder.titleTxt.setText(subsection.getTitle());


        // the separator line is hidden above the first row
        if (position == 0) {
            // INVISIBLE rather than GONE keeps the line's space in the layout, so the first row
            // lines up with the rows below it.
            holder.itemLine.setVisibility(View.INVISIBLE);
        }
        else {
            // VISIBLE has to be set again here because holders are recycled, and one hidden while
            // at position 0 can later be bound to another row.
            holder.itemLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the shared list and redraws everything, after which getItemCount returns 0.
     */
    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * This clears first, so passing dataList itself leaves it empty.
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
     * The index must be within 0..size-1, or the list throws IndexOutOfBoundsException before
     * notifyItemRemoved runs.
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
