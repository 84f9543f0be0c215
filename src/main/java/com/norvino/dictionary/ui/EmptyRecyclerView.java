/*
 * RecyclerView that shows either itself or an optional empty view, depending on the adapter's item
 * count. The count is rechecked when the adapter is set or swapped, when the empty view changes,
 * and when the adapter reports changes, inserts or removals through one shared observer. A scroll
 * listener registered while attached hides the soft keyboard once per drag.
 */
package com.norvino.dictionary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;
    private OnScrollListener scrollListener;
    private InputMethodManager inputMethodManager;

    /**
     * Only whole-set changes, insertions and removals trigger a recheck. Range updates and moves
     * keep the item count, so the inherited handlers are left as is.
     */
    private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyState();
        }
    };

    public EmptyRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Does nothing until both an empty view and an adapter exist. With one or more items the list
     * is VISIBLE and the empty view GONE. With zero items the list itself becomes GONE and the
     * empty view VISIBLE.
     */
    private void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            if (getAdapter().getItemCount() > 0) {
                emptyView.setVisibility(View.GONE);
                setVisibility(VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the input method service on first use and reuses it on later calls.
     */
    public InputMethodManager getInputMethodManager() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    public void hideKeyboard() {
        getInputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        clearFocus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is built in the constructor, so it exists here. It is added on attach and
        // removed on detach, so it is registered once per attachment.
        addOnScrollListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnScrollListener(scrollListener);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Moves the observer from the old adapter to the new one before calling super, so it
            // never reports for an adapter that is no longer shown. The empty state is then
            // rechecked because the new adapter's count may differ.
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        super.setAdapter(adapter);

        updateEmptyState();
    }

    public void setEmptyView(@Nullable View emptyView) {
        if (this.emptyView != null) {
            // Hides the previous empty view so that only the current one can ever be shown.
            this.emptyView.setVisibility(GONE);
        }
        this.emptyView = emptyView;
        updateEmptyState();
    }

    @Override
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        // Uses the same observer handoff and recheck as setAdapter.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        super.swapAdapter(adapter, removeAndRecycleExistingViews);

        updateEmptyState();
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs in the constructor so that the listener exists before onAttachedToWindow registers
        // it.
        initScrollListener();
    }

    private void initScrollListener() {
        scrollListener = new OnScrollListener() {
            boolean hasHiddenKeyboard;

            // Hides the keyboard once when the user starts dragging; resets when scrolling stops.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case SCROLL_STATE_DRAGGING:
                        // The flag limits hiding to the first drag after the list goes idle. Here
                        // it flips from false to true.
                        if (!hasHiddenKeyboard) {
                            hideKeyboard();
                            this.hasHiddenKeyboard = !this.hasHiddenKeyboard;
                            break;
                        }
                        return;
                    case SCROLL_STATE_IDLE:
                        // Clearing the flag on idle lets the next drag hide the keyboard again.
                        // Settling leaves the flag unchanged.
                        this.hasHiddenKeyboard = false;
                        return;
                    default:
                        return;
                }
            }
        };
    }
}
