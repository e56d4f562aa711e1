// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** A few colour palettes for data sets. */
public class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(229, 57, 53), Color.rgb(67, 160, 71), Color.rgb(30, 136, 229),
            Color.rgb(251, 192, 45), Color.rgb(142, 36, 170)
    };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(0, 121, 107), Color.rgb(255, 112, 67), Color.rgb(92, 107, 192),
            Color.rgb(124, 179, 66), Color.rgb(141, 110, 99)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(244, 143, 177), Color.rgb(129, 212, 250), Color.rgb(197, 225, 165),
            Color.rgb(255, 224, 130), Color.rgb(206, 147, 216)
    };

    /** Android's holo light blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
