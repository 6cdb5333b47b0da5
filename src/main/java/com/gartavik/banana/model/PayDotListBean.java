/*
 * Serializable model of a pricing list reply: a list of PayRuleBean rules, a PromptBean prompt and
 * a list of BannerBean banners, each with a plain getter and setter.
 */
package com.gartavik.banana.model;

import java.io.Serializable;
import java.util.List;

public class PayDotListBean implements Serializable {


    private List<PayRuleBean> list;
    private PromptBean prompt;

    private List<BannerBean> banner;

    public List<PayRuleBean> getList() {
        return list;
    }

    public void setList(List<PayRuleBean> list) {
        this.list = list;
    }

    public PromptBean getPrompt() {
        return prompt;
    }

    public void setPrompt(PromptBean prompt) {
        this.prompt = prompt;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }
}
