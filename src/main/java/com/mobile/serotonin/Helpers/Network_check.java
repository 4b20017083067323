/*
 * Reports whether the device has an active network and, when it does not, tells the user with a
 * toast.
 */
package com.mobile.serotonin.Helpers;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Any connected or connecting network counts, not only Wi-Fi.
 */
public class Network_check {

    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (cm != null && activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                connected = true;

            } else {
                // The context is cast to Activity here; any exception in the check, including a
                // failed cast, is printed and the method returns false.
                Toast.makeText((Activity)context, "Bağlantı Hatası", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connected;
    }
}
