/*
 * Bean with a single name field read from JSON.
 */
package com.gartavik.banana.model;

public class TransNationModel {

    private String name;

    public String getName() {
        return name;
    }
}
