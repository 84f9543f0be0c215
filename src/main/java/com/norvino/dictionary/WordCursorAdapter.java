/*
 * Adapter over a database cursor held by CursorRecyclerViewAdapter: each bind wraps the cursor's
 * current row in a new Word tagged with the adapter's direction and passes it to a WordHolder,
 * whose taps go to the shared listener.
 */
package com.norvino.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvino.dictionary.ui.CursorRecyclerViewAdapter;

/**
 * The main list: one row per word of the cursor, in the current direction.
 */
public class WordCursorAdapter extends CursorRecyclerViewAdapter<WordHolder> {

    private final WordHolder.OnItemClickListener onItemClickListener;
    private boolean english;

    public WordCursorAdapter(Context context, Cursor cursor, boolean english, WordHolder.OnItemClickListener onItemClickListener) {
        super(context, cursor);
        this.english = english;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only rows bound after this call take the new direction; rows already on screen keep their
     * Words until they are bound again.
     */
    public void setEnglish(boolean english) {
        this.english = english;
    }

    @NonNull
    @Override
    public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordHolder(parent, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(WordHolder holder, Cursor cursor) {
        holder.bind(new Word(cursor, english));
    }
}
