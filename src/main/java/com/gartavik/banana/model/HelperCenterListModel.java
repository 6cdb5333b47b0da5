/*
 * Serializable wrapper around a list of HelperCenterModel question-and-answer entries, with a
 * getter and a setter.
 */
package com.gartavik.banana.model;

import java.io.Serializable;
import java.util.List;

public class HelperCenterListModel implements Serializable {
    private List<HelperCenterModel> list;

    public List<HelperCenterModel> getList() {
        return list;
    }

    public void setList(List<HelperCenterModel> list) {
        this.list = list;
    }
}
