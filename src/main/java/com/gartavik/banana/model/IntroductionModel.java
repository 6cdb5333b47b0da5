/*
 * Serializable holder of three HomeModel pages, one each for chat, clone and translate, with no
 * setters.
 */
package com.gartavik.banana.model;

import java.io.Serializable;

/**
 * The three guide pages sent with device init.
 */
public class IntroductionModel implements Serializable {

    private HomeModel chat;
    private HomeModel clone;
    private HomeModel translate;

    public HomeModel getChat() {
        return chat;
    }

    public HomeModel getClone() {
        return clone;
    }

    public HomeModel getTranslate() {
        return translate;
    }
}
