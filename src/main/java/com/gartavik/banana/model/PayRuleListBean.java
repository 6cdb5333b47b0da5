/*
 * Wrapper around the list of plans; list is null when the reply omits it.
 */
package com.gartavik.banana.model;

import java.util.List;

/**
 * Membership plans; the pay dialog reads the first three.
 */
public class PayRuleListBean {

    private List<PayRuleBean> list;

    public List<PayRuleBean> getList() {
        return list;
    }
}
