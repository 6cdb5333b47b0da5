/*
 * Converts dp to pixels using the display density, either as a float or as a rounded int.
 */
package com.peldelor.blind.library.util;

import android.content.Context;

public class UIUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, which gives 5.
        return (int) (dip2px(context, dp) + 0.5f);
    }

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
