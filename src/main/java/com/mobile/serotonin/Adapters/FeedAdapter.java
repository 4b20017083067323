/*
 * Binds a list of Content posts to row_feed rows in a RecyclerView, showing title, share URL,
 * sender name and photo, relative date, like and comment counts, and like and favorite icons. A
 * row's thumbnail loads only after its image area has been laid out, because the image's minimum
 * height comes from the measured width. Taps on the favorite, like, share, comment and image views
 * go to the FeedFragment passed in, with the bound position or the views to update. addAll
 * replaces the whole list and redraws every row.
 */
package com.mobile.serotonin.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mobile.serotonin.Fragment.FeedFragment;
import com.mobile.serotonin.Helpers.MilisDate;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.Sender;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Utils.GlideApp;
import com.mobile.serotonin.Utils.GlideRequest;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.MyViewHolder> {
    private SparseBooleanArray selectedItems;
    private Context mContext;
    /**
     * Holds Content objects, and onBindViewHolder casts each entry, so any other element type
     * throws ClassCastException at bind time. It is public, so callers can change it directly as
     * well as through addAll.
     */
    public List dataList;
    /**
     * Receives every row's tap events, so it must be non-null before any row is tapped.
     */
    FeedFragment feedFragment;
    /**
     * Shared by all rows. Each layout callback overwrites both values with the latest measured
     * row, so they hold no per-row state.
     */
    int imageAreaWidth = 0;
    int imageAreaHeight = 0;
    private static int currentSelectedIndex = -1;

    private SparseBooleanArray animationItemsIndex;
    boolean isDoubleTap = false;
    Handler mHandler = new Handler(Looper.getMainLooper());
    float fotoBoyutGenislik=0;
    float fotoBoyutYukseklik=0;
    /**
     * Looks up the row's child views once when the row is created, so binding doesn't repeat
     * findViewById. A long press on the whole row only gives haptic feedback.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView titleTxt, idTxt,userTitleTxt,userDescriptionTxt,dateTxt,likeCountTxt,commentCountTxt;
        public ImageView feedImage, videoPlay,imgProfile,likeIconImg,favoriteBtn,shareBtn,commentIcon;
        public RelativeLayout imgMainLayout;
        public LottieAnimationView likeAnimation;
        ProgressBar mProgress;


        public MyViewHolder(View view) {
            super(view);
            titleTxt    = view.findViewById(R.id.titleTxt);
            feedImage   = view.findViewById(R.id.feedImage);
            videoPlay   = view.findViewById(R.id.videoPlay);
            imgProfile  = view.findViewById(R.id.imgProfile);
            userTitleTxt=view.findViewById(R.id.userTitleTxt);
            userDescriptionTxt=view.findViewById(R.id.userDescriptionTxt);
            dateTxt=view.findViewById(R.id.dateTxt);
            likeIconImg=view.findViewById(R.id.likeIconImg);
            likeCountTxt=view.findViewById(R.id.likeCountTxt);
            commentCountTxt=view.findViewById(R.id.commentCountTxt);


            imgMainLayout=view.findViewById(R.id.imgMainLayout);

            favoriteBtn=view.findViewById(R.id.favoriteBtn);
            shareBtn=view.findViewById(R.id.shareBtn);
            likeAnimation=view.findViewById(R.id.likeAnimation);
            commentIcon=view.findViewById(R.id.commentIcon);
            idTxt = view.findViewById(R.id.idTxt);
            mProgress = itemView.findViewById(R.id.movie_progress);
            view.setOnLongClickListener(this);
        }
        @Override
        public boolean onLongClick(View v) {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            // Returning true marks the long press as consumed.
            return true;
        }

    }



    /**
     * The given list is kept rather than copied, so the caller's later changes show up on the next
     * bind or count, and addAll writes into that same list.
     */
    public FeedAdapter(Context mContext, List dataList,FeedFragment feedFragment) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.feedFragment=feedFragment;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_feed, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position indexes straight into dataList, and getItemCount keeps it in range.
        final Content feed = (Content) dataList.get(position);

        holder.titleTxt.setText(feed.getTitle());
        holder.idTxt.setText(feed.getShareUrl()+"");

        // Without a thumbnail URL, no image load starts for this row and its image is cleared.
        if (feed.getThumbUrl()!=null) {
            Log.v("fotoUrl", feed.getThumbUrl());
            // Shown again for each load, since the earlier load of a recycled row hid it.
            holder.mProgress.setVisibility(View.VISIBLE);
            // The measured size is zero until layout runs, so the height calculation and the load
            // wait for the next global layout pass.
            holder.imgMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself on its first call, so its work runs once per
                        // bind. Below API 16 the older removeGlobalOnLayoutListener name is used,
                        // because the newer one is absent there.
                        holder.imgMainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        holder.imgMainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // Width and height are now available, and any properties
                    // related to those values will be calculated here
                   imageAreaWidth = holder.imgMainLayout.getMeasuredWidth();
                   // Integer division truncates first. A width of 1080 gives 1080/100 = 10, then
                   // 10*60 = 600 pixels rather than 648, and any width under 100 gives 0.
                   imageAreaHeight = (imageAreaWidth / 100) * 60;
                    holder.feedImage.setMinimumHeight(imageAreaHeight);
                    // Both callbacks hide the spinner and return false, so Glide still sets the
                    // drawable or error state on the target itself.
                    loadImage(feed.getThumbUrl())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.mProgress.setVisibility(View.GONE);
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.mProgress.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(holder.feedImage);

                }
            });
        } else {
            Glide.with(mContext).clear(holder.feedImage);
        }
        if (feed.getSender()!=null) {
            Sender sender=feed.getSender();
            // A null or empty photo URL falls back to the app logo. The explicit else also
            // replaces a photo left behind by a recycled row.
            if (sender.getPp()!=null && !sender.getPp().equals("")) {
                Log.v("profileImage",sender.getPp());
                Glide.with(mContext)
                        .load(sender.getPp()).into(holder.imgProfile);

            }else {
                holder.imgProfile.setImageResource(R.mipmap.serotonin_logo);
            }
            holder.userTitleTxt.setText(sender.getName() + " " + sender.getSurname());
            holder.userDescriptionTxt.setText(sender.getUserInfo());
        } else {
            // Without a sender, every sender field is reset, so a recycled row keeps nothing from
            // its previous post.
            holder.imgProfile.setImageResource(R.mipmap.serotonin_logo);
            holder.userTitleTxt.setText("");
            holder.userDescriptionTxt.setText("");
        }


        // The Long is unboxed for getRelativeTimeSpanString, which renders the time relative to
        // now, such as "3 hours ago". A null value would throw NullPointerException.
        Long createDate= MilisDate.convertTimeToMilis((feed.getCreateDate())) ;
        holder.dateTxt.setText(DateUtils.getRelativeTimeSpanString(createDate)+"");
        // Shows the count followed by a fixed label, while the comment count below has no label.
        holder.likeCountTxt.setText(feed.getLikeCount()+" Beğenme");
        holder.commentCountTxt.setText(feed.getCommentCount()+"");

        // Both branches set an icon, so a recycled row never shows the previous post's state. The
        // favorite icon below follows the same rule.
        if (feed.getIsLiked()) {
            holder.likeIconImg.setImageResource(R.drawable.ic_like_active);
        } else {
            holder.likeIconImg.setImageResource(R.drawable.ic_like_passive);
        }

        if (feed.getIsFavorited()) {
            holder.favoriteBtn.setImageResource(R.drawable.ic_favorite_active);
        } else {
            holder.favoriteBtn.setImageResource(R.drawable.ic_favorite_passive);
        }

        // Listeners are reattached on each bind, replacing those of the row's previous post, and
        // each one captures the position given to this bind.
        holder.favoriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.image_click));
                // The button itself is passed so the fragment can swap its icon.
                feedFragment.changeFavorite(position,holder.favoriteBtn);
               }
        });
        holder.likeIconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.image_click));
                // Passes the icon and the count view so the fragment can update both in place.
                feedFragment.changeLike(position,holder.likeIconImg,holder.likeCountTxt);
                }
        });

        holder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.image_click));
                // Shares using the texts already shown in the row: the title, and idTxt, which in
                // this adapter holds the share URL.
                feedFragment.sharePost(holder.feedImage,holder.titleTxt.getText().toString(),holder.idTxt.getText().toString());
                }
        });
        holder.commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.image_click));
                feedFragment.gotoVideoDetail(position);

            }
        });
        holder.feedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image opens the same detail screen as the comment icon, but without
                // the click animation.
                feedFragment.gotoVideoDetail(position);
            }
        });
    }

    /**
     * Replaces the contents in place and then redraws everything. Because the list is cleared
     * first, passing this adapter's own dataList leaves it empty.
     */
    public void addAll(List dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Builds a center-cropped request through GlideApp, and the caller adds the listener and
     * target. The URL must be non-null, which the thumbnail check in onBindViewHolder guarantees.
     */
    private GlideRequest<Drawable> loadImage(@NonNull String url) {
        return GlideApp
                .with(mContext)
                .load(url)
                .centerCrop();
    }
}
