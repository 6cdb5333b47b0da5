/*
 * Voice-clone plan parsed from JSON, with its price kept as text from pay_price.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A voice-clone plan; id is sent back as rule_id when ordering.
 */
public class VoicePayRuleBean {

    private String id;
    private String title;

    @SerializedName("pay_price")
    private String payPrice;

    private String desc;
    /**
     * PayRuleBean holds one PromptBean, but this plan carries a list of them.
     */
    private List<PromptBean> prompt;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getDesc() {
        return desc;
    }

    public List<PromptBean> getPrompt() {
        return prompt;
    }
}
