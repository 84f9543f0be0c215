/*
 * Row view holder: the constructor inflates word_item and wires one click listener, and bind,
 * called on every reuse, swaps in the word, its name and a star chosen by Fav.isFavorite.
 */
package com.norvino.dictionary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row: the word's name and whether it is a favorite. A tap hands the row's word on.
 */
public class WordHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItemClick(Word word);
    }

    private final TextView nameText;
    private final ImageView favoriteIcon;
    private Word word;

    public WordHolder(ViewGroup parent, OnItemClickListener onItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.word_item, parent, false));
        nameText = itemView.findViewById(R.id.word_name);
        favoriteIcon = itemView.findViewById(R.id.word_favorite);
        // The lambda reads the word field at tap time, so a reused row reports its latest bound
        // word, and a tap before any bind passes null.
        itemView.setOnClickListener(v -> onItemClickListener.onItemClick(word));
    }

    public void bind(Word word) {
        this.word = word;
        nameText.setText(word.getName());
        favoriteIcon.setImageResource(Fav.isFavorite(word) ? R.drawable.fav : R.drawable.un_fav);
    }
}
