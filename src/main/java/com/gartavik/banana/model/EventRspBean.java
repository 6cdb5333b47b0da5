/*
 * Plain holder of string fields for an event record, all read and written through getters and
 * setters that do no checks. It carries no serialization annotations, so a mapper that works by
 * name sees the field names exactly as written, such as Gear_ID, Results, vioce_id and
 * Descriptors_type.
 */
package com.gartavik.banana.model;

public class EventRspBean {

    private String method;
    /**
     * Capitalised fields are assigned without this in their setters, which works because each
     * parameter name differs from its field in case.
     */
    private String Gear_ID;
    private String Results;
    private String vioce_id;
    private String function_id;//功能点标识
    private String page_id;//页面id
    private String Descriptors_type;
    private String result_type;
    private String trial;
    private String enter_from;//入口
    public String getEnter_from() {
        return enter_from;
    }

    public void setEnter_from(String enter_from) {
        this.enter_from = enter_from;
    }
    public String getGear_ID() {
        return Gear_ID;
    }

    public void setGear_ID(String gear_ID) {
        Gear_ID = gear_ID;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getResults() {
        return Results;
    }

    public void setResults(String results) {
        Results = results;
    }

    public String getFunction_id() {
        return function_id;
    }

    public void setFunction_id(String function_id) {
        this.function_id = function_id;
    }

    public String getTrial() {
        return trial;
    }

    public void setTrial(String trial) {
        this.trial = trial;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getPage_id() {
        return page_id;
    }

    public String getVioce_id() {
        return vioce_id;
    }

    public void setVioce_id(String vioce_id) {
        this.vioce_id = vioce_id;
    }

    public String getDescriptors_type() {
        return Descriptors_type;
    }

    public void setDescriptors_type(String descriptors_type) {
        Descriptors_type = descriptors_type;
    }

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }
}
