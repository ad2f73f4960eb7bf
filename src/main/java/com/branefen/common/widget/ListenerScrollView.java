/*
 * Plain ScrollView subclass that adds no behavior; each of its three constructors passes straight
 * through to ScrollView.
 */
package com.branefen.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the mine screens.
 */
public class ListenerScrollView extends ScrollView {

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
