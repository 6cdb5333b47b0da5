/*
 * Holds the backend base address that request paths, such as those in PayVoiceActivity, are
 * appended to.
 */
package com.gartavik.banana.config;

public class Constant {
    /**
     * The backend's base url, ending with "/". A run or test points it elsewhere with the system
     * property banana.base.url.
     */
    public static String BASE_URL = System.getProperty("banana.base.url", "http://localhost:18080/");
}
