/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad service, just enough for the
 * app's code to run. See README.md.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Keywords only steer which ads a real service picks; there is none here.
         */
        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            // The request keeps nothing that the builder was given, unlike the SDK's, which holds
            // keywords and other settings.
            return new AdRequest();
        }
    }
}
