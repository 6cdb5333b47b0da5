/*
 * Pay-page reply pairing banner image urls with the voice-clone plans; both lists are null if the
 * reply omits them.
 */
package com.gartavik.banana.model;

import java.util.List;

/**
 * Voice-clone plans with the banner image urls of their pay page.
 */
public class VoiceOneBean {

    private List<String> banner;
    private List<VoicePayRuleBean> list;

    public List<String> getBanner() {
        return banner;
    }

    public List<VoicePayRuleBean> getList() {
        return list;
    }
}
