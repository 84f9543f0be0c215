/*
 * Drives DictionaryActivity as a user would, always starting from HomeActivity: open taps a
 * direction button, takes the intent Robolectric records instead of launching, and builds the
 * dictionary from it, so the ENGLISH_UZBEK extra arrives as in the app. The helpers read what is
 * listed from the adapter's cursor, lay lists out to find and tap rows, and read analytics from
 * the log. The tests cover the database copy, search, direction switch, word screen, favorites,
 * back navigation, speech, ads, analytics and keyboard hiding, with counts from the bundled data
 * of seven English and six Uzbek words.
 */
package com.norvino.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's jobs, each from the launcher as Android starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    /**
     * Set by each open call; the launcher test uses it to find the installed database file.
     */
    private HomeActivity home;

    /**
     * Starts the launcher and taps the button of one direction.
     */
    private DictionaryActivity open(boolean english) {
        home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(english ? R.id.english_uzbek : R.id.uzbek_english).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // setup takes the activity through create, start, postCreate, resume and visible, so it is
        // resumed with its window attached.
        return Robolectric.buildActivity(DictionaryActivity.class, intent).setup().visible().get();
    }

    private static List<String> listed(DictionaryActivity activity) {
        List<String> names = new ArrayList<>();
        // The adapter owns this cursor, so it is read here without being closed.
        Cursor cursor = ((WordCursorAdapter) activity.recyclerView.getAdapter()).getCursor();
        // Rewinds to -1 first, because binding may have left the cursor on any row.
        for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
            names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        return names;
    }

    /**
     * The row of the given name in a list, laid out.
     */
    private static View row(RecyclerView list, String name) {
        // A fixed 480 by 2000 pixel layout makes the list create its rows; only rows that were
        // laid out can be found, and any other name ends in the AssertionError.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.word_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static void tap(RecyclerView list, String name) {
        row(list, name).performClick();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric records the resource a drawable came from, so stars compare as R.drawable ids.
     */
    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Collects the messages logged under FirebaseAnalytics.TAG, one per line, for the tests to
     * search for event names and parameters.
     */
    private static String analytics() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FirebaseAnalytics.TAG)) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void launcherOpensEachDirectionAndCopiesTheDatabaseOnce() {
        DictionaryActivity activity = open(true);
        assertTrue(activity.english);
        assertEquals(7, listed(activity).size());
        assertFalse(open(false).english);
        assertEquals(6, listed(open(false)).size());

        File installed = home.getDatabasePath(DictionaryApplication.DATABASE_NAME);
        // Emptying uzen in the installed copy marks it: if a later start copied the database
        // again, the Uzbek words would be back.
        activity.myDbHelper.sqlite().execSQL("delete from uzen");
        HomeActivity again = Robolectric.setupActivity(HomeActivity.class);
        assertTrue(installed.exists());
        // Zero rows prove the new launcher opened the changed file instead of copying over it.
        assertEquals(0, again.myDbHelper.uzbek(null).getCount());
    }

    @Test
    public void aFailedCopyIsTriedAgainAtTheNextStart() {
        // A context whose assets are the system's, which lack the dictionary database, so the copy
        // fails.
        Context withoutAsset = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertThrows(Exception.class, () -> new DataBaseHelper(withoutAsset).createDataBase());
        // The failed copy leaves nothing that stops the next normal start from copying and listing
        // all seven words.
        assertEquals(7, listed(open(true)).size());
    }

    @Test
    public void typingNarrowsTheListAndClearingShowsTheSearchButton() {
        DictionaryActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.searchButton.getVisibility());

        // Search ignores case, and the search button hides while the field has text.
        activity.searchEditText.setText("BOO");
        assertEquals(Arrays.asList("Book", "booklet", "bookshop"), listed(activity));
        assertEquals(View.GONE, activity.searchButton.getVisibility());

        activity.searchEditText.setText("zzz");
        // With no match the empty view replaces the list and shows its message in the current
        // language.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals("Word not found", text(activity.mainLayout, R.id.empty_text));

        long now = SystemClock.uptimeMillis();
        // A tap-up on the field's rightmost pixel clears the text, which lists all words again and
        // brings back the search button.
        activity.searchEditText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                activity.searchEditText.getWidth() - 1, 5, 0));
        assertEquals("", activity.searchEditText.getText().toString());
        assertEquals(7, listed(activity).size());
        assertEquals(View.VISIBLE, activity.searchButton.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
    }

    @Test
    public void switcherFlipsTableAndHint() {
        DictionaryActivity activity = open(true);
        activity.searchEditText.setText("boo");
        // The switcher clears the search, flips the direction and shows the Uzbek hint and table.
        shadowOf(activity).clickMenuItem(R.id.switcher);
        assertFalse(activity.english);
        assertEquals("", activity.searchEditText.getText().toString());
        assertEquals("Qidiruv", activity.searchEditText.getHint().toString());
        assertEquals(Arrays.asList("kitob", "Kitobcha", "kitobxon", "olma", "oʻqimoq", "oʻquvchi"), listed(activity));

        activity.searchEditText.setText("x");
        // The empty message follows the direction too.
        assertEquals("Soʻz topilmadi", text(activity.mainLayout, R.id.empty_text));
        shadowOf(activity).clickMenuItem(R.id.switcher);
        assertEquals("Search", activity.searchEditText.getHint().toString());
        // Switching back clears "x" as well, so all seven English words return.
        assertEquals(7, listed(activity).size());
    }

    @Test
    public void tappedRowShowsTheDecryptedWordAndItsSimilarWords() {
        DictionaryActivity activity = open(true);
        tap(activity.recyclerView, "read");
        WordView word = activity.wordLayout;
        assertEquals(View.GONE, activity.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, word.getVisibility());
        assertEquals("read", text(word, R.id.word));
        // The part of speech and the translation come out on separate lines, because
        // partSpeechHtml puts <br/> after the part of speech.
        assertEquals("verb\noʻqimoq", text(word, R.id.word_description));
        assertEquals("[ riːd ]", text(word, R.id.pronounce));
        assertEquals(View.VISIBLE, word.voiceIcon.getVisibility());
        assertEquals("Similar words", text(word, R.id.similarText));

        tap(word.similarList, "reader");
        assertEquals("reader", text(word, R.id.word));
        assertEquals("noun\nkitobxon; oʻquvchi", text(word, R.id.word_description));
        // reader has no similar words, so the word screen leaves the similar list without an
        // adapter.
        assertNull(word.similarList.getAdapter());
    }

    @Test
    public void uzbekWordsAndWordsWithoutPronunciationHideIt() {
        DictionaryActivity activity = open(false);
        tap(activity.recyclerView, "kitob");
        WordView word = activity.wordLayout;
        assertEquals("ot\nbook", text(word, R.id.word_description));
        // Uzbek words hide both the pronunciation and the speaker.
        assertEquals(View.GONE, word.pronounceText.getVisibility());
        assertEquals(View.GONE, word.voiceIcon.getVisibility());
        assertEquals("Oʻxshash soʻzlar", text(word, R.id.similarText));
        assertEquals(2, word.similarList.getAdapter().getItemCount());

        activity = open(true);
        tap(activity.recyclerView, "booklet");
        assertEquals(View.GONE, activity.wordLayout.pronounceText.getVisibility());
        // booklet has no pronunciation, so that text hides, but the speaker stays for an English
        // word.
        assertEquals(View.VISIBLE, activity.wordLayout.voiceIcon.getVisibility());
    }

    @Test
    public void starTogglesTheFavoriteAndTheMenuListsFavorites() {
        DictionaryActivity activity = open(true);
        tap(activity.recyclerView, "apple");
        ImageView star = activity.wordLayout.favoriteIcon;
        assertEquals(R.drawable.un_fav, drawableOf(star));
        // Each click flips the state; a favorite is stored in settings under "@eng_apple".
        star.performClick();
        assertEquals(R.drawable.fav, drawableOf(star));
        assertTrue(DictionaryApplication.settings().contains("@eng_apple"));
        star.performClick();
        assertFalse(DictionaryApplication.settings().contains("@eng_apple"));
        // Three clicks leave apple a favorite for the rest of the test.
        star.performClick();

        activity.onBackPressed();
        // The favorite menu lists only favorites of the current direction, and their rows show the
        // filled star.
        shadowOf(activity).clickMenuItem(R.id.favorite);
        assertEquals(Arrays.asList("apple"), listed(activity));
        assertEquals(R.drawable.fav, drawableOf(row(activity.recyclerView, "apple").findViewById(R.id.word_favorite)));
        tap(activity.recyclerView, "apple");
        assertEquals(R.drawable.fav, drawableOf(star));
        activity.onBackPressed();
        // Switching direction keeps favorites mode; no Uzbek word is a favorite, so nothing is
        // listed.
        shadowOf(activity).clickMenuItem(R.id.switcher);
        assertEquals(0, listed(activity).size());
    }

    @Test
    public void backAndHomeUnwindStepByStep() {
        DictionaryActivity activity = open(true);
        activity.searchEditText.setText("boo");
        tap(activity.recyclerView, "Book");
        // The home button leaves the word screen but keeps the search, so the three "boo" matches
        // remain.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
        assertEquals(3, listed(activity).size());
        // Each back undoes one layer, first the search text, then favorites mode; only with
        // neither left does back finish the activity.
        activity.onBackPressed();
        assertEquals("", activity.searchEditText.getText().toString());
        shadowOf(activity).clickMenuItem(R.id.favorite);
        assertTrue(activity.favoritesMode);
        activity.onBackPressed();
        assertFalse(activity.favoritesMode);
        assertEquals(7, listed(activity).size());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void voiceIconSpeaksTheWord() {
        DictionaryActivity activity = open(true);
        tap(activity.recyclerView, "apple");
        activity.wordLayout.voiceIcon.performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Tts holds the word until the engine reports ready, so nothing is spoken yet.
        assertNull(shadowOf(tts).getLastSpokenText());
        // Firing the init callback by hand with SUCCESS speaks the waiting word.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("apple", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void bannerStaysAndEverySeventhWordShowsTheInterstitial() {
        DictionaryActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.adLayout.getVisibility());
        assertEquals(1, activity.adLayout.getChildCount());
        assertEquals(Arrays.asList(HomeActivity.TEST_DEVICE_MIA3), MobileAds.getRequestConfiguration().getTestDeviceIds());
        // Six taps stay below the seventh, so no interstitial is logged yet.
        for (int i = 0; i < 6; i++) {
            tap(activity.recyclerView, "apple");
        }
        assertFalse(analytics().contains("InterstitialAd"));
        tap(activity.recyclerView, "apple");
        // The seventh selection logs an ADS event and creates the interstitial.
        assertEquals(7, activity.selectionCount);
        assertTrue(analytics().contains("item_category=ADS"));
        assertTrue(activity.interstitialAd != null);
    }

    @Test
    public void offlineHidesTheBannerAndStepsTheCountBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        DictionaryActivity activity = open(true);
        assertEquals(View.GONE, activity.adLayout.getVisibility());
        for (int i = 0; i < 7; i++) {
            tap(activity.recyclerView, "apple");
        }
        // Offline, the seventh tap steps the count back to 6 instead of showing an ad, so it never
        // reaches 7.
        assertEquals(6, activity.selectionCount);
        assertFalse(analytics().contains("item_category=ADS"));
    }

    @Test
    public void openedWordLogsOnlyItsNonBlankParameters() {
        DictionaryActivity activity = open(true);
        tap(activity.recyclerView, "apple");
        String logged = analytics();
        // A word tap logs select_content with category, name and ENG as the search term, and the
        // missing value is left out.
        assertTrue(logged, logged.startsWith("select_content Bundle["));
        for (String parameter : new String[]{"item_category=SELECTED_WORD", "item_name=apple", "search_term=ENG"}) {
            assertTrue(logged, logged.contains(parameter));
        }
        assertFalse(logged.contains("value="));

        ShadowLog.clear();
        // Arguments run category, name, search term, value: the blank category and the null name
        // are both dropped, leaving only search_term and value.
        activity.event(" ", null, "t", 5L);
        logged = analytics();
        assertTrue(logged, logged.contains("search_term=t") && logged.contains("value=5"));
        assertFalse(logged, logged.contains("item_"));
    }

    @Test
    public void resumedActivityIsVisibleAndCanBeFinished() {
        DictionaryActivity activity = open(true);
        DictionaryApplication application = DictionaryApplication.getInstance();
        // The application tracks the resumed activity and can finish it, and settings() are the
        // private dictionary_prefs preferences.
        assertSame(activity, application.getVisibleActivity());
        application.finishVisibleActivity();
        assertTrue(activity.isFinishing());
        assertSame(application.getSharedPreferences("dictionary_prefs", Context.MODE_PRIVATE),
                DictionaryApplication.settings());
    }

    @Test
    public void draggingTheListHidesTheKeyboardOncePerDrag() {
        DictionaryActivity activity = open(true);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        RecyclerView list = activity.recyclerView;
        long t = SystemClock.uptimeMillis();
        imm.showSoftInput(activity.searchEditText, 0);
        // A press and a 100-pixel upward move start a drag, which hides the keyboard.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // Still the same drag: the list settles for a moment, then the finger drags on.
        imm.showSoftInput(activity.searchEditText, 0);
        list.smoothScrollBy(0, 10);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 0, 0));
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, list.getScrollState());
        // The keyboard stays shown, so hiding happens once per drag, not on every move.
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // stopScroll ends the drag, so a fresh press and move count as a new drag and hide the
        // keyboard again.
        list.stopScroll();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, 50, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, 100, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void wordScreenHidesTheKeyboardOnItsFirstScrollOnly() {
        DictionaryActivity activity = open(true);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        tap(activity.recyclerView, "apple");
        WordView word = activity.wordLayout;
        // A 60-pixel tall word screen is shorter than its content, so scrollTo can move it.
        word.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        word.layout(0, 0, 480, 60);
        imm.showSoftInput(activity.searchEditText, 0);
        word.scrollTo(0, 20);
        // The first scroll hides the keyboard; the second leaves it shown.
        assertFalse(shadowOf(imm).isSoftInputVisible());
        imm.showSoftInput(activity.searchEditText, 0);
        word.scrollTo(0, 40);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }
}
