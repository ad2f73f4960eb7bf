package com.branefen.waimai.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Line indicator under the tabs of the shop and rush-buy navigators.
 */
public class LinePageIndicator2 extends LinePagerIndicator {

    public LinePageIndicator2(Context context) {
        super(context);
    }
}
