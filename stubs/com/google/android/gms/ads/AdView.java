/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad service, just enough for the
 * app's code to run. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A blank banner: it takes the ad size's height and reports the load to its listener.
 */
public class AdView extends View {

    private AdListener adListener = new AdListener() {
    };
    private int heightPixels;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        heightPixels = (int) (adSize.getHeight() * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightPixels);
    }

    /**
     * The unit only names which ads a real service serves; there is none here.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // The listener is called before loadAd returns, unlike the SDK, which reports the outcome
        // later, once its network request ends.
        final LoadAdError error = MobileAds.loadError(getContext());
        if (error == null) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(error);
        }
    }
}
