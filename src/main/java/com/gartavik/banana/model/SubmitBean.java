/*
 * Holds a type string and a uniqid string through plain getters and setters with no checks, and
 * both start as null.
 */
package com.gartavik.banana.model;

public class SubmitBean {
    private String type;
    private String uniqid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public String getUniqid() {
        return uniqid;
    }
}
