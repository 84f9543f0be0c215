/*
 * Stores favorite words as keys in the application preferences, each key being a language prefix
 * followed by the word name, with true as its value. favorites rebuilds the list by scanning all
 * keys, and every method turns a preferences failure into an empty list, false or no change.
 */
package com.norvino.dictionary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class Fav {

    public static List<String> favorites(boolean isEnglish) {
        final Collection<String> keys;
        try {
            keys = DictionaryApplication.settings().getAll().keySet();
        } catch (Exception e) {
            // preferences unavailable
            return new ArrayList<>();
        }
        final String prefix = prefix(isEnglish);
        final int prefixLength = prefix.length();
        final List<String> names = new LinkedList<>();
        // For "@eng_apple" with English asked, the five-character prefix is cut off and "apple" is
        // added, while Uzbek keys are skipped. The order follows the preference map's key set.
        for (final String key : keys) {
            if (key.startsWith(prefix)) {
                names.add(key.substring(prefixLength));
            }
        }
        return names;
    }

    public static boolean isFavorite(final Word hit) {
        try {
            return DictionaryApplication.settings().contains(key(hit));
        } catch (Exception e) {
            return false;
        }
    }

    public static String key(Word hit) {
        return prefix(hit.isEnglish()) + hit.getName();
    }

    public static void makeFavorite(final Word hit) {
        try {
            DictionaryApplication.settings().edit().putBoolean(key(hit), true).apply();
        } catch (Exception e) {
            // preferences unavailable
        }
    }

    public static void makeUnFavorite(Word hit) {
        try {
            DictionaryApplication.settings().edit().remove(key(hit)).apply();
        } catch (Exception e) {
            // preferences unavailable
        }
    }

    public static String prefix(boolean isEnglish) {
        return isEnglish ? "@eng_" : "@uzb_";
    }

}
