/*
 * Named group of sample strings read from JSON, with no setters.
 */
package com.gartavik.banana.model;

import java.util.List;

/**
 * A category of sample texts for the clone text box; value must not be empty.
 */
public class ModelPrepareItem {

    private String name;
    private List<String> value;

    public String getName() {
        return name;
    }

    public List<String> getValue() {
        return value;
    }
}
