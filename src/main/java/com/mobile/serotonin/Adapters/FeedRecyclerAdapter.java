/*
 * Shows a paged feed of Content posts in row_feed rows, plus a loading row while the next page is
 * fetched. A scroll listener calls the OnLoadMoreListener once the end of the list comes near. It
 * sets isMoreLoading so it asks only once until setMoreLoading(false) is called.
 * setProgressMore(true) and setProgressMore(false) append and remove a null entry, which
 * getItemViewType maps to the loading row, and new items go in through addItemMore. The context
 * and the fragment that receives taps arrive through addAll, and setLinearLayoutManager must be
 * called before any scrolling.
 */
package com.mobile.serotonin.Adapters;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.mobile.serotonin.Fragment.FeedFragment;
import com.mobile.serotonin.Helpers.MilisDate;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.Sender;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Utils.PibloImage;

import java.util.ArrayList;
import java.util.List;

public class FeedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes: a real post row versus the loading row for a null placeholder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private boolean isMoreLoading = false;
    /**
     * Scroll bookkeeping that onScrolled refreshes each time. visibleThreshold widens the trigger
     * by one row.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount, visibleThreshold = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private Context mContext;
    public List dataList;
    FeedFragment feedFragment;
    /**
     * Read on every scroll, so it must be set through setLinearLayoutManager before the list can
     * scroll.
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Only the listener is set here. mContext and feedFragment stay null until addAll runs, so
     * addAll must come before rows bind or are tapped.
     */
    public FeedRecyclerAdapter(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        dataList = new ArrayList();
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager= linearLayoutManager;
    }
    /**
     * Attaches the load-more check to the given view, and calling this twice adds two listeners.
     */
    public void setRecyclerView(RecyclerView recyclerView){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLinearLayoutManager.getItemCount();
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                if (!isMoreLoading) {
                    // Example: with 20 items, 5 on screen and the first visible at 14, 20-5 = 15
                    // <= 14+1 = 15, so loading starts. With the first visible at 13, 15 <= 14 is
                    // false and nothing happens.
                    if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        // This is set before the callback, so a setMoreLoading(false) made
                        // synchronously inside onLoadMore stands. The flag is set even when no
                        // listener is registered.
                        isMoreLoading = true;
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading placeholder added by setProgressMore.
        return dataList.get(position)!=null? VIEW_ITEM: VIEW_PROG;
    }

    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_ITEM gets the loading layout.
        if (viewType == VIEW_ITEM) {
            return new StudentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_feed, parent, false));
        } else {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        }
    }
    /**
     * Replaces the contents and also stores the context and fragment used by later binds and taps.
     * The elements are copied into the adapter's own ArrayList, and because it is cleared first,
     * passing dataList itself leaves it empty.
     */
    public  void addAll(List dataList,Context mContext, FeedFragment feedFragment){
        this.dataList.clear();
        this.mContext=mContext;
        this.dataList.addAll(dataList);
        this.feedFragment=feedFragment;
        if (!this.dataList.isEmpty()) {
            // Logs only the first item, and the emptiness check keeps get(0) off an empty list.
            Log.v("dataListTest",String.valueOf(this.dataList.get(0)));
        }
        notifyDataSetChanged();
    }


    /**
     * Appends at the end, then reports every position as changed rather than inserted, so all rows
     * rebind.
     */
    public void addItemMore(List lst) {
        dataList.addAll(lst);
        notifyItemRangeChanged(0, dataList.size());
    }

    /**
     * Shared by all rows and overwritten by each layout callback, so they hold only the latest
     * measured row's size.
     */
    int imageAreaWidth = 0;
    int  imageAreaHeight = 0;
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
       // Loading rows need no binding, so only post rows are filled in.
       if (holder instanceof StudentViewHolder) {

            final Content feed = (Content) dataList.get(position);
           final StudentViewHolder studentHolder=(StudentViewHolder)holder;
            studentHolder.titleTxt.setText(feed.getTitle());
            // urlTxt holds the share URL that the share button reads back, while idTxt shows the
            // post id.
            studentHolder.urlTxt.setText(feed.getShareUrl()+"");
            studentHolder.idTxt.setText(feed.getId()+"");
           if (feed.getThumbUrl()!=null) {
               // The size is zero before layout, so the sized load waits for the first global
               // layout, and the listener then removes itself.
               studentHolder.imgMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                   @Override
                   public void onGlobalLayout() {
                       if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                           studentHolder.imgMainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                       } else {
                           studentHolder.imgMainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                       }
                       // Width and height are now available, and any properties
                       // related to those values will be calculated here
                       imageAreaWidth = studentHolder.imgMainLayout.getMeasuredWidth();
                       // Integer division comes first: a width of 1080 gives 1080/3 = 360, times 2
                       // = 720, a 3:2 area. The load below requests exactly that size, with the
                       // default content image as placeholder.
                       imageAreaHeight = (imageAreaWidth / 3) * 2;
                       studentHolder.image.setMinimumHeight(imageAreaHeight);

                       PibloImage.withContext(mContext).loadURLWithSize(feed.getThumbUrl(), imageAreaWidth,imageAreaHeight).withPlaceholder(R.mipmap.default_content_img).intoImageView(studentHolder.image);

                   }
               });

           } else {
               // With no thumbnail, pending Glide work on the recycled view is cancelled and the
               // view is cleared.
               Glide.with(mContext).clear(studentHolder.image);
           }
            if (feed.getSender()!=null) {
                Sender sender=feed.getSender();
               // Only null falls back to the logo here, and an empty string is passed to Glide.
               if (sender.getPp()!=null) {
                    Glide.with(mContext)
                            .load(sender.getPp()).into(studentHolder.imgProfile);

                } else {
                    studentHolder.imgProfile.setImageResource(R.mipmap.serotonin_logo);
                }
                studentHolder.userTitleTxt.setText(sender.getName() + " " + sender.getSurname());
                studentHolder.userDescriptionTxt.setText(sender.getUserInfo());
            } else {
                studentHolder.imgProfile.setImageResource(R.mipmap.serotonin_logo);
                studentHolder.userTitleTxt.setText("");
                studentHolder.userDescriptionTxt.setText("");
            }


            // The Long is unboxed for getRelativeTimeSpanString, which renders the time relative
            // to now. A null value throws NullPointerException.
            Long createDate= MilisDate.convertTimeToMilis((feed.getCreateDate())) ;
            studentHolder.dateTxt.setText(DateUtils.getRelativeTimeSpanString(createDate)+"");
            studentHolder.likeCountTxt.setText(feed.getLikeCount()+" Beğenme");
            studentHolder.commentCountTxt.setText(feed.getCommentCount()+"");

            // Both branches set an icon, so a recycled row shows only its current post's like and
            // favorite state.
            if (feed.getIsLiked()) {
                studentHolder.likeIconImg.setImageResource(R.drawable.ic_like_active);
            }
            else{
                studentHolder.likeIconImg.setImageResource(R.drawable.ic_like_passive);
            }

            if (feed.getIsFavorited()) {
                studentHolder.favoriteBtn.setImageResource(R.drawable.ic_favorite_active);
            } else {
                studentHolder.favoriteBtn.setImageResource(R.drawable.ic_favorite_passive);
            }

            // Listeners are replaced on each bind and capture this bind's position for the
            // fragment callbacks.
            studentHolder.favoriteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.image_click));
                    feedFragment.changeFavorite(position,studentHolder.favoriteBtn);
                }
            });
            studentHolder.likeIconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.image_click));
                    feedFragment.changeLike(position,studentHolder.likeIconImg,studentHolder.likeCountTxt);


                }
            });
            studentHolder.shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.image_click));
                    // The share text is read back from the row's views, so it matches what this
                    // bind put in titleTxt and urlTxt.
                    feedFragment.sharePost(studentHolder.image,studentHolder.titleTxt.getText().toString(),studentHolder.urlTxt.getText().toString());
                }
            });
            studentHolder.commentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the comment icon only plays the click animation.
                    view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.image_click));

                }
            });
            studentHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Must be called with false once a page has arrived, or onScrolled never asks for more again.
     */
    public void setMoreLoading(boolean isMoreLoading) {
        this.isMoreLoading = isMoreLoading;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * With true, the null placeholder is appended on a posted Runnable, so the insert happens
     * after this call returns, on the calling thread's looper. That thread therefore needs a
     * Looper. With false, the last entry is removed at once, and the size then equals the old last
     * index: 11 items become 10, and position 10 is reported removed. Calling it with false on an
     * empty list throws IndexOutOfBoundsException.
     */
    public void setProgressMore(final boolean isProgress) {
        if (isProgress) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    dataList.add(null);
                    notifyItemInserted(dataList.size() - 1);
                }
            });

        } else {
            dataList.remove(dataList.size() - 1);
            notifyItemRemoved(dataList.size());
        }
    }

    /**
     * Called from onScrolled when the end of the list nears, so its implementer can fetch the next
     * page.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Holds a post row's child views, looked up once per created row.
     */
    static class StudentViewHolder extends RecyclerView.ViewHolder {
        TextView titleTxt,urlTxt,likeCountTxt,commentCountTxt,idTxt,userTitleTxt,userDescriptionTxt,dateTxt;
        ImageView image,videoPlay,imgProfile, likeIconImg,favoriteBtn,shareBtn,commentIcon;
        RelativeLayout imgMainLayout;
        LottieAnimationView likeAnimation;
        public StudentViewHolder(View v) {
            super(v);
            titleTxt    = v.findViewById(R.id.titleTxt);
            userTitleTxt=v.findViewById(R.id.userTitleTxt);
            userDescriptionTxt=v.findViewById(R.id.userDescriptionTxt);
            dateTxt=v.findViewById(R.id.dateTxt);
            likeCountTxt=v.findViewById(R.id.likeCountTxt);
            commentCountTxt=v.findViewById(R.id.commentCountTxt);
            idTxt    = v.findViewById(R.id.idTxt);
            urlTxt    = v.findViewById(R.id.urlTxt);
            image   = v.findViewById(R.id.image);
            videoPlay   = v.findViewById(R.id.videoPlay);
            imgProfile  = v.findViewById(R.id.imgProfile);
            likeIconImg=v.findViewById(R.id.likeIconImg);
            favoriteBtn=v.findViewById(R.id.favoriteBtn);
            shareBtn=v.findViewById(R.id.shareBtn);
            commentIcon=v.findViewById(R.id.commentIcon);
            imgMainLayout=v.findViewById(R.id.imgMainLayout);
            likeAnimation=v.findViewById(R.id.likeAnimation);

        }
    }
    /**
     * Holds the loading row's progress bar.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = v.findViewById(R.id.pBar);
        }
    }
}
