/*
 * Static helpers that read the context's display metrics, for the screen size in pixels and for
 * turning dip values into whole pixels.
 */
package com.ixtavio.cmn.an.device.screen;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to nearest: 13.5 dip at density 3 is 40.5, giving
        // 41 rather than 40.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
