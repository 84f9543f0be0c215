/*
 * RecyclerView adapter over a fixed list of Words: every row gets a fresh WordHolder sharing the
 * one click listener, and binding hands the word at that position to the holder.
 */
package com.norvino.dictionary;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The similar-words list. Each word carries its own direction, so english isn't kept.
 */
public class WordAdapter extends RecyclerView.Adapter<WordHolder> {

    private final List<Word> words;
    private final WordHolder.OnItemClickListener onItemClickListener;

    public WordAdapter(boolean english, List<Word> words, WordHolder.OnItemClickListener onItemClickListener) {
        // The list is held as given, not copied, so later changes to it show only after the
        // adapter is notified.
        this.words = words;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordHolder(parent, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull WordHolder holder, int position) {
        holder.bind(words.get(position));
    }

    @Override
    public int getItemCount() {
        return words.size();
    }
}
