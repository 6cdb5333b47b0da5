/*
 * Wrapper holding a list of ModelPrepareItem entries behind a getter and a setter.
 */
package com.gartavik.banana.model;

import java.util.List;

public class ModelPrepareBean {

    private List<ModelPrepareItem> list;

    public List<ModelPrepareItem> getList() {
        return list;
    }

    public void setList(List<ModelPrepareItem> list) {
        this.list = list;
    }
}
