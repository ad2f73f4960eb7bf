/*
 * Adds no behaviour of its own: each of the three constructors forwards unchanged to the common
 * GridViewForScrollView, so measuring and drawing stay entirely in that base class.
 */
package com.branefen.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The common GridViewForScrollView under this package's name.
 */
public class GridViewForScrollView extends com.branefen.common.widget.GridViewForScrollView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
