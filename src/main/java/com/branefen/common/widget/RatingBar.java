/*
 * Forwards each standard view constructor unchanged to the AppCompat rating bar and adds no
 * drawing or input behaviour of its own.
 */
package com.branefen.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating of the shop screens.
 */
public class RatingBar extends AppCompatRatingBar {

    public RatingBar(Context context) {
        super(context);
    }

    /**
     * The inflation constructor: XML attributes such as the star count go to the superclass.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
