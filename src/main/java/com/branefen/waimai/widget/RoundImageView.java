/*
 * Adds no behaviour of its own: each of the three constructors forwards unchanged to the common
 * RoundImageView, so the circular drawing lives entirely in that base class.
 */
package com.branefen.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The common circular ImageView under this package's name.
 */
public class RoundImageView extends com.branefen.common.widget.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
