// Stand-in for SpringView (not served): only its type is used (bindings), so a plain FrameLayout
// around its content.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    public SpringView(Context context) {
        super(context);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
