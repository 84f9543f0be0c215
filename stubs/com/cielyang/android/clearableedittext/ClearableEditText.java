/*
 * Stand-in for the ClearableEditText library (not served here): an EditText with a clear control
 * at its end while it holds text. See README.md.
 */
package com.cielyang.android.clearableedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Shows a system close icon at the field's end while it holds text, rechecked after every edit; a
 * touch released within the right compound padding empties the field and calls the listener.
 */
public class ClearableEditText extends AppCompatEditText {

    public interface OnTextClearedListener {
        void onTextCleared();
    }

    private final Drawable clearIcon;
    private OnTextClearedListener onTextClearedListener;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearIcon(s.length() > 0);
            }
        });
        showClearIcon(length() > 0);
    }

    public void setOnTextClearedListener(OnTextClearedListener listener) {
        this.onTextClearedListener = listener;
    }

    private void showClearIcon(boolean show) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, show ? clearIcon : null, null);
    }

    /**
     * A touch released on the clear control empties the field and tells the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getCompoundPaddingRight()) {
            setText("");
            if (onTextClearedListener != null) {
                onTextClearedListener.onTextCleared();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
