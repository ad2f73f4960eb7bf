/*
 * Adds no behaviour of its own: each of the three constructors forwards unchanged to the common
 * ClearEditText, so all behaviour lives in that base class.
 */
package com.branefen.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The common ClearEditText under this package's name.
 */
public class ClearEditText extends com.branefen.common.widget.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
