/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad service, just enough for the
 * app's code to run. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs at once on the calling thread, unlike the SDK, which calls it later,
        // when its start-up finishes.
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    /**
     * Not in the SDK: the error that a load gets now, null when the device has an active network.
     */
    public static LoadAdError loadError(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network = cm.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return null;
        }
        return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error");
    }
}
