/*
 * Shows a list of sections, each row built from row_section_main with a title and its own nested
 * RecyclerView of subsections. On every bind, onBindViewHolder creates a fresh SectionSubAdapter
 * over a new empty list, attaches it with a one-column grid, and copies the section's subsections
 * into it through addAll. The outer list is kept by reference, so clearItems, addAll and
 * removeData edit the caller's list before they notify the RecyclerView.
 */
package com.mobile.serotonin.Adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.serotonin.Models.Section;
import com.mobile.serotonin.Models.Subsection;
import com.mobile.serotonin.R;

import java.util.ArrayList;
import java.util.List;

public class SectionMainAdapter extends RecyclerView.Adapter<SectionMainAdapter.MyViewHolder> {

    private Context mContext;
    public List dataList;
    private static int currentSelectedIndex = -1;
    private SparseBooleanArray selectedItems;
    private SparseBooleanArray animationItemsIndex;
    /**
     * Holds only the adapter created by the most recent bind; each bind overwrites it, so it is
     * not tied to any particular row.
     */
    SectionSubAdapter sectionSubAdapter;

    public SectionMainAdapter(Context mContext, List dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnLongClickListener {

        public TextView titleTxt;
        public RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            titleTxt = view.findViewById(R.id.titleTxt);
            recyclerView = view.findViewById(R.id.recyclerView);

            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }


    @Override
    public SectionMainAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_section_main, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Section section = (Section) dataList.get(position);
        holder.titleTxt.setText(section.getTitle());



        // The new empty ArrayList matters because SectionSubAdapter.addAll clears its own list
        // before adding. Passing section.getSubsections() in as that list would wipe it before the
        // copy.
        sectionSubAdapter = new SectionSubAdapter(mContext, new ArrayList<Subsection>());
        // A GridLayoutManager with a span count of 1 lays the subsections out in a single vertical
        // column.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        holder.recyclerView.setAdapter(sectionSubAdapter);
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setItemViewCacheSize(20);
        holder.recyclerView.setDrawingCacheEnabled(true);
        holder.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // addAll ends with notifyDataSetChanged, so the inner list redraws with this section's
        // rows.
        sectionSubAdapter.addAll(section.getSubsections());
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

    public void removeData(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }
}
