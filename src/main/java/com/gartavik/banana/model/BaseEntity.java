/*
 * Generic wrapper for reply JSON, where T is the payload type; with no setters, only Gson
 * reflection fills the fields.
 */
package com.gartavik.banana.model;

/**
 * Envelope of every backend reply: {"code":200,"msg":"ok","data":...}.
 */
public class BaseEntity<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
