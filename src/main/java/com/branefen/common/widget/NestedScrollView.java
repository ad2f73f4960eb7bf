/*
 * Forwards each of the three standard view constructors unchanged to the androidx nested scroll
 * container, so layouts can use this name and get the same behaviour.
 */
package com.branefen.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The androidx NestedScrollView under the app's widget name.
 */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    /**
     * The inflation constructor: attrs carries the XML attributes from the layout.
     */
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
