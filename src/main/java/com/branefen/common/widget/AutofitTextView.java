/*
 * Keeps the text size from layout or style as a ceiling and refits whenever the width or the text
 * changes. Each fit starts at the ceiling and steps down one pixel at a time on a scratch Paint
 * until the line fits or 8sp is reached. Only a size that differs from the current one is applied.
 */
package com.branefen.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line TextView that shrinks its text size (down to 8sp) until the text fits its width.
 */
public class AutofitTextView extends AppCompatTextView {
    private float mMaxTextSize;
    private final Paint mPaint = new Paint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here, so a later outside setTextSize does not raise the ceiling, and a fitted
        // size is never read back as the ceiling.
        mMaxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refitText(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getWidth is 0 before the first layout, so early text changes return at once and
        // onSizeChanged does the first fit.
        refitText(getWidth());
    }

    private void refitText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || mMaxTextSize <= 0) {
            return;
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        String text = getText().toString();
        float size = mMaxTextSize;
        // Measuring on a copy keeps trial sizes off the real paint until one is chosen.
        mPaint.set(getPaint());
        mPaint.setTextSize(size);
        // Width grows roughly with size, so text 300 px wide at a 48 px ceiling, with 200 px
        // available, stops near 32 px.
        while (size > minSize && mPaint.measureText(text) > available) {
            size -= 1;
            mPaint.setTextSize(size);
        }
        // Skipping an unchanged size avoids a needless relayout on every text edit.
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
