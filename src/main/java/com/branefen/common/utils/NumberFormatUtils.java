/*
 * Builds one shared money formatter on first use and hands that same instance to every later
 * caller.
 */
package com.branefen.common.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Money text with the yuan sign and two decimals: 12.5 gives "¥12.50".
 */
public class NumberFormatUtils {
    private static NumberFormat sInstance;

    public static NumberFormat getInstance() {
        if (sInstance == null) {
            // Chinese symbols keep the decimal point a dot, and the pattern always prints two
            // decimals and at least one integer digit, so 0.5 gives "¥0.50".
            DecimalFormat format = new DecimalFormat("¥0.00", DecimalFormatSymbols.getInstance(Locale.CHINA));
            // HALF_UP turns 0.125 into "¥0.13", where DecimalFormat's default half-even would give
            // "¥0.12".
            format.setRoundingMode(RoundingMode.HALF_UP);
            sInstance = format;
        }
        return sInstance;
    }
}
