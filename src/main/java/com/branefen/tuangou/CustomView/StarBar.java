package com.branefen.tuangou.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Star rating bar of the group-buy shop page; nothing sets a rating on it yet.
 */
public class StarBar extends View {
    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
