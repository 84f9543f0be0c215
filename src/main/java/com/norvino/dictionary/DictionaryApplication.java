/*
 * Application singleton shared by the activities: it stores itself in instance when created, keeps
 * a weak reference to whichever activity last resumed, lazily opens the dictionary preferences and
 * builds ad requests with a fixed keyword list. MultiDex is installed when the base context is
 * attached, which happens before onCreate runs.
 */
package com.norvino.dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdRequest;

import java.lang.ref.WeakReference;

public class DictionaryApplication extends MultiDexApplication {

    public static String PUBLISHER_ID = "ca-app-pub-0000000000000000~0000000000";
    public static String AD_BANNER = "ca-app-pub-0000000000000000/0000000001";
    public static String AD_BANNER2 = "ca-app-pub-0000000000000000/0000000001";
    public static String AD_BANNER3 ="ca-app-pub-0000000000000000/0000000002";
    public static String AD_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000003";
    public static String PREFS_NAME = "dictionary_prefs";
    public static String DATABASE_NAME = "dic180.db";
    public static String DATABASE_ASSET_NAME = "dic180.db";
    /**
     * Null until onCreate runs, so getInstance and settings depend on the application having been
     * created first.
     */
    static DictionaryApplication instance;
    public static String packageName;
    SharedPreferences preferences;
    /**
     * Weak, so remembering the last resumed activity does not keep it alive after it is destroyed;
     * getVisibleActivity then returns null.
     */
    WeakReference<Activity> visibleActivity;

    public static AdRequest.Builder adRequest(AdRequest.Builder builder) {
        return builder.addKeyword("dictionary")
                .addKeyword("vocabulary").addKeyword("english")
                .addKeyword("books").addKeyword("education")
                .addKeyword("school").addKeyword("teacher")
                .addKeyword("textbooks").addKeyword("online education")
                .addKeyword("distance education");
    }

    public static DictionaryApplication getInstance() {
        return instance;
    }

    /**
     * Opens the preferences file on first use and reuses it afterwards; Fav goes through this for
     * every read and write.
     */
    public static SharedPreferences settings() {
        if (instance.preferences == null) {
            instance.preferences = instance.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        }
        return instance.preferences;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void finishVisibleActivity() {
        if (getVisibleActivity() == null) return;

        getVisibleActivity().finish();
    }

    public Activity getVisibleActivity() {
        return visibleActivity == null ? null : visibleActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        packageName = getPackageName();
        instance = this;
    }

    public void setVisibleActivity(Activity activity) {
        if (activity != null)
            this.visibleActivity = new WeakReference<>(activity);
        else
            this.visibleActivity = null;
    }
}
