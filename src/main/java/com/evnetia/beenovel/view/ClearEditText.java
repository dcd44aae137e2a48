/*
 * An EditText that shows a clear mark at its end only while it has focus and holds text. Focus and
 * text listeners rebuild the end drawable, and a touch lifted inside that area empties the field.
 */
package com.evnetia.beenovel.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.evnetia.beenovel.R;

/**
 * An EditText with a clear mark at its end while it has focus and text; a tap on the mark empties it.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Sized once in the constructor and reused each time the mark is shown.
     */
    private final Drawable mClear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = getResources().getDrawable(R.drawable.ic_clear, null);
        // The mark is a square 1.2 times the text size, for example 48 px for 40 px text.
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here.
        int size = (int) (getTextSize() * 1.2f);
        mClear.setBounds(0, 0, size, size);
        // A later setOnFocusChangeListener call replaces this listener, and the mark would then
        // stop following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClear());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClear() {
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the start, top and bottom drawables and swaps only the end slot, index 2.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClear : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // It acts only on a lifted touch, only while the mark is shown, and only past the right
        // padding edge, which covers the mark and the padding around it.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // The text change runs onTextChanged, which removes the mark again.
            setText("");
            // Consuming the event keeps the base class from also handling this tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
