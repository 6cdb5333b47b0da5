/*
 * Read-only voice record whose fields are filled from the reply's PascalCase keys.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

/**
 * One voice of the Azure text-to-speech voices/list reply.
 */
public class TimbreBean {

    /**
     * Keys are case-sensitive, so a reply using shortName instead of ShortName leaves the field
     * null.
     */
    @SerializedName("ShortName")
    private String shortName;

    @SerializedName("DisplayName")
    private String displayName;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("Locale")
    private String locale;

    public String getShortName() {
        return shortName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGender() {
        return gender;
    }

    public String getLocale() {
        return locale;
    }
}
