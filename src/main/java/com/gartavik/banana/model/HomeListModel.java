/*
 * Serializable wrapper that holds the introduction list of HomeModel items behind a plain getter
 * and setter.
 */
package com.gartavik.banana.model;

import java.io.Serializable;
import java.util.List;

public class HomeListModel implements Serializable {

    private List<HomeModel> introduction;

    public List<HomeModel> getIntroduction() {
        return introduction;
    }

    public void setIntroduction(List<HomeModel> introduction) {
        this.introduction = introduction;
    }
}
