/*
 * Keeps a static handle to the running application and starts the Intercom SDK with the API's key
 * and app ID when the process starts.
 */
package com.mobile.serotonin;

import android.app.Application;

import com.mobile.serotonin.Services.Api;

import io.intercom.android.sdk.Intercom;

public class CustomApplication extends Application {

    public static CustomApplication sharedApplication;
    @Override
    public void onCreate() {
        super.onCreate();

        sharedApplication = this;

        Intercom.initialize(this, Api.INTERCOM_API_KEY, Api.INTERCOM_APP_ID);

    }
}
