/*
 * Login reply wrapping a single token; getToken returns null when the reply has none.
 */
package com.gartavik.banana.model;

/**
 * Reply of every login endpoint; the token has the same shape as the one from device init.
 */
public class CodeLoginBean {

    private InitBean.TokenModel token;

    public InitBean.TokenModel getToken() {
        return token;
    }
}
