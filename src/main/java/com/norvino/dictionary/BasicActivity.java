/*
 * Base activity for the dictionary screens: onCreate opens the bundled word database into
 * myDbHelper and then fetches the analytics instance, and onResume records the activity as the
 * application's visible one. Subclasses query words through myDbHelper and report selections
 * through event, which turns its non-blank arguments into a SELECT_CONTENT analytics event.
 */
package com.norvino.dictionary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class BasicActivity extends AppCompatActivity {

    protected DataBaseHelper myDbHelper;

    protected FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Null or blank strings and a null value are left out of the bundle rather than sent empty.
     * mFirebaseAnalytics is assigned in onCreate, so calls must come after it.
     */
    public void event(String item_category, String item_name, String term, Long value) {
        Bundle bundle = new Bundle();
        if (item_category != null && item_category.trim().length() != 0) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, item_category);
        }
        if (item_name != null && item_name.trim().length() != 0) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        }
        if (term != null && term.trim().length() != 0) {
            bundle.putString(FirebaseAnalytics.Param.TERM, term);
        }
        if (value != null) {
            bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void event(Throwable throwable) {
    }

    /**
     * The copy step and the open step each have their own try block, so an open is still attempted
     * after a failed copy. Either failure goes to event(Throwable) instead of stopping onCreate.
     */
    protected void initDB() {
        myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (Exception ioe) {
            event(ioe);
        }
        try {
            myDbHelper.openDataBase();
        } catch (Exception ioe) {
            event(ioe);
        }
    }

    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDB();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            DictionaryApplication.getInstance().setVisibleActivity(this);
        } catch (Exception e) {
            event(e);
        }
    }
}
