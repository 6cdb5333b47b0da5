/*
 * Serializable plan record. discount stays as text exactly as parsed, and prompt nests the plan's
 * display strings.
 */
package com.gartavik.banana.model;

import java.io.Serializable;

/**
 * A membership or time plan; id is sent back as rule_id when ordering.
 */
public class PayRuleBean implements Serializable {

    private String id;
    private String title;
    private String discount;
    private PromptBean prompt;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDiscount() {
        return discount;
    }

    public PromptBean getPrompt() {
        return prompt;
    }
}
