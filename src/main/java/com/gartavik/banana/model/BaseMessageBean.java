/*
 * Mutable code-and-payload holder. Each setter returns the same instance, so a message can be
 * built in one expression such as new BaseMessageBean<String>().setCode(1).setObj("x").
 */
package com.gartavik.banana.model;

/**
 * EventBus message: a code and an optional payload. The setters return this for chaining.
 */
public class BaseMessageBean<T> {

    private int code;
    private T obj;

    public int getCode() {
        return code;
    }

    public BaseMessageBean<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public T getObj() {
        return obj;
    }

    public BaseMessageBean<T> setObj(T obj) {
        this.obj = obj;
        return this;
    }
}
