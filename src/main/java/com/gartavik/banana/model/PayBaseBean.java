/*
 * Generic serializable order reply: an order_no string plus a pay payload of type T, whose shape
 * is set by the caller's type argument.
 */
package com.gartavik.banana.model;

import java.io.Serializable;

public class PayBaseBean<T> implements Serializable {
    /**
     * order_no : xxxxxxxxxx
     * pay : {"wxpay":{"appid":"YOUR_APP_ID","partnerid":"YOUR_PARTNER_ID","prepayid":"xxxxxx","package":"Sign=WXPay","noncestr":"xxxxxxx","timestamp":16666666,"sign":"xxxxxxx"}}
     */

    private String order_no;
    /**
     * Java serialization of this object succeeds only if the value held in pay is itself
     * Serializable.
     */
    private T pay;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public T getPay() {
        return pay;
    }

    public void setPay(T pay) {
        this.pay = pay;
    }
}
