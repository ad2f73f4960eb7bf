/*
 * Shows the platform clear icon in the end slot of the compound drawables only while the field has
 * focus and text. A focus listener and a text watcher both recompute that, and a tap released over
 * the icon's strip empties the field. The icon is a square 1.2 times the text size, fixed at
 * construction.
 */
package com.branefen.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The drawable may be null, and every later use tolerates that by showing no icon.
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            // For example, 16sp text at 2x density is 32 px, which gives a 38 px square icon after
            // truncation.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // Starts hidden, which also clears any end drawable set in XML, since that slot is
        // reserved for the icon.
        setClearIconVisible(false);
        // This is the view's only focus listener; a caller's setOnFocusChangeListener would
        // replace it, and the icon would stop following focus.
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checking hasFocus keeps setText on an unfocused field from showing the icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the right-hand drawable, which is non-null only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The strip lies between the right padding plus icon plus drawable padding, and the
            // bare right padding. With width 300, padding 10, a 38 px icon and no drawable
            // padding, x must lie between 252 and 290.
            if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
                // Returning true keeps this release from reaching the default touch handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // setCompoundDrawables uses the bounds set in the constructor, not the drawable's
        // intrinsic size; the other three slots are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
