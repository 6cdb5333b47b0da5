/*
 * Formats second counts as clock text.
 */
package com.gartavik.banana.utils;

import java.util.Locale;

/**
 * Formats a time balance.
 */
public class DateTimeUtility {

    /**
     * Formats seconds as HH:MM:SS, e.g. 3725 gives "01:02:05".
     */
    public static String changeTimeFormat(long seconds) {
        // Hours are not capped at 24: 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
