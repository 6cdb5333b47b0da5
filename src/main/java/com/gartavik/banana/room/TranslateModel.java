/*
 * Holds one translation record as plain fields with getters and setters. TranslateDao_Impl copies
 * each field to and from the matching history_translate column.
 */
package com.gartavik.banana.room;

public class TranslateModel {

    /**
     * 0 means the record is not yet stored. An insert with id 0 lets the database assign an id,
     * while any other value is written as the row id.
     */
    private int id;

    /**
     * Boxed so that a missing time can be stored as NULL. The other nullable columns map to String
     * fields.
     */
    private Long recodeTime;

    /**
     * Primitive, matching the NOT NULL translate_status column. It defaults to 0 on a new model.
     */
    private int translateStatus;

    private String recodePath;

    private String recodeText;

    private String translatePath;

    private String translateText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getRecodeTime() {
        return recodeTime;
    }

    public void setRecodeTime(Long recodeTime) {
        this.recodeTime = recodeTime;
    }

    public int getTranslateStatus() {
        return translateStatus;
    }

    public void setTranslateStatus(int translateStatus) {
        this.translateStatus = translateStatus;
    }

    public String getRecodePath() {
        return recodePath;
    }

    public void setRecodePath(String recodePath) {
        this.recodePath = recodePath;
    }

    public String getRecodeText() {
        return recodeText;
    }

    public void setRecodeText(String recodeText) {
        this.recodeText = recodeText;
    }

    public String getTranslatePath() {
        return translatePath;
    }

    public void setTranslatePath(String translatePath) {
        this.translatePath = translatePath;
    }

    public String getTranslateText() {
        return translateText;
    }

    public void setTranslateText(String translateText) {
        this.translateText = translateText;
    }
}
