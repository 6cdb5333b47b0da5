/*
 * Bean for a reply whose payload is one boolean flag.
 */
package com.gartavik.banana.model;

public class StatusBean {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
