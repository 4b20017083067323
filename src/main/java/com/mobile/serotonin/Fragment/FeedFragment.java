/*
 * Shows the content feed in a single-column list and handles the per-item actions: opening an
 * item, toggling favorite and like through POST requests, and sharing. The item list and the
 * adapter are static fields, so every instance and the static updateData work on one list and one
 * adapter. The adapter is also given this fragment. The feed is fetched once per created view.
 * Later changes reach rows in two ways: the passed-in icon and text views are updated directly
 * after the server reports success, or updateData replaces an item and notifies its row.
 */
package com.mobile.serotonin.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.Adapters.FeedAdapter;
import com.mobile.serotonin.BaseFragment;
import com.mobile.serotonin.Helpers.CacheDatas;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.ContentModel;
import com.mobile.serotonin.Models.ResponseMessage;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class FeedFragment extends BaseFragment {

    private static final String TAG = "FeedFragment";
    /**
     * Cached root view. When it is already set, onCreateView skips all setup and the fetch.
     */
    View view = null;
    int fragCount;
    public static FeedAdapter contentAdapter;

    /**
     * Created once with the class and shared by every instance. The static adapter field points at
     * the adapter built by the most recently created view.
     */
    public static List<Content> contents = new ArrayList<>();

    @BindView(R.id.feedRecyclerView) RecyclerView feedRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (view == null) {

            view = inflater.inflate(R.layout.fragment_feed, container, false);
            ButterKnife.bind(this, view);

            if(getArguments() != null)
            {
                fragCount = getArguments().getInt("com.adisyon.posa");
            }

            contentAdapter = new FeedAdapter(getActivity().getApplicationContext(), contents, FeedFragment.this);
            feedRecyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 1));
            feedRecyclerView.setAdapter(contentAdapter);

            feedRecyclerView.setHasFixedSize(true);
            feedRecyclerView.setItemViewCacheSize(20);
            feedRecyclerView.setDrawingCacheEnabled(true);
            feedRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            // The only place the feed is fetched. A fragment whose view is cached shows its
            // earlier rows without a new request.
            getContent();


        }

        return view;
    }

    public void getContent(){
        String apiUrl = Api.service_URL_CONTENT;
        Log.v("getContent",apiUrl);



        // The parsed data refills the static list that the adapter shows, so the position-based
        // handlers below and updateData work on the rows as shown.
        ApiRequest.getInstance().fetch(true,Request.Method.GET,apiUrl, null, "Giriş İşlemi Başarısız", getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getContent",response.toString());

                try {

                    ContentModel contentModel = gson.fromJson(response.toString(), ContentModel.class);
                    // A parse failure is only logged and leaves the adapter as it was. A network
                    // error likewise only logs.
                    contentAdapter.addAll(contentModel.getData());


                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("getContent",error + " "+(error.networkResponse != null ? error.networkResponse.statusCode : ""));


            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("getContent",code + message);
            }
        });
    }

    public void gotoVideoDetail(int position){

        // A "zoom" item opens its URL in whatever app handles ACTION_VIEW, and does nothing when
        // the URL is null. Every other type, "video" included, goes to the detail screen after the
        // item is stored in CacheDatas.mContent.
        if(contents.get(position).getContentType().equals("zoom")){
            if(contents.get(position).getContentUrl() != null){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contents.get(position).getContentUrl())));
            }
        }else{

            CacheDatas.mContent = contents.get(position);
            NavigationHelper.shared.VideoDetailActivity(getActivity(),"content",null);
        }
    }

    public void changeFavorite(int position, ImageView favoriteBtn){
        // The id is appended to the endpoint as text, so content 42 posts to the favorite URL
        // followed by "42".
        Long contentId = contents.get(position).getId();
        String apiUrl = Api.service_URL_FAVORITE + contentId;
        ApiRequest.getInstance().fetch(false, Request.Method.POST, apiUrl, null,
                "Giriş İşlemi Başarısız", getActivity(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.v("changeFavorite", response.toString());

                        try {

                            ResponseMessage responseMessage =  gson.fromJson(response.toString(),ResponseMessage.class);
                            // The flag flips only after the server reports success. The callback
                            // looks the item up by position again at response time, so it acts on
                            // whatever item sits at that index then.
                            if(responseMessage.getStatus()){

                                if (contents.get(position).getIsFavorited()){
                                    contents.get(position).setIsFavorited(false);
                                }else{
                                    contents.get(position).setIsFavorited(true);
                                }

                                // The icon follows the new flag. It is set on the view passed in,
                                // without notifying the adapter.
                                if (contents.get(position).getIsFavorited()){
                                    favoriteBtn.setImageResource(R.drawable.ic_favorite_active);
                                }else{
                                    favoriteBtn.setImageResource(R.drawable.ic_favorite_passive);
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("changeFavorite",error + " "+(error.networkResponse != null ? error.networkResponse.statusCode : ""));


            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("changeFavorite",code + message);
            }
        });
    }

    public void changeLike(int position, ImageView likeIcon, TextView likeCountTxt){
        Long contentId = contents.get(position).getId();
        String apiUrl = Api.service_URL_LIKE + contentId;
        ApiRequest.getInstance().fetch(false, Request.Method.POST, apiUrl, null,
                "Giriş İşlemi Başarısız", getActivity(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.v("changeLike", response.toString());

                        try {



                            ResponseMessage responseMessage =  gson.fromJson(response.toString(),ResponseMessage.class);
                            if(responseMessage.getStatus()){

                                // Example: an item not liked with 4 likes becomes liked with 5,
                                // and the label shows 5 followed by a fixed suffix. Unliking it
                                // then goes back to 4.
                                if (contents.get(position).getIsLiked()){
                                    contents.get(position).setIsLiked(false);
                                    contents.get(position).setLikeCount(contents.get(position).getLikeCount() - 1);

                                }else{
                                    contents.get(position).setIsLiked(true);
                                    contents.get(position).setLikeCount(contents.get(position).getLikeCount() + 1);

                                }

                                if (contents.get(position).getIsLiked()){
                                    likeIcon.setImageResource(R.drawable.ic_like_active);
                                }else{
                                    likeIcon.setImageResource(R.drawable.ic_like_passive);
                                }
                                likeCountTxt.setText(contents.get(position).getLikeCount() + " Beğenme");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("changeLike",error + " "+(error.networkResponse != null ? error.networkResponse.statusCode : ""));


            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("changeLike",code + message);
            }
        });
    }

    public void sharePost(ImageView imageView, String title, String url){
        // The same text body serves both the image share and the text-only fallback.
        String shareBody = "Serotonin Online\n"+title+" adlı gönderiyi seninle paylaştı\n"+url;

        try {
            // The cast expects the image view to hold a BitmapDrawable. Any exception in this
            // block, including a failed cast, sends the text-only share instead.
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            // Each image share writes a new image titled "Design" into the device media store and
            // shares the URI string it returns.
            String pathofBmp = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "Design", null);
            Uri bmpUri = Uri.parse(pathofBmp);


            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT,   shareBody);

            // Gives the app chosen in the chooser read access to the shared image URI.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser is started through the activity here, while the text fallback uses the
            // fragment's own startActivity.
            getActivity().startActivity(Intent.createChooser(shareIntent, "Serotonin Online"));
        }catch (Exception e){
            Log.v("shareException",e.getMessage());
            sharePost(shareBody);
        }


    }

    /**
     * Text-only share with an empty subject. It also serves as the fallback when the image share
     * throws.
     */
    public void sharePost(String shareBody){
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        String shareSub = "";
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, "Serotonin Online"));
    }

    /**
     * Replaces the first item whose id, compared as text, equals the updated item's id, and
     * refreshes only that row. With no match nothing changes. Example: for ids 5, 7, 9 and an
     * update for 7, index 1 is replaced and row 1 is notified.
     */
    public static void updateData(Content updatedContent){
        for(int i = 0; i< contents.size(); i++){
            if(contents.get(i).getId().toString().equals(updatedContent.getId().toString())){
                contents.set(i,updatedContent);
                contentAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
