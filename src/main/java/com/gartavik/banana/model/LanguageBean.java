/*
 * Mutable language entry whose every field has a setter, so the app can also build one by hand.
 */
package com.gartavik.banana.model;

import java.util.List;

/**
 * A language of the lange_list reply. The voice list and the open flag are filled in by the app.
 */
public class LanguageBean {

    private String name;
    private String code;
    private List<TimbreBean> timbreBeanList;
    private boolean open;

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

    public List<TimbreBean> getTimbreBeanList() {
        // Returns the stored list itself, not a copy, so edits through it change this bean. It is
        // null until set.
        return timbreBeanList;
    }

    public void setTimbreBeanList(List<TimbreBean> timbreBeanList) {
        this.timbreBeanList = timbreBeanList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
