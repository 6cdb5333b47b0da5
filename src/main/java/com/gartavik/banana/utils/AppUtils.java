/*
 * Static helpers for dp-to-pixel conversion and a one-character ideograph test.
 */
package com.gartavik.banana.utils;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * Small conversions shared by views and input filters.
 */
public class AppUtils {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5dp at density 2.75 is
        // 13.75, which gives 14.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isChineseUsingRegex(char c) {
        return CHINESE.matcher(String.valueOf(c)).matches();
    }
}
