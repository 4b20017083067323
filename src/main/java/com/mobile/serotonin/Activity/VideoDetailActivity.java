/*
 * Displays one posted item, either an embedded video or a photo, together with its title, sender,
 * date, hashtags, collapsible description and comment list, and lets the user like, favorite,
 * complete, share and comment on it. The item either arrives through the static CacheDatas handoff
 * or is fetched by id, and loadData then fills every view from the shared `content` field. Like,
 * favorite and complete each post to the server and flip the local state only when the reply's
 * status is true. Comments are reloaded from the server after each send, but a deletion edits the
 * local list. Leaving through the back button or back key hands the possibly changed item to
 * FeedFragment before finishing.
 */
package com.mobile.serotonin.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.mobile.serotonin.Adapters.CommentAdapter;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Fragment.FeedFragment;
import com.mobile.serotonin.Helpers.CacheDatas;
import com.mobile.serotonin.Helpers.MilisDate;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Helpers.Permissons;
import com.mobile.serotonin.Models.Comment;
import com.mobile.serotonin.Models.CommentModel;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.ContentDetailModel;
import com.mobile.serotonin.Models.ResponseMessage;
import com.mobile.serotonin.Models.SendCommentModel;
import com.mobile.serotonin.Models.Sender;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;
import com.mobile.serotonin.Services.FormData;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseActivity {

    private static final int REQUEST = 112;

    @BindView(R.id.favoriteBtn)
    ImageView favoriteBtn;
    /**
     * The item on screen. Like and favorite changes are written back into it, it is serialized in
     * onSaveInstanceState, and updatedata passes it to the feed on exit.
     */
    Content content;
    @BindView(R.id.likeIcon)
    ImageView likeIcon;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.likeCountTxt)
    TextView likeCountTxt;
    @BindView(R.id.dateTxt)
    TextView dateTxt;
    @BindView(R.id.tamamlaBtn)
    TextView tamamlaBtn;
    @BindView(R.id.hashtagTxt)
    TextView hashtagTxt;
    @BindView(R.id.videoView)
    WebView videoView;
    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;
    /**
     * HTML document built in loadData around the item's embed markup and loaded into videoView.
     */
    String frameVideo=null;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;

    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;

    /**
     * Built in onCreate with both this activity and the shared comments list; deleteComment and
     * deleteCommentResponse take positions that index into `comments`.
     */
    public CommentAdapter commentAdapter;

    @BindView(R.id.descriptionTxt)
    TextView descriptionTxt;
    @BindView(R.id.descriptionArea)
    LinearLayout descriptionArea;

    @BindView(R.id.myImg)
    ImageView myImg;
    @BindView(R.id.edtComment)
    EditText edtComment;
    /**
     * Starts empty and is handed to the adapter in onCreate; getComments later replaces the
     * reference with the list parsed from the server, and changeCommentData removes entries from
     * it by position.
     */
    private List<Comment> comments =new ArrayList<>();
    @BindView(R.id.commentCountTxt)
    TextView commentCountTxt;
    @BindView(R.id.photoLayout)
    RelativeLayout photoLayout;
    @BindView(R.id.contentImg)
    ImageView contentImg;
    @BindView(R.id.sendBtn)
    ImageView sendBtn;

    /**
     * Appended to every endpoint URL. It comes from the intent extra on the fetch path or from
     * content.getId() in loadData, so requests sent before it is set carry a null id.
     */
    Long contentId = null;
    /**
     * Local copies of the like state, kept in step with `content` by checkLiked.
     */
    Boolean liked = false;
    int likeCount = 0;
    /**
     * Set from the item's sender in loadData; senderId is passed to the adapter with every comment
     * list.
     */
    Sender sender = null;
    String senderId = null;

    /**
     * Callback type that receives a chosen Content.
     */
    public interface ContentRow {
        void selectedRow(Content content);
    }
    /**
     * imageAreaHeight is recomputed for video content as 60 percent of the screen width and used
     * as the video layout's minimum height.
     */
    int imageAreaWidth = 0;
    int imageAreaHeight = 0;

    /**
     * Completion flag shown on tamamlaBtn; seeded from the item and toggled after a successful
     * complete request.
     */
    Boolean tamamlaStatus = false;

    /**
     * The value "content" means the item was handed over in CacheDatas.mContent; any other value
     * means the "contentId" extra is used to fetch it.
     */
    String page = "content";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        changeStatusColor(ContextCompat.getColor(baseActivity,R.color.black));
        // Pan mode shifts the window when the keyboard opens instead of resizing it, so the
        // comment box stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // These clients are set before any load. For video content, loadData later swaps the
        // WebViewClient for one that lets the WebView follow links itself.
        videoView.setWebViewClient(new Browser());
        videoView.setWebChromeClient(new MyWebClient());

        page = getIntent().getStringExtra("page");
        // Both branches end in loadData, either now or when the detail reply arrives, so all view
        // filling goes through that one method.
        if(page.equals("content")) {
            // Take the item from the static cache and clear it, so the handed-over item is used by
            // this screen only; a recreated screen takes it back from its saved state.
            content = savedInstanceState != null ? gson.fromJson(savedInstanceState.getString("content"), Content.class) : CacheDatas.mContent;
            CacheDatas.mContent = null;
            loadData();
        }else{
            // The id comes as a string extra and is parsed to Long; a non-numeric value throws
            // NumberFormatException here.
            contentId = Long.valueOf(getIntent().getStringExtra("contentId"));
            getContentDetail();
        }

        // A missing or empty stored profile image falls back to the bundled default picture.
        if(MyPreferenceManager.getInstance(getApplicationContext()).getProfileImage().get("profile_image") !=null &&
                !MyPreferenceManager.getInstance(getApplicationContext()).getProfileImage().get("profile_image").equals("")){
            String profile_image = MyPreferenceManager.getInstance(getApplicationContext()).getProfileImage().get("profile_image");
            Glide.with(getApplicationContext())
                    .load(profile_image)
                    .into(myImg);
        }else{
            myImg.setImageResource(R.mipmap.default_profile_image);
        }

        // The adapter is created after content has been resolved, so on the cached path senderId
        // is already set when comments are first handed over.
        commentAdapter = new CommentAdapter(getApplicationContext(),comments,VideoDetailActivity.this,this);
        commentRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        commentRecyclerView.setAdapter(commentAdapter);
        // Fixed size, a 20-view cache and a high-quality drawing cache are rendering settings
        // only; they do not change the data shown.
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setItemViewCacheSize(20);
        commentRecyclerView.setDrawingCacheEnabled(true);
        commentRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        edtComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edtComment.setSingleLine(true);
        // Single-line input with a Send IME action lets the keyboard's send key post the comment,
        // just as sendBtn does.
        edtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean status = false;
                // The send action is consumed even when the text is empty, and then nothing is
                // posted; other actions are passed on with false.
                if(i== EditorInfo.IME_ACTION_SEND){
                    if(!edtComment.getText().toString().equals("")){
                            sendComment();
                    }
                    status = true;
                }
                return status;
            }
        });
        // Both requests use contentId. On the cached path it was set by loadData above, but on the
        // fetch path it comes from the intent, because the detail reply is still pending.
        getComments();
        // Called from onCreate, so a view-count request goes out each time the screen is created,
        // including after recreation.
        videoViewCountResponse();
    }

    /**
     * Fetches the full item by contentId when it was not handed over in memory; on success it
     * stores the parsed item and runs loadData. Parse failures are only printed, and the screen
     * then stays unfilled.
     */
    public void getContentDetail(){
        Log.v("getContentDetail",Api.service_URL_CONTENT_DETAIL+contentId);
        ApiRequest.getInstance().fetch(false, Request.Method.GET, Api.service_URL_CONTENT_DETAIL+contentId, null, "Giriş İşlemi Başarısız",
                this, new Response.Listener()
                {
                    @Override
                    public void onResponse(Object o) {
                        Log.v("getContentDetail", o.toString());
                        try {
                            // The reply is wrapped in ContentDetailModel, and the item itself is
                            // its data field.
                            ContentDetailModel contentDetailModel = gson.fromJson(o.toString(),ContentDetailModel.class);
                            content = contentDetailModel.getData();
                            loadData();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("getContentDetail", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                    }
                }, new ApiRequest.apiStatus(){
                    @Override
                    public void onClick(int status, String message) {
                        Log.v("getContentDetail",status+message);
                    }
                });

    }

    /**
     * Copies the item into the local fields and views. It must run before the like, favorite,
     * share and complete handlers are used, because they all read `content` or the fields it sets
     * here.
     */
    public void loadData(){
        contentId = content.getId();
        liked = content.getIsLiked();
        titleTxt.setText(content.getTitle());
        likeCount = content.getLikeCount();

        // Without a sender, senderId keeps its previous value (null on first load) and the profile
        // image is left as set in the layout.
        if(content.getSender() != null) {
            sender = content.getSender();
            senderId = sender.getId();
            if (sender.getPp() != null && !sender.getPp().toString().equals("")) {
                Log.v("profileImage", sender.getPp());
                Glide.with(getApplicationContext())
                        .load(sender.getPp())
                        .into(imgProfile);
            } else {
                imgProfile.setImageResource(R.mipmap.serotonin_logo);
            }
        }

        // Favorite state is read straight from the item, and changeFavorite later flips the same
        // flag.
        if(content.getIsFavorited()){
             favoriteBtn.setImageResource(R.drawable.ic_favorite_active);
         }else{
             favoriteBtn.setImageResource(R.drawable.ic_favorite_passive);
         }

        // An empty subtitle hides the whole description area. Longer text is collapsed to three
        // lines with an expand link by makeTextViewResizable.
        if(!content.getSubtitle().equals("")){
            descriptionArea.setVisibility(View.VISIBLE);
            descriptionTxt.setText(content.getSubtitle());

            if(descriptionTxt.getLineCount()>3) {
                makeTextViewResizable(descriptionTxt, 3, "Devamını Gör", true);
            }
        }else{
            descriptionArea.setVisibility(View.GONE);
        }

        // Only "video" and "photo" change the two layouts; any other type leaves both as the
        // layout file defines them.
        if(content.getContentType().equals("video")) {
            videoLayout.setVisibility(View.VISIBLE);
            photoLayout.setVisibility(View.GONE);
            Log.v("videoLayout", getScreenWidth() + " - " + imageAreaHeight);
            frameVideo = content.getEmbedUrl();
            // The embed markup is wrapped in a zero-margin body so the player fills the WebView
            // with no border.
            frameVideo = "<html><body style=\"margin: 0; padding: 0\">" + frameVideo + "<body><html>";
            videoView.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
            // JavaScript is enabled because embedded players need it to run.
            videoView.getSettings().setJavaScriptEnabled(true);
            videoView.loadData(frameVideo, "text/html", "utf-8");
            imageAreaWidth = photoLayout.getMeasuredWidth();
            // Integer arithmetic divides first, so a width of 1080 gives 10 * 60 = 600 and a width
            // of 1099 also gives 600.
            imageAreaHeight = getScreenWidth() / 100 * 60;
            videoLayout.setMinimumHeight(imageAreaHeight);
            videoView.setBackgroundColor(Color.BLACK);
        }else if(content.getContentType().equals("photo")){
            photoLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            // A photo without a thumbnail URL leaves contentImg empty, and sharePostWithImage then
            // falls back to a text-only share.
            if(content.getThumbUrl() != null){
                Glide.with(getApplicationContext())
                        .load(content.getThumbUrl())
                        .into(contentImg);
            }
        }

        // The create date is turned into milliseconds and shown as a relative span such as "5
        // minutes ago".
        Long d_time = MilisDate.convertTimeToMilis(content.getCreateDate());
        dateTxt.setText(""+ DateUtils.getRelativeTimeSpanString(d_time));
        // checkLiked also writes liked and likeCount back into content, and that is a no-op here
        // because they came from it.
        checkLiked(liked, likeCount);
        tamamlaStatus = content.getIsCompleted();
        changeTamamla();
        if (content.getHastags() != null) {
            if (!content.getHastags().equals("")) {
                String hashdata = "";
                // Tags are comma separated and each one is prefixed with " #": "a,b" becomes " #a
                // #b". Spaces after commas are kept, so "a, b" becomes " #a # b".
                String[] tagData = content.getHastags().split(",");
                for (int i = 0; i < tagData.length; i++) {
                    hashdata = hashdata + " #" + tagData[i];
                }
                hashtagTxt.setText(hashdata);
                hashtagTxt.setVisibility(View.VISIBLE);
            } else {
                hashtagTxt.setVisibility(View.GONE);
            }
        } else {
            hashtagTxt.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.sendBtn)
    public void sendBtnClick(){
        // An empty comment box sends nothing.
        if(!edtComment.getText().toString().equals("")){
            sendComment();
        }
    }

    /**
     * Empties the shown list first, so old rows disappear while the request runs. On success it
     * replaces `comments` with the server list and refreshes the adapter and the count text.
     */
    public void getComments(){
        if(comments != null){
            comments.clear();
            commentAdapter.addAll(comments,senderId);
        }
        Log.v("getComments",Api.service_URL_COMMENT+contentId);
        ApiRequest.getInstance().fetch(false, Request.Method.GET, Api.service_URL_COMMENT+contentId, null, "Giriş İşlemi Başarısız",
                this, new Response.Listener()
                {
                    @Override
                    public void onResponse(Object o) {
                        Log.v("getComments", o.toString());
                        try {
                            CommentModel commentModel = gson.fromJson(o.toString(),CommentModel.class);
                            // From here on `comments` is the parsed list, and deletion positions
                            // refer to it.
                            comments = commentModel.getData();
                            commentAdapter.addAll(comments,senderId);
                            commentCountTxt.setText("Yorumlar "+comments.size());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("getComments", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                    }
                }, new ApiRequest.apiStatus(){
                    @Override
                    public void onClick(int status, String message) {
                        Log.v("getComments",status+message);
                    }
                });
    }


    @OnClick(R.id.backBtn)
    public void backBtnClick(){
        // Hands the item to the feed and then finishes.
        updatedata();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the item as JSON, and onCreate reads it back on the cached path instead of
        // CacheDatas.
        outState.putString("content", gson.toJson(content));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed here so the feed is updated before finishing, once, on its
        // release.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            updatedata();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    @OnClick(R.id.likeIcon)
    public void likeIconClick(View view){
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_click);
        view.startAnimation(myAnim);
        changeLike();
    }

    /**
     * Toggles the like on the server. Only a reply whose status is true flips the local state:
     * liked false with 5 likes becomes liked true with 6, and the next success returns it to 5.
     */
    public void changeLike(){
        Log.v("changeLike",Api.service_URL_LIKE+contentId);
        ApiRequest.getInstance().fetch(false, Request.Method.POST, Api.service_URL_LIKE+contentId, null, "Giriş İşlemi Başarısız",
                this, new Response.Listener()
                {
                    @Override
                    public void onResponse(Object o) {
                        Log.v("changeLike", o.toString());
                        try {
                            Boolean status = gson.fromJson(o.toString(), ResponseMessage.class).getStatus();
                            if (status) {
                                liked = !liked;
                                if (liked)
                                    likeCount++;
                                else
                                    likeCount--;
                                checkLiked(liked, likeCount);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("changeLike", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                    }
                }, new ApiRequest.apiStatus(){
                    @Override
                    public void onClick(int status, String message) {
                        Log.v("changeLike",status+message);
                    }
                });
    }

    /**
     * Updates the icon and count text and copies both values into `content`, so the feed receives
     * them through updatedata.
     */
    public void checkLiked(Boolean liked,int likeCount){
        if(liked){
            likeIcon.setImageResource(R.drawable.ic_like_active);
        }else{
            likeIcon.setImageResource(R.drawable.ic_like_passive);
        }
        content.setIsLiked(liked);
        content.setLikeCount(likeCount);
        likeCountTxt.setText(likeCount+" beğenme");
    }

    /**
     * Posts the typed text for this item. On success it clears the box, hides the keyboard and
     * reloads the whole list, so the new comment and the count come from the server.
     */
    public void sendComment(){
        String comment = edtComment.getText().toString();
        ApiRequest.getInstance().fetch(true, Request.Method.POST, Api.service_URL_COMMENT+contentId, FormData.Comment(contentId,comment), "Giriş İşlemi Başarısız",
                this, new Response.Listener()
                {
                    @Override
                    public void onResponse(Object o) {
                        Log.v("sendComment", o.toString());
                        try {
                            SendCommentModel commentModel = gson.fromJson(o.toString(), SendCommentModel.class);
                            Boolean status = commentModel.getStatus();
                            if (status) {
                                edtComment.setText("");
                                hideKeyboard();
                                getComments();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("sendComment", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                    }
                }, new ApiRequest.apiStatus(){
                    @Override
                    public void onClick(int status, String message) {
                        Log.v("sendComment",status+message);
                    }
                });
    }

    @OnClick(R.id.favoriteBtn)
    public void favoriteBtnClick(View view){
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_click);
        view.startAnimation(myAnim);
        changeFavorite();
    }

    /**
     * Like changeLike, a true status flips the item's favorite flag, and the icon is then redrawn
     * from that flag.
     */
    public void changeFavorite(){
        ApiRequest.getInstance().fetch(false, Request.Method.POST, Api.service_URL_FAVORITE+contentId, null, "Giriş İşlemi Başarısız",
                this, new Response.Listener()
                {
                    @Override
                    public void onResponse(Object o) {
                        Log.v("changeFavorite", o.toString());
                        try {
                            Boolean status = gson.fromJson(o.toString(), ResponseMessage.class).getStatus();
                            if (status){
                                if(content.getIsFavorited()){
                                    content.setIsFavorited(false);
                                }else{
                                    content.setIsFavorited(true);
                                }
                            if(content.getIsFavorited()){
                                favoriteBtn.setImageResource(R.drawable.ic_favorite_active);
                            }else{
                                favoriteBtn.setImageResource(R.drawable.ic_favorite_passive);
                            }
                        }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("changeFavorite", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                    }
                }, new ApiRequest.apiStatus(){
                    @Override
                    public void onClick(int status, String message) {
                        Log.v("changeFavorite",status+message);
                    }
                });
    }
    /**
     * FeedFragment.updateData is called statically with the current item before the activity
     * finishes.
     */
    public void updatedata() {
        FeedFragment.updateData(content);
        finish();
    }

    /**
     * Shows a confirmation dialog for the comment at `position`. Confirming dismisses it and sends
     * the delete, and cancel only dismisses it.
     */
    public void deleteComment(int position){
        final Dialog selectDelete = new Dialog(VideoDetailActivity.this);
        selectDelete.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectDelete.setContentView(R.layout.delete_dialog);
        // A transparent window background lets the dialog layout's own shape show.
        selectDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = selectDelete.findViewById(R.id.title);
        TextView cancelTitle = selectDelete.findViewById(R.id.cancelTitle);
        TextView selectTitle = selectDelete.findViewById(R.id.selectTitle);
        title.setText("Bu yorumu silmek istiyor musunuz?");
        title.setTypeface(null, Typeface.BOLD);
        cancelTitle.setTypeface(null, Typeface.BOLD);
        selectTitle.setTypeface(null, Typeface.BOLD);
        RelativeLayout selectBtn = selectDelete.findViewById(R.id.selectBtn);
        RelativeLayout cancelBtn = selectDelete.findViewById(R.id.cancelBtn);
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDelete.dismiss();
                deleteCommentResponse(position);

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDelete.dismiss();
            }
        });
        selectDelete.show();
    }

    /**
     * The comment id is read from `comments` when the request is made, and the same position is
     * removed on success. Every failure path (false status, parse error, network error) shows a
     * warning and leaves the list unchanged.
     */
    public void deleteCommentResponse(int position){
        Long commentId = comments.get(position).getId();
        Log.v("deleteCommentResponse",Api.service_URL_DELETE_COMMENT+commentId);
        ApiRequest.getInstance().fetch(false, Request.Method.DELETE, Api.service_URL_DELETE_COMMENT+commentId, null, "Giriş İşlemi Başarısız",
                this, new Response.Listener()
                {
                    @Override
                    public void onResponse(Object o) {
                        Log.v("deleteCommentResponse", o.toString());
                        try {
                            Boolean requestStatus = gson.fromJson(o.toString(),ResponseMessage.class).getStatus();
                            if(requestStatus){
                                changeCommentData(position);
                            }else{
                                warningMessage("Bir Hata Oluştu");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            warningMessage("Bir Hata Oluştu");
                        }
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("deleteCommentResponse", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                        warningMessage("Bir Hata Oluştu");
                    }
                }, new ApiRequest.apiStatus(){
                    @Override
                    public void onClick(int status, String message) {
                        Log.v("deleteCommentResponse",status+message);
                    }
                });
    }

    /**
     * Removes the entry locally and resubmits the list instead of reloading from the server; the
     * count text follows comments.size().
     */
    public void changeCommentData(int position){
        successMessage("Yorum Silindi");
        comments.remove(position);
        commentAdapter.addAll(comments,senderId);
        commentCountTxt.setText("Yorumlar "+comments.size());
    }
    @OnClick(R.id.shareBtn)
    public void shareBtnClick(View view){
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_click);
        view.startAnimation(myAnim);
        sharePermission();
    }

    /**
     * Returns true below API 23, or when the context or the permission array is null, without
     * checking anything. Otherwise it returns false on the first permission not granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Wraps the text in a SpannableStringBuilder and makes the first occurrence of spanableText
     * clickable. Clicking restores the full text kept in the view's tag and re-collapses or
     * re-expands it. The maxLine argument is not read here.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {

            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    // Reapplying the same layout params makes the view remeasure for the restored
                    // full text.
                    tv.setLayoutParams(tv.getLayoutParams());
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    // "See more" expands with maxLine -1, which takes the all-lines branch and
                    // appends "Daralt". Collapsing goes back to three lines with "Devamını Gör".
                    if (viewMore) {
                        makeTextViewResizable(tv, -1, "Daralt", false);
                    } else {
                        makeTextViewResizable(tv, 3, "Devamını Gör", true);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }

    /**
     * Trims a TextView to maxLine lines and appends a clickable label once layout has run, because
     * line ends are unknown before then. The first call stores the full text in the tag, and later
     * calls reuse it.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself so the trim runs only once per call and does not
                // loop on its own setText.
                obs.removeGlobalOnLayoutListener(this);
                String text;
                int lineEndIndex=0;
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex- expandText.length() + 1)  + " " + expandText;
                } else {
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                }
                tv.setText(text);
                // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(
                        addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,viewMore), TextView.BufferType.SPANNABLE);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (permsRequestCode) {
            // 22 matches the request code used in sharePermission. A granted storage permission
            // shares the image as well, and a denial still shares the text with the link.
            case 22: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sharePostWithImage(contentImg);

                } else {
                    sharePost();
                }
            }
        }
    }

    /**
     * Without storage permission it asks first, and the share continues in
     * onRequestPermissionsResult. With permission already held, the image is shared too.
     */
    public void sharePermission() {
        if (!Permissons.Check_STORAGE(VideoDetailActivity.this)) {
            Permissons.Request_STORAGE(VideoDetailActivity.this, 22);
        } else {
            sharePostWithImage(contentImg);
        }
    }
    /**
     * Builds a plain-text share with the item title and a deep link made from the base URL and the
     * item id, then opens the system chooser.
     */
    public void sharePost(){
        String shareURL = Api.BASEURL+"deep.php?content="+content.getId().toString();
        String body = "Serotonin Online\n"+content.getTitle()+" adlı gönderiyi seninle paylaştı\n"+shareURL;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(sharingIntent, "Serotonin Online"));
    }

    /**
     * Same text as sharePost, plus the shown image saved to the device's media store and attached
     * as EXTRA_STREAM. Any failure, such as an empty or non-bitmap drawable, is logged and the
     * share goes ahead with text only.
     */
    public void sharePostWithImage(ImageView imageView){
        String shareURL = Api.BASEURL+"deep.php?content="+content.getId().toString();
        String body = "Serotonin Online\n"+content.getTitle()+" adlı gönderiyi seninle paylaştı\n"+shareURL;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        try{
            Drawable drawable = imageView.getDrawable();
            Bitmap icon = ((BitmapDrawable)drawable).getBitmap();
            // insertImage saves a copy of the bitmap in the shared image collection and returns
            // its content URI as a string.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), icon, "Design", null);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        }catch (Exception e){
            Log.v("shareException",e.getMessage());
        }
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(sharingIntent, "Serotonin Online"));
    }


    /**
     * Posts to the counter endpoint for this item; the reply is only logged.
     */
    public void videoViewCountResponse(){
        ApiRequest.getInstance().fetch(false, Request.Method.POST, Api.service_URL_COUNTER+contentId, null, "Giriş İşlemi Başarısız",
                this, new Response.Listener()
                {
                    @Override
                    public void onResponse(Object o) {
                        Log.v("videoViewCountResponse", o.toString());
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("videoViewCountResponse", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                    }
                }, new ApiRequest.apiStatus(){
                    @Override
                    public void onClick(int status, String message) {
                        Log.v("videoViewCountResponse",status+message);
                    }
                });
    }

    @OnClick(R.id.tamamlaBtn)
    public void tamamlaBtnClick(){
        changeCompleted();
    }

    /**
     * Toggles completion on the server. A true status flips tamamlaStatus and redraws the button.
     */
    public void changeCompleted(){
        Log.v("changeCompleted",Api.service_URL_COMPLETE+contentId);
        ApiRequest.getInstance().fetch(true, Request.Method.POST, Api.service_URL_COMPLETE+contentId, null, "Giriş İşlemi Başarısız",
                this, new Response.Listener()
                {
                    @Override
                    public void onResponse(Object o) {
                        Log.v("changeCompleted", o.toString());
                        try {
                            Boolean status = gson.fromJson(o.toString(), ResponseMessage.class).getStatus();
                            if (status) {
                                tamamlaStatus = !tamamlaStatus;
                                changeTamamla();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("changeCompleted", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
                    }
                }, new ApiRequest.apiStatus(){
                    @Override
                    public void onClick(int status, String message) {
                        Log.v("changeCompleted",status+message);
                    }
                });
    }

    /**
     * Chooses text, text color and background from tamamlaStatus. It has no side effects beyond
     * the button.
     */
    public void changeTamamla(){
        if(tamamlaStatus){
            tamamlaBtn.setText("Tamamlandı");
            tamamlaBtn.setTextColor(ContextCompat.getColor(baseActivity,R.color.black));
            tamamlaBtn.setBackgroundResource(R.drawable.tamamlandi_bg);
        }else{
            tamamlaBtn.setText("Tamamla");
            tamamlaBtn.setTextColor(ContextCompat.getColor(baseActivity,R.color.white));
            tamamlaBtn.setBackgroundResource(R.drawable.tamamla_bg);
        }
    }

    /**
     * Loads every requested URL inside the same WebView instead of handing it to another app.
     */
    class Browser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Handles the player's fullscreen request by laying its view over the whole window, and
     * restores the window when fullscreen ends.
     */
    public class MyWebClient extends WebChromeClient {
        /**
         * Non-null only while a fullscreen view is shown, and it guards against showing a second
         * one.
         */
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // drawable resource used as the video poster
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }



        /**
         * Removes the fullscreen view and restores the saved system UI flags and orientation, then
         * tells the player the view is gone.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A second show request while one is active closes the current fullscreen view
            // instead.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // Visibility flags, orientation and callback are saved before anything changes, so
            // onHideCustomView can restore them.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // immersive fullscreen: hide navigation and status bars
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

}
