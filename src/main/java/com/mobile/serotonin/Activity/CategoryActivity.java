/*
 * Lets the user pick categories from a server-loaded grid and saves the chosen ids to the user
 * record. onResume fetches the list through getCategory, which stores it in categories, hands it
 * to the adapter and calls selectedData to count items that arrive already selected. Each tap then
 * flips one item in selectedCategory and keeps selectedSize in step with it. The next button is
 * enabled only while at least two items are selected; its click collects the selected ids, and
 * updateCategory sends them with a PUT. On a true status, loadData marks the choice in preferences
 * and leaves. The "type" intent extra decides whether the back button shows and whether the main
 * screen opens after saving.
 */
package com.mobile.serotonin.Activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mobile.serotonin.Adapters.CategoryAdapter;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Helpers.RecyclerItemClickListener;
import com.mobile.serotonin.Models.Category;
import com.mobile.serotonin.Models.CategoryModel;
import com.mobile.serotonin.Models.ResponseMessage;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;
import com.mobile.serotonin.Services.FormData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CategoryActivity extends BaseActivity {

    public static CategoryActivity infoActivity;
    public String TAG = "InfoActivity";
    /**
     * Filled by ButterKnife.bind in onCreate through CategoryActivity_ViewBinding, so these are
     * null before that call and again after unbind.
     */
    @BindView(R.id.recyclerView)RecyclerView recyclerView;
    @BindView(R.id.nextBtn)TextView nextBtn;
    @BindView(R.id.backBtn)ImageView backBtn;
    public CategoryAdapter categoryAdapter;
    /**
     * Starts empty and is replaced by the server list in getCategory; positions from grid taps
     * index into whichever list is held here at that moment.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * Count of items whose selected flag is on; it decides whether the next button is enabled.
     */
    int selectedSize = 0;
    /**
     * Overwritten in onCreate from the "type" intent extra; "launch" hides the back button and
     * makes loadData open the main screen.
     */
    String type = "launch";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        changeStatusColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));

        // The adapter starts with the initial empty list; later data reaches it through addAll in
        // getCategory.
        categoryAdapter = new CategoryAdapter(getApplicationContext(),categories);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Short taps toggle an item's selection; long taps do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.w("categoryPosition",position+"");
                selectedCategory(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // The extra must be present, since equals is called on it right below.
        type = getIntent().getStringExtra("type");
        if(type.equals("launch")){
            backBtn.setVisibility(View.GONE);
        }else{
            backBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Toggles the item at the tapped position and adjusts the count by one instead of recounting,
     * then redraws the grid and restyles the next button. Example: with one item selected, tapping
     * a second raises selectedSize to 2, which passes the > 1 test and enables next; tapping it
     * again drops the count to 1 and disables the button.
     */
    public void selectedCategory(int position){
        categories.get(position).setIsSelected(!categories.get(position).getIsSelected());
        if(categories.get(position).getIsSelected()){
            selectedSize = selectedSize + 1;
        }else{
            selectedSize = selectedSize - 1;
        }
        // notifyDataSetChanged redraws every cell, so the toggled item shows its new state.
        categoryAdapter.notifyDataSetChanged();
        if(selectedSize > 1){
            nextBtn.setBackgroundResource(R.drawable.category_selected);
            nextBtn.setClickable(true);
            nextBtn.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        }else{
            nextBtn.setBackgroundResource(R.drawable.category_unselected);
            // Turning clickable off keeps the button from firing nextBtnClick while fewer than two
            // items are chosen.
            nextBtn.setClickable(false);
            nextBtn.setTextColor(ContextCompat.getColor(baseActivity, R.color.light_grey));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen fetches the list again and recounts
        // the selection.
        getCategory();
    }

    /**
     * Sends a GET to the category endpoint. The parsed CategoryModel data replaces categories, is
     * passed to the adapter, and selectedData then rebuilds the count and the button state from
     * the server's selected flags. If gson parsing fails, the exception is printed before
     * categories is touched.
     */
    public void getCategory(){

        String url = Api.service_URL_CATEGORY;
        ApiRequest.getInstance().fetch(false, Request.Method.GET, url, null, "Giriş İşlemi Başarısız", this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getCategory", response.toString());
                try {
                    CategoryModel categoryModel = gson.fromJson(response.toString(),CategoryModel.class);
                    categories = categoryModel.getData();
                    categoryAdapter.addAll(categories);
                    selectedData();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no response arrived (e.g. timeout, no connection)
                Log.v("getCategory", error + " " + (error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : "null"));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("getCategory", code + message);
            }
        });
    }

    /**
     * Counts selected items over the whole list and applies the same two-item threshold as
     * selectedCategory, so the button matches items that arrive already selected from the server.
     */
    public void selectedData(){
        // recount from scratch, the list is reloaded on every resume
        selectedSize = 0;
        for (int i = 0; i < categories.size(); i++) {
            if(categories.get(i).getIsSelected()){
                selectedSize = selectedSize + 1;
            }
        }
        if(selectedSize > 1){
            nextBtn.setBackgroundResource(R.drawable.category_selected);
            nextBtn.setClickable(true);
            nextBtn.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        }else{
            nextBtn.setBackgroundResource(R.drawable.category_unselected);
            nextBtn.setClickable(false);
            nextBtn.setTextColor(ContextCompat.getColor(baseActivity, R.color.light_grey));
        }
    }

    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        finish();
    }

    /**
     * Builds a JSONArray of the selected items' ids in list order and passes it to updateCategory.
     * For example, items 0 and 3 selected give [id of item 0, id of item 3].
     */
    @OnClick(R.id.nextBtn)
    public void nextBtnClick() {
        JSONArray itemsArray = new JSONArray();
        for (int i = 0; i < categories.size(); i++) {
            if(categories.get(i).getIsSelected()){
                itemsArray.put(categories.get(i).getId());
            }
        }
        updateCategory(itemsArray);
        Log.v("itemsArray", itemsArray.toString());
    }

    /**
     * Sends the ids with a PUT to the user endpoint, with the body built by
     * FormData.UpdateCategory. Only a response whose status is true shows the saved message and
     * calls loadData. A false status, an error response or a parse failure leaves the screen open
     * and only writes a log entry.
     */
    public void updateCategory(JSONArray itemsArray){

        String url = Api.service_URL_USER;
        ApiRequest.getInstance().fetch(false, Request.Method.PUT, url, FormData.UpdateCategory(itemsArray), "Giriş İşlemi Başarısız", this, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("updateCategory", response.toString());
                try {
                    ResponseMessage responseMessage = gson.fromJson(response.toString(), ResponseMessage.class);
                    if (responseMessage.getStatus()) {
                        successMessage("Kaydedildi.");
                        loadData();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.v("updateCategory", error + " " + (error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : "null"));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("updateCategory", code + message);
            }
        });
    }

    /**
     * Records in preferences that categories are set, opens the main screen only when the screen
     * was started with type "launch", and then finishes this activity in both cases.
     */
    public void loadData(){
        MyPreferenceManager.getInstance(this).setCategory("true");
        if(type.equals("launch")){
            NavigationHelper.shared.MainActivity(this);
        }
        finish();
    }

}
