/*
 * Receives the chosen pay rule together with the payment method string.
 */
package com.gartavik.banana.callback;

import com.gartavik.banana.model.PayRuleBean;

public interface PayListener {
    void pay(PayRuleBean payRuleBean, String way);
}
