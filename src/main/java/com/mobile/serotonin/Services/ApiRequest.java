package com.mobile.serotonin.Services;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.mobile.serotonin.BaseActivity;
import com.mobile.serotonin.CustomApplication;
import com.mobile.serotonin.Helpers.DialogMessage;
import com.mobile.serotonin.Helpers.MyPreferenceManager;
import com.mobile.serotonin.Models.ResponseMessage;
import com.mobile.serotonin.Models.SaveUser;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends every API request through one Volley queue. The listener gets the answer body as a
 * String, apiStatus the HTTP status of every answer.
 */
public class ApiRequest {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static ApiRequest instance;

    private RequestQueue queue;
    private Context queueContext;
    private final Gson gson = new Gson();

    /**
     * Gets the HTTP status of every answer: the 2xx code on success, the server's code on an
     * error answer, -1 when no answer arrived. message is the server's "message" when it sent
     * one, else the error text.
     */
    public interface apiStatus {
        void onClick(int code, String message);
    }

    private ApiRequest() {
    }

    public static synchronized ApiRequest getInstance() {
        if (instance == null) {
            instance = new ApiRequest();
        }
        return instance;
    }

    /**
     * The queue lives as long as the application it was made from; a new application instance
     * gets a new queue.
     */
    private synchronized RequestQueue queue(Context fallback) {
        Context context = CustomApplication.sharedApplication != null ? CustomApplication.sharedApplication : fallback;
        if (queue == null || queueContext != context) {
            if (queue != null) {
                queue.stop();
            }
            queueContext = context;
            queue = Volley.newRequestQueue(context);
        }
        return queue;
    }

    /**
     * showProgress shows the screen's loading overlay until the answer. errorMessage is shown
     * when the request fails, unless the server sent a message of its own; an empty one shows
     * nothing. The token is read now, so a request sent just before logout still carries it.
     */
    public void fetch(final boolean showProgress, int method, String url, FormData form, final String errorMessage,
                      final Activity activity, final Response.Listener listener,
                      final Response.ErrorListener errorListener, final apiStatus status) {
        final Map<String, String> headers = new HashMap<>();
        final Context context = activity != null ? activity.getApplicationContext() : CustomApplication.sharedApplication;
        SaveUser user = MyPreferenceManager.getInstance(context).getUser();
        if (user != null && user.getToken() != null) {
            headers.put("TOKEN", user.getToken());
        }
        final Map<String, String> params = form != null ? form.getParams() : new HashMap<String, String>();

        progress(showProgress, activity, true);

        final ApiStringRequest[] request = new ApiStringRequest[1];
        request[0] = new ApiStringRequest(method, url, headers, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress(showProgress, activity, false);
                if (listener != null) {
                    listener.onResponse(response);
                }
                if (status != null) {
                    String message = serverMessage(response);
                    status.onClick(request[0].statusCode, message != null ? message : "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress(showProgress, activity, false);
                int code = -1;
                String message = null;
                if (error.networkResponse != null) {
                    code = error.networkResponse.statusCode;
                    if (error.networkResponse.data != null) {
                        message = serverMessage(new String(error.networkResponse.data, UTF8));
                    }
                }
                String shown = message != null && !message.isEmpty() ? message : errorMessage;
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
                if (status != null) {
                    status.onClick(code, message != null ? message : String.valueOf(error));
                }
                // After the callbacks: a screen they closed shows nothing.
                if (activity != null && !activity.isFinishing() && shown != null && !shown.isEmpty()) {
                    DialogMessage.error(activity, shown);
                }
            }
        });
        queue(context).add(request[0]);
    }

    private void progress(boolean showProgress, Activity activity, boolean show) {
        if (showProgress && activity instanceof BaseActivity) {
            if (show) {
                ((BaseActivity) activity).showProgressDialog();
            } else {
                ((BaseActivity) activity).hideProgressDialog();
            }
        }
    }

    /**
     * The "message" of a JSON answer, or null when the body is no such JSON.
     */
    private String serverMessage(String body) {
        try {
            ResponseMessage answer = gson.fromJson(body, ResponseMessage.class);
            return answer != null ? answer.getMessage() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A form request with the given headers, read as UTF-8 whatever the answer declares. It is
     * neither cached nor retried, so a toggle is never sent twice.
     */
    private static class ApiStringRequest extends StringRequest {
        private final Map<String, String> headers;
        private final Map<String, String> params;
        volatile int statusCode;

        ApiStringRequest(int method, String url, Map<String, String> headers, Map<String, String> params,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            this.headers = headers;
            this.params = params;
            setShouldCache(false);
            setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            statusCode = response.statusCode;
            return Response.success(new String(response.data, UTF8), HttpHeaderParser.parseCacheHeaders(response));
        }
    }
}
