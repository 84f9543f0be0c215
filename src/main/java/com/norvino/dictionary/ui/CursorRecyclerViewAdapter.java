/*
 * RecyclerView adapter backed by a database Cursor. Item count and stable ids come from the
 * cursor's rows, with each id read from the "id" column. Binding moves the cursor to the row and
 * hands it to the subclass's cursor-based bind method. The dataValid flag is true whenever a
 * non-null cursor is held.
 */
package com.norvino.dictionary.ui;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private Context context;
    private int idColumnIndex;
    private Cursor cursor;
    private boolean dataValid;

    /**
     * Swaps in the new cursor and closes the replaced one. Passing the current cursor again makes
     * swapCursor return null, so nothing is closed.
     */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    public CursorRecyclerViewAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
        this.dataValid = cursor != null;
        // getColumnIndex gives -1 when there is no "id" column, whereas swapCursor throws in that
        // case.
        this.idColumnIndex = dataValid ? cursor.getColumnIndex("id") : -1;
    }

    @Override
    public int getItemCount() {
        return dataValid && cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 when no cursor is held or when the cursor cannot move to the given position.
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(idColumnIndex);
        }
        return 0L;
    }

    public abstract void onBindViewHolder(VH vh, Cursor cursor);

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        if(!dataValid){
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if(!cursor.moveToPosition(position)){
            throw new IllegalStateException("couldn't move cursor to position "+position);
        }

        onBindViewHolder(vh, cursor);
    }

    /**
     * Returns the replaced cursor without closing it, so the caller then owns it. Returns null,
     * with no notification, when the same cursor is passed.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor oldCursor = cursor;
        this.cursor = newCursor;
        if (newCursor != null) {
            this.idColumnIndex = cursor.getColumnIndexOrThrow("id");
            this.dataValid = true;
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            this.idColumnIndex = -1;
            this.dataValid = false;
            // notify the observers about the lack of a data set
            notifyDataSetChanged();
        }
        return oldCursor;
    }

    public Cursor getCursor() {
        return cursor;
    }
}
