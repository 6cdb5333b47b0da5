/*
 * Mutable record of a language selection. name and code match LanguageBean's fields, and
 * displayName, gender and shortName match TimbreBean's, so one of each can fill it.
 */
package com.gartavik.banana.model;

/**
 * A chosen target language and voice, kept in preferences as JSON.
 */
public class SaveRightLanguageBean {

    private String name;
    private String code;
    /**
     * There are no SerializedName annotations, so the stored JSON uses these camelCase field names
     * as keys.
     */
    private String displayName;
    private String gender;
    private String shortName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
