/*
 * Reply to a time charge, carrying only the new balance as a long.
 */
package com.gartavik.banana.model;

public class SubmitTimesBean {

    /**
     * Remaining time balance in seconds after the charge.
     */
    private long duration;

    public long getDuration() {
        return duration;
    }
}
