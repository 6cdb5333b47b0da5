/*
 * Holds two independent time filters over static timestamps that every caller in the process
 * shares. One throttles clicks, the other pairs presses for a press-twice-to-exit check.
 */
package com.gartavik.banana.utils;

/**
 * Filters fast repeated clicks and detects a double press.
 */
public class OnClickUtils {

    private static final long CLICK_INTERVAL = 500;
    private static final long DOUBLE_PRESS_INTERVAL = 2000;

    private static long lastClickTime = 0;
    private static long lastPressTime = 0;

    /**
     * Returns true when the click may go on, false when one was accepted less than 500 ms ago.
     */
    public static boolean doPreventDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        // Only accepted clicks move the window. Clicks at 0, 300 and 600 ms give true, false,
        // true, because 600 - 0 >= 500.
        lastClickTime = currentTime;
        return true;
    }

    /**
     * Returns true when this press follows the previous one within 2 s, the time the exit hint shows.
     */
    public static boolean isOnDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDouble = currentTime - lastPressTime < DOUBLE_PRESS_INTERVAL;
        // After a double the time resets to 0, so a third quick press starts a new pair instead of
        // counting as another double.
        lastPressTime = isDouble ? 0 : currentTime;
        return isDouble;
    }
}
