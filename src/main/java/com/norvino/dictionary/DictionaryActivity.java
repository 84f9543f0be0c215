/*
 * Word list screen for the English and Uzbek dictionaries. Each change of search text, language or
 * favorites mode goes through refreshList, which runs queryWords against the database helper and
 * feeds the cursor to one WordCursorAdapter. Tapping a word calls showWord, which hides the list,
 * shows the entry with its similar words and reports the selection. The suppressWatcher flag keeps
 * programmatic text changes from causing a second refresh. Selections are counted so that every
 * seventh one tries an interstitial, and a banner is added to the ad row at creation.
 */
package com.norvino.dictionary;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norvino.dictionary.ui.EmptyRecyclerView;

import java.util.Arrays;
import java.util.List;

public class DictionaryActivity extends BasicActivity {

    /**
     * Number of words shown since the activity was created; showWord tests it against multiples of
     * 7 and steps it back when no interstitial appears.
     */
    int selectionCount;
    /**
     * FAB button
     */
    AppCompatImageButton searchButton;
    ViewGroup mainLayout;
    WordView wordLayout;
    ViewGroup adLayout;
    InterstitialAd interstitialAd;
    EmptyRecyclerView recyclerView;
    /**
     * The Toolbar to use as the action bar.
     */
    Toolbar mToolbar;
    ClearableEditText searchEditText;
    /**
     * When true, the list shows only the words saved through Fav for the current language instead
     * of search results.
     */
    boolean favoritesMode = false;
    /**
     * Chooses the enuz tables when true and the uzen ones when false; onCreate sets it from the
     * intent extra, defaulting to false, and the switcher menu item flips it.
     */
    boolean english = false;
    // avoid loops
    boolean suppressWatcher = false;
    String interstitialAdUnitId = DictionaryApplication.AD_INTERSTITIAL;

    public DictionaryActivity() {
        selectionCount = 0;
    }

    /**
     * Clears the search box while the watcher is suppressed, so the list refreshes once here after
     * the mode flips instead of also once for the cleared text.
     */
    private void toggleFavorites() {
        suppressWatcher = true;
        searchEditText.setText("");
        searchEditText.setHint((english ? R.string.search : R.string.qidiruv));
        suppressWatcher = false;
        favoritesMode = !favoritesMode;
        refreshList();
    }

    private void showSearchButton() {
// show search button
        if (searchButton != null) {
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In favorites mode the saved names are looked up with an IN list; otherwise the box text, or
     * null when there is none, goes to english or uzbek, which match non-empty text as a prefix
     * with LIKE, so "ap" finds "apple" and "apply".
     */
    Cursor queryWords() {
        final Cursor cursor;
        if (favoritesMode) {
            final List<String> favorites = Fav.favorites(english);
            if (english)
                cursor = myDbHelper.englishByNames(favorites);
            else
                cursor = myDbHelper.uzbekByNames(favorites);
        } else {
            final String query = (searchEditText.getText() == null ? null : searchEditText.getText().toString());
            if (english)
                cursor = myDbHelper.english(query);
            else
                cursor = myDbHelper.uzbek(query);
        }
        return cursor;
    }

    /**
     * Returns true only when a loaded ad was handed to show; a missing ad or an exception from
     * show gives false. The finally block starts a fresh load in every case, so a call that finds
     * no ad still requests one for the next try.
     */
    boolean showInterstitial() {
        try {
            if (interstitialAd == null) {
                return false;
            }
            interstitialAd.show(this);
            event("ADS", "InterstitialAd", null, null);

            return true;
        } catch (Exception e) {
            Log.d("DictionaryActivity", e.getMessage(), e);
            return false;
        } finally {

            // requesting a new interstitial after the previous one has been shown
            loadAd();
        }
    }

    public void loadAd() {
        AdRequest adRequest = DictionaryApplication.adRequest(new AdRequest.Builder()).build();

        // The result arrives asynchronously. interstitialAd is set on load and cleared on load
        // failure, or on dismissal or a failed show of the ad it still holds.
        InterstitialAd.load(this, interstitialAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = loadedAd;
                        Log.i("DictionaryActivity", "onAdLoaded");

                        loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time. The next ad may have loaded meanwhile.
                                if (interstitialAd == loadedAd)
                                    interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                if (interstitialAd == loadedAd)
                                    interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("DictionaryActivity", loadAdError.getMessage());
                        // With no ad held, showInterstitial returns false until a later load
                        // succeeds.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * On back pressed
     */
    @Override
    public void onBackPressed() {

        // The back key undoes the innermost state first: an open word returns to the list, then
        // favorites mode returns to search results, then a non-empty search is cleared, and only
        // then does the activity close.
        if (mainLayout.getVisibility() == View.GONE) {
            mainLayout.setVisibility(View.VISIBLE);
            wordLayout.setVisibility(View.GONE);
        } else if (favoritesMode) {
            // The search text is left as it is, so the list returns to the results for that text.
            favoritesMode = false;
            refreshList();
        } else if (searchEditText.getText().toString().length() > 0) {
            // Unlike the menu actions, this runs with the watcher active, so afterTextChanged
            // refreshes the list for the empty text.
            searchEditText.setText("");
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        final Intent intent = getIntent();
        english = intent.getBooleanExtra(HomeActivity.ENGLISH_UZBEK, false);

        // Obtain the Toolbar and set it to use as the Activity's action bar
        // (the "app bar" at the top of the Activity's UI).
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_logo);

// find views
        searchEditText = findViewById(R.id.edit_text_search);
        searchButton = findViewById(R.id.button_search);
        mainLayout = findViewById(R.id.main_layout);
        wordLayout = findViewById(R.id.word_layout);
        adLayout = findViewById(R.id.adLayout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setEmptyView(findViewById(R.id.empty_view));

// set views
        searchEditText.setOnTextClearedListener(this::showSearchButton);
        // The watcher is attached before the first refreshList so later typing updates the list;
        // setHint below changes no text and does not trigger it.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
// show list view
                if (mainLayout.getVisibility() == View.GONE) {
                    // beforeTextChanged fires on any edit, so typing while an entry is open
                    // switches back to the list first.
                    mainLayout.setVisibility(LinearLayout.VISIBLE);
                    wordLayout.setVisibility(LinearLayout.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
// hide FAB when typing
                if (searchButton != null) {
                    searchButton.setVisibility((s.length() == 0 ? View.VISIBLE : View.GONE));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag is also raised for the duration of refreshList, so a text change made
                // during a refresh does not start another one.
                if (!suppressWatcher) {
                    suppressWatcher = true;
                    refreshList();
                    suppressWatcher = false;
                }
            }
        });
        searchEditText.setHint((english ? R.string.search : R.string.qidiruv));

// start
        refreshList();

// Admob
        Log.v("DictionaryActivity", "Start MobileAds.initialize()");
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Requests from the listed test device get test ads; the configuration is set before the
        // banner and interstitial requests below are built.
        List<String> testDeviceIds = Arrays.asList(HomeActivity.TEST_DEVICE_MIA3);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        AdRequest adRequest = DictionaryApplication.adRequest(new AdRequest.Builder()).build();

        String adUnitId = DictionaryApplication.AD_BANNER3;
        adLayout.setVisibility(View.VISIBLE);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Only a network error hides the banner row. Every other failure keeps it visible.
                if (AdRequest.ERROR_CODE_NETWORK_ERROR == adError.getCode())
                    adLayout.setVisibility(View.GONE);
                else
                    adLayout.setVisibility(View.VISIBLE);
            }
        });
        // The view is placed in the row before loadAd so the banner has somewhere to appear when
        // it arrives.
        adLayout.addView(adView);
        adView.loadAd(adRequest);

        /*
         * Interstitial
         */
        interstitialAdUnitId = DictionaryApplication.AD_INTERSTITIAL;
        // The first interstitial is requested at creation, so one can be ready by the seventh
        // selection.
        loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.second, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Switching language keeps favoritesMode, so in favorites mode the list changes to the
            // other language's saved words.
            case R.id.switcher:
                // toggle dictionary
                english = !english;
                // Same pattern as toggleFavorites: the cleared text causes no refresh of its own,
                // and the single refreshList below uses the new language.
                suppressWatcher = true;
                searchEditText.setText("");
                searchEditText.setHint((english ? R.string.search : R.string.qidiruv));
                suppressWatcher = false;
                refreshList();
                return true;
            case R.id.favorite:
                // toggle favorites
                toggleFavorites();
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(menuItem);

        }
    }

    /**
     * Always returns to the list view. The first call creates the adapter and attaches it; later
     * calls put the new cursor and language into the existing adapter and pass it to swapAdapter
     * with false, keeping the views already on screen.
     */
    void refreshList() {
        mainLayout.setVisibility(LinearLayout.VISIBLE);
        wordLayout.setVisibility(LinearLayout.GONE);
        final Cursor cursor = queryWords();
        cursor.moveToFirst();
        WordCursorAdapter adapter = (WordCursorAdapter) this.recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new WordCursorAdapter(this, cursor, english, this::showWord);
        } else {
            adapter.swapCursor(cursor);
            adapter.setEnglish(english);
        }
        if (this.recyclerView.getAdapter() == null) {
            this.recyclerView.setAdapter(adapter);
        } else {
            recyclerView.swapAdapter(adapter, false);
        }
        // Reset on every refresh so the not-found message matches the language just chosen.
        updateEmptyText();
    }

    /**
     * The current adapter and this method itself are passed on with the similar words, so any
     * selection reported back through the callback runs here again and also counts toward the
     * interstitial.
     */
    void showWord(Word word) {
        mainLayout.setVisibility(LinearLayout.GONE);
        wordLayout.setVisibility(LinearLayout.VISIBLE);
        wordLayout.setWord(word, this.recyclerView.getAdapter(), Word.similar(word, myDbHelper), this::showWord);
        // show interstitial each 7 items
        if (((++selectionCount) % 7) == 0) {
            // With selectionCount at 7 and no ad loaded, the count drops back to 6, so the 8th
            // selection brings it to 7 again and retries; once an ad shows, the next try comes at
            // 14.
            if (!showInterstitial()) {
                selectionCount--;
            }

        }

        // Logged as a SELECT_CONTENT event with the word as item name and the language code as
        // term.
        event("SELECTED_WORD", word.getName(), (english ? "ENG" : "UZB"), null);
    }

    void updateEmptyText() {
// current language
        final TextView textView = findViewById(R.id.empty_text);
        if (english) {
            textView.setText(R.string.name_not_found_en);
        } else {
            textView.setText(R.string.name_not_found_uz);
        }
    }
}
