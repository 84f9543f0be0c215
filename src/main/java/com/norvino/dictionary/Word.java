/*
 * Wraps one dictionary row: the constructor copies id, name and the still-encrypted body, and the
 * pronounce, partSpeech and translate accessors read a decrypted map set later through setMap.
 * similar runs a prefix query on the word's own table and drops the word itself by id.
 */
package com.norvino.dictionary;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One row of enuz (English) or uzen (Uzbek). The body stays encrypted until WordView sets the
 * decrypted map.
 */
public class Word {

    private final long id;
    private final String name;
    private final String body;
    private final boolean english;
    private Map<String, String> map;

    /**
     * Reads whatever row the cursor is on, so it must be positioned first; a missing id, name or
     * body column makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    public Word(Cursor cursor, boolean english) {
        this.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        this.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        this.body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
        this.english = english;
    }

    /**
     * The other words of the same table that begin with this word's name.
     */
    public static List<Word> similar(Word word, DataBaseHelper dataBaseHelper) {
        // The query returns every word starting with the name, this word included; in DataTest
        // "Book" yields Book, booklet and bookshop, and the loop keeps booklet and bookshop.
        final Cursor cursor = word.isEnglish() ? dataBaseHelper.english(word.getName())
                : dataBaseHelper.uzbek(word.getName());
        final List<Word> words = new ArrayList<>();
        while (cursor.moveToNext()) {
            final Word other = new Word(cursor, word.isEnglish());
            if (other.getId() != word.getId()) {
                words.add(other);
            }
        }
        // Closed here because only the copied Words leave this method.
        cursor.close();
        return words;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    public boolean isEnglish() {
        return english;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public String pronounce() {
        return value("pronounce");
    }

    public String partSpeechHtml() {
        final String partSpeech = value("partSpeech");
        // For example partSpeech "noun" gives "<i>noun</i><br/>", while an absent one adds no
        // blank line.
        return DictUtils.isEmpty(partSpeech) ? "" : "<i>" + partSpeech + "</i><br/>";
    }

    /**
     * The translation is kept as HTML in the body.
     */
    public String translateHtml() {
        return value("translate");
    }

    private String value(String key) {
        // Null both before setMap and for a missing key, so every accessor yields "" rather than
        // null.
        final String value = map == null ? null : map.get(key);
        return value == null ? "" : value;
    }
}
