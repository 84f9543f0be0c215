/*
 * Opens the bundled database before each test and checks its queries against the known rows:
 * prefix search in both tables, lookup by a list of names, similar words, the settings parser, and
 * WordCursorAdapter's cursor handling as seen through an EmptyRecyclerView and its empty view.
 * Expected names and counts hold only for the bundled data of seven English and six Uzbek words.
 */
package com.norvino.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.view.View;

import com.norvino.dictionary.ui.EmptyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shipped database through DataBaseHelper, the words read from it and the lists showing them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private DataBaseHelper helper;

    @Before
    public void openShippedDatabase() throws Exception {
        helper = new DataBaseHelper(application);
        helper.createDataBase();
        helper.openDataBase();
    }

    /**
     * Reads from the cursor's current position to its end and leaves it open.
     */
    private static List<String> names(Cursor cursor) {
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        return names;
    }

    private static List<String> names(List<Word> words) {
        List<String> names = new ArrayList<>();
        for (Word word : words) {
            names.add(word.getName());
        }
        return names;
    }

    @Test
    public void prefixSearchIgnoresCaseAndEmptyNamesListAll() {
        // Matching ignores case, yet results keep the stored spelling, so "bOOk" finds Book,
        // booklet and bookshop.
        assertEquals(Arrays.asList("Book", "booklet", "bookshop"), names(helper.english("bOOk")));
        assertEquals(Arrays.asList("kitob", "Kitobcha", "kitobxon"), names(helper.uzbek("KITOB")));
        // Null and "" both list the whole table: seven English words, six Uzbek.
        assertEquals(7, helper.english(null).getCount());
        assertEquals(7, helper.english("").getCount());
        assertEquals(6, helper.uzbek("").getCount());
        // Each query searches only its own table, so an Uzbek word finds nothing among the English
        // ones.
        assertEquals(0, helper.english("kitob").getCount());
    }

    @Test
    public void byNamesListsJustTheGivenNames() {
        // Rows come back in name order, not the order asked for, and unknown names such as "none"
        // are dropped.
        assertEquals(Arrays.asList("apple", "reader"), names(helper.englishByNames(Arrays.asList("reader", "none", "apple"))));
        assertEquals(Arrays.asList("olma"), names(helper.uzbekByNames(Arrays.asList("olma"))));
        assertEquals(0, helper.uzbekByNames(Collections.emptyList()).getCount());
    }

    @Test
    public void similarWordsBeginWithTheNameAndLeaveItOut() {
        Cursor cursor = helper.english("book");
        cursor.moveToFirst();
        // Book's own prefix search returns Book again; similar drops it by id, leaving the two
        // longer words.
        assertEquals(Arrays.asList("booklet", "bookshop"), names(Word.similar(new Word(cursor, true), helper)));
        cursor = helper.uzbek("kitob");
        cursor.moveToFirst();
        assertEquals(Arrays.asList("Kitobcha", "kitobxon"), names(Word.similar(new Word(cursor, false), helper)));
        cursor = helper.english("reader");
        cursor.moveToFirst();
        assertTrue(Word.similar(new Word(cursor, true), helper).isEmpty());
    }

    @Test
    public void settingsTextBecomesAMap() {
        Map<String, String> expected = new HashMap<>();
        expected.put("partSpeech", "noun");
        expected.put("translate", "kitob doʻkoni");
        assertEquals(expected, DictUtils.settings2map("partSpeech=noun\ntranslate = kitob doʻkoni\n"));
        assertTrue(DictUtils.settings2map(null).isEmpty());
        assertTrue(DictUtils.settings2map("").isEmpty());
    }

    @Test
    public void cursorAdapterSwapsAndChangesCursorsWithIdsFromTheIdColumn() {
        Cursor english = helper.english(null);
        WordCursorAdapter adapter = new WordCursorAdapter(application, english, true, word -> { });
        EmptyRecyclerView list = new EmptyRecyclerView(application);
        View empty = new View(application);
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        // Item ids come from the id column: the first English row has id 1.
        assertEquals(1L, adapter.getItemId(0));
        assertEquals(View.GONE, empty.getVisibility());

        Cursor uzbek = helper.uzbek("o");
        // swapCursor hands back the old cursor without closing it, which keeps it usable further
        // down.
        assertSame(english, adapter.swapCursor(uzbek));
        assertFalse(english.isClosed());
        // Swapping in the cursor already held does nothing and returns null.
        assertNull(adapter.swapCursor(uzbek));
        // "o" matches olma, oʻqimoq and oʻquvchi, and the first of them has id 10.
        assertEquals(3, adapter.getItemCount());
        assertEquals(10L, adapter.getItemId(0));

        // changeCursor, unlike swapCursor, closes the cursor it replaces; a cursor with no rows
        // shows the empty view and hides the list.
        adapter.changeCursor(helper.uzbek("zz"));
        assertTrue(uzbek.isClosed());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        adapter.changeCursor(null);
        assertEquals(0, adapter.getItemCount());
        // With no cursor the count is 0 and any position's id is 0.
        assertEquals(0L, adapter.getItemId(0));
        // The English cursor still works because swapCursor never closed it, and its rows hide the
        // empty view again.
        adapter.swapCursor(english);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
