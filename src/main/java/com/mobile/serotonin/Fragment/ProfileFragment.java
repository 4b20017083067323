/*
 * Profile screen with a header showing the stored user's name and photo, and two horizontal lists,
 * favorites and completed activities, each with a zero-padded count. onCreateView builds the view
 * once, attaching the two adapters and tap listeners that open a video detail screen for the
 * tapped item's id. onResume refreshes the header from MyPreferenceManager and calls getFavorite
 * and getCompleted on every resume. Each success callback empties its list, replaces the list
 * field with the parsed data, feeds the adapter and writes the count. The tap listeners read those
 * same fields at tap time, so positions index the latest list.
 */
package com.mobile.serotonin.Fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.mobile.serotonin.Adapters.CompletedHorizontalAdapter;
import com.mobile.serotonin.Adapters.FavoriteHorizontalAdapter;
import com.mobile.serotonin.BaseFragment;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Helpers.NavigationHelper;
import com.mobile.serotonin.Helpers.RecyclerItemClickListener;
import com.mobile.serotonin.Models.Activites;
import com.mobile.serotonin.Models.ActivitesModel;
import com.mobile.serotonin.Models.Content;
import com.mobile.serotonin.Models.ContentModel;
import com.mobile.serotonin.R;
import com.mobile.serotonin.Services.Api;
import com.mobile.serotonin.Services.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends BaseFragment {
    private static final String TAG = "ProfileFragment";
    private static final int CAMERA_REQUEST_CODE = 102;
    View view = null;
    int fragCount;

    /**
     * Both adapters are created in onCreateView, which runs before onResume, so they exist when
     * the request callbacks call addAll.
     */
    FavoriteHorizontalAdapter favoriteHorizontalAdapter;
    CompletedHorizontalAdapter completedHorizontalAdapter;

    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.userTitleTxt)
    TextView userTitleTxt;
    @BindView(R.id.favoriteRecyclerView)
    RecyclerView favoriteRecyclerView;
    @BindView(R.id.finishedRecyclerView)
    RecyclerView finishedRecyclerView;
    @BindView(R.id.favoriteCountTxt)
    TextView favoriteCountTxt;
    @BindView(R.id.finishedCountTxt)
    TextView finishedCountTxt;

    private List<Content> contents = new ArrayList<>();
    private List<Activites> activites = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The guard keeps setup to the first onCreateView call; later calls return the cached view
        // with its adapters and listeners intact.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_profile, container, false);
            ButterKnife.bind(this, view);
            Bundle bundle = getArguments();
            if (bundle != null) {
                fragCount = bundle.getInt("com.adisyon.posa");
            }

            // Both adapters start from the empty field lists and are filled later by the request
            // callbacks.
            favoriteHorizontalAdapter = new FavoriteHorizontalAdapter(getActivity(), contents);
            // false keeps items in normal rather than reversed order.
            LinearLayoutManager favoriteLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            favoriteRecyclerView.setLayoutManager(favoriteLayoutManager);
            favoriteRecyclerView.setAdapter(favoriteHorizontalAdapter);
            favoriteRecyclerView.setHasFixedSize(true);
            favoriteRecyclerView.setItemViewCacheSize(20);
            favoriteRecyclerView.setDrawingCacheEnabled(true);
            favoriteRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            favoriteRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.getActivity(), favoriteRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.w("categoryPosition", "" + position);
                    // contents.get(position) relies on the field matching what the adapter shows;
                    // the id is passed on as a string.
                    NavigationHelper.shared.VideoDetailActivity(getActivity(), "activites", contents.get(position).getId().toString());
                }

                @Override
                public void onLongItemClick(View view, int position) {
                }
            }));

            completedHorizontalAdapter = new CompletedHorizontalAdapter(getActivity(), activites);
            LinearLayoutManager finishedLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            finishedRecyclerView.setLayoutManager(finishedLayoutManager);
            finishedRecyclerView.setAdapter(completedHorizontalAdapter);
            finishedRecyclerView.setHasFixedSize(true);
            finishedRecyclerView.setItemViewCacheSize(20);
            finishedRecyclerView.setDrawingCacheEnabled(true);
            finishedRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            finishedRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.getActivity(), finishedRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.w("categoryPosition", "" + position);
                    // Completed items open by getContentId, the content an activity refers to,
                    // rather than by an id of the activity itself.
                    NavigationHelper.shared.VideoDetailActivity(getActivity(), "activites", activites.get(position).getContentId().toString());
                }

                @Override
                public void onLongItemClick(View view, int position) {
                }
            }));

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a stored user the header keeps whatever it showed before. Each name part falls
        // back to "", so a user with only a first name shows that name followed by a space.
        if (MyPreferenceManager.getInstance(getActivity()).getUser() != null) {
            String firstName = "";
            String lastname = "";
            if (MyPreferenceManager.getInstance(getActivity()).getUser().getName() != null) {
                firstName = MyPreferenceManager.getInstance(getActivity()).getUser().getName();
            }
            if (MyPreferenceManager.getInstance(getActivity()).getUser().getLastname() != null) {
                lastname = MyPreferenceManager.getInstance(getActivity()).getUser().getLastname();
            }
            userTitleTxt.setText(firstName + " " + lastname);
            // The profile_image entry is loaded with Glide only when it is neither null nor empty;
            // otherwise the bundled default image is shown.
            if (MyPreferenceManager.getInstance(getActivity()).getProfileImage().get("profile_image") != null && !MyPreferenceManager.getInstance(getActivity()).getProfileImage().get("profile_image").equals("")) {
                String profileImage = MyPreferenceManager.getInstance(getActivity()).getProfileImage().get("profile_image");
                Glide.with(getActivity()).load(profileImage).into(imgProfile);
            } else {
                imgProfile.setImageResource(R.mipmap.default_profile_image);
            }

        }
        // Both lists are fetched on every resume, not just on first creation.
        getFavorite();
        getCompleted();
    }

    public void getFavorite() {
        Log.v("getFavorite", Api.service_URL_FAVORITE_LIST);

        // The GET has no body; the response object is turned into a string before gson parses it
        // into a ContentModel.
        ApiRequest.getInstance().fetch(false, Request.Method.GET, Api.service_URL_FAVORITE_LIST, null, "Giriş İşlemi Başarısız", getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getFavorite", response.toString());
                // The list is emptied and the adapter is given the empty list before parsing. A
                // parse failure therefore leaves the field empty while the count text keeps its
                // previous value.
                if (contents != null) {
                    contents.clear();
                    favoriteHorizontalAdapter.addAll(contents);
                }
                try {
                    ContentModel contentModel = gson.fromJson(response.toString(), ContentModel.class);
                    if (contentModel.getData() != null) {
                        // Replacing the field means the favorites tap listener now indexes this
                        // parsed list.
                        contents = contentModel.getData();
                        favoriteHorizontalAdapter.addAll(contents);
                    }
                    // When data is null the cleared list is still here, so the count reads "00".
                    if (contents != null) {
                        String sizeFormat = String.valueOf(contents.size());
                        // Single digits get a leading zero: 7 items give "07" and 0 give "00",
                        // while 12 stays "12" and 100 stays "100".
                        String sizeZero = sizeFormat.length() == 1 ? ("0" + sizeFormat) : sizeFormat;
                        favoriteCountTxt.setText(sizeZero);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // networkResponse is null for timeouts and connection errors
                Log.w("getFavorite", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("getFavorite", code + message);
            }
        });
    }

    public void getCompleted() {
        Log.v("getCompleted", Api.service_URL_ACTIVITIES);

        ApiRequest.getInstance().fetch(false, Request.Method.GET, Api.service_URL_ACTIVITIES, null, "Giriş İşlemi Başarısız", getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getCompleted", response.toString());
                // Same clear-then-reload order as getFavorite: the activity list is emptied and
                // pushed to the adapter before the response is parsed.
                if (activites != null) {
                    activites.clear();
                    completedHorizontalAdapter.addAll(activites);
                }
                try {
                    // Any exception thrown while parsing or reading activitesModel is caught below
                    // and printed; the list then stays empty.
                    ActivitesModel activitesModel = gson.fromJson(response.toString(), ActivitesModel.class);
                    if (activitesModel.getData() != null) {
                        // The finished tap listener reads activites, so it now indexes this parsed
                        // list.
                        activites = activitesModel.getData();
                        completedHorizontalAdapter.addAll(activites);
                    }
                    if (activites != null) {
                        String sizeFormat = String.valueOf(activites.size());
                        // Same padding as the favorite count, e.g. 3 activities show "03".
                        String sizeZero = sizeFormat.length() == 1 ? ("0" + sizeFormat) : sizeFormat;
                        finishedCountTxt.setText(sizeZero);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // networkResponse is null for timeouts and connection errors
                Log.w("getCompleted", error + " " + (error.networkResponse != null ? error.networkResponse.statusCode : ""));
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onClick(int code, String message) {
                Log.v("getCompleted", code + message);
            }
        });
    }

    public void gotoVideoDetail() {
        // Opens the detail screen with the type "content" and a null id.
        NavigationHelper.shared.VideoDetailActivity(getActivity(), "content", null);
    }

    /**
     * Bound to editProfileBtn by ProfileFragment_ViewBinding; opens the profile update screen.
     */
    @OnClick(R.id.editProfileBtn)
    public void editProfileBtnClick() {
        NavigationHelper.shared.UpdateProfileActivity(getActivity());
    }
}
