/*
 * Shows a vertical list of course groups, each row holding the group's title and a horizontal list
 * of its courses. onBindViewHolder gives each row's inner list a fresh MeslekiHoriziontalAdapter
 * and layout manager. It swaps in a tap listener that passes the tapped course's id and title to
 * courseFragment.gotoCourseDetail. It then scrolls the inner list to the first course whose start
 * is not before now. dataList is the list the caller passed in; clearItems, addAll and removeData
 * change it in place and then notify the RecyclerView.
 */
package com.mobile.serotonin.Adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.serotonin.Fragment.CourseFragment;
import com.mobile.serotonin.Helpers.MilisDate;
import com.mobile.serotonin.Helpers.RecyclerItemClickListener;
import com.mobile.serotonin.Models.CourseData;
import com.mobile.serotonin.R;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.MyViewHolder> {

    /**
     * Overwritten on every bind, so it refers only to the adapter of the row bound most recently;
     * each inner list keeps its own instance through setAdapter.
     */
    MeslekiHoriziontalAdapter meslekiHoriziontalAdapter;

    private Context mContext;
    /**
     * Raw list whose elements onBindViewHolder casts to CourseData, so every element must be one.
     */
    public List dataList;
    private SparseBooleanArray selectedItems;
    private SparseBooleanArray animationItemsIndex;
    /**
     * Static, so a single value is shared by every CourseAdapter instance; removeData sets it back
     * to -1.
     */
    private static int currentSelectedIndex = -1;

    CourseFragment courseFragment;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView titleTxt;
        public RecyclerView horizontalRecyclerView;
        /**
         * Holds the tap listener from this holder's latest bind, so the next bind of a recycled
         * holder can detach it first.
         */
        RecyclerItemClickListener itemClickListener;

        public MyViewHolder(View view) {
            super(view);
            titleTxt = view.findViewById(R.id.titleTxt);
            horizontalRecyclerView = view.findViewById(R.id.horizontalRecyclerView);

            view.setOnLongClickListener(this);
        }

        /**
         * Returning true consumes the long press after the haptic feedback, so no further
         * long-click handling runs for the row.
         */
        @Override
        public boolean onLongClick(View view) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }

    }

    public CourseAdapter(Context mContext,List dataList, CourseFragment courseFragment) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.courseFragment = courseFragment;

        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_course, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CourseData courseGroup = (CourseData) dataList.get(position);

        holder.titleTxt.setText(courseGroup.getTitle());

        // A new adapter per bind, built from this group's courses and title with the application
        // context rather than mContext.
        meslekiHoriziontalAdapter = new MeslekiHoriziontalAdapter(mContext.getApplicationContext() , courseGroup.getCourses(), courseGroup.getTitle());

        // Created per bind and kept in a local so the scroll further down acts on this row's inner
        // list; a new manager starts at position 0.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        holder.horizontalRecyclerView.setLayoutManager(linearLayoutManager);
        holder.horizontalRecyclerView.setAdapter(meslekiHoriziontalAdapter);
        holder.horizontalRecyclerView.setHasFixedSize(true);
        holder.horizontalRecyclerView.setItemViewCacheSize(20);
        holder.horizontalRecyclerView.setDrawingCacheEnabled(true);
        holder.horizontalRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The listener added by the row's earlier bind is removed, so a tap opens only this group's
        // course.
        holder.horizontalRecyclerView.removeOnItemTouchListener(holder.itemClickListener);
        holder.horizontalRecyclerView.addOnItemTouchListener(holder.itemClickListener =
                new RecyclerItemClickListener(mContext, holder.horizontalRecyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // This position indexes courseGroup.getCourses() of the group captured for this
                        // row, not dataList.
                        courseFragment.gotoCourseDetail(courseGroup.getCourses().get(position).getId() , courseGroup.getCourses().get(position).getTitle());
                    }
                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                })
        );

        // Current time from MilisDate.today() multiplied by 1000; each course start from
        // convertTimeToMilis is compared against this value.
        Long now = MilisDate.today() * 1000L;



        meslekiHoriziontalAdapter.notifyDataSetChanged();
        // scroll to the first course that has not started yet
        if(courseGroup.getCourses().size() >= 1){
            // Linear scan that stops at the first match: with starts before, before and after now,
            // i = 2 is chosen; if no course qualifies, the list stays at position 0.
            for (int i = 0; i<courseGroup.getCourses().size(); i++){
                Long milis = MilisDate.convertTimeToMilis(courseGroup.getCourses().get(i).getStartDate()) ;
                // The comparison uses >=, so a course starting exactly at now counts as not yet
                // started.
                if(milis >= now){
                    Log.v("meslekiAdapter" , "CurrentPosition " + i);

                    // Offset 0 aligns the chosen course with the start edge of the inner list.
                    linearLayoutManager.scrollToPositionWithOffset( i, 0);
                    break;
                }
            }
        }

    }

    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the same list object in place; items must be a different list,
     * because clearing dataList first would empty it too.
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
     * List.remove throws IndexOutOfBoundsException outside 0..size-1; notifyItemRemoved shifts
     * later rows up one slot without rebinding the whole list.
     */
    public void removeData(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Posting defers the scroll to the view's message queue, after pending layout work, so it can
     * be called right after data changes; the null state is handed straight to the layout manager.
     */
    public void gotoCurrentPosition(int position, RecyclerView recyclerView){
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, position);
            }
        });

    }
}
