/*
 * Serializable order reply carrying order_no, an alipay string and a nested WXPayBean under wxpay.
 */
package com.gartavik.banana.model;

import java.io.Serializable;

public class PayBean implements Serializable{
    /**
     * order_no : 1111111111
     * alipay : xxxxxxxxxx
     * wxpay : {"prepayid":"xxxxxx","partnerid":"xxxxx","package":"Sign=WXPay","noncestr":"xxxxxxx","timestamp":"16666666","sign":"xxxxxxx"}
     */

    private String order_no;
    private String alipay;
    private WXPayBean wxpay;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getAlipay() {
        return alipay;
    }

    /**
     * The alipay and wxpay setters return this so that calls can be chained, while setOrder_no
     * returns nothing.
     */
    public PayBean setAlipay(String alipay) {
        this.alipay = alipay;
        return this;
    }

    public WXPayBean getWxpay() {
        return wxpay;
    }

    public PayBean setWxpay(WXPayBean wxpay) {
        this.wxpay = wxpay;
        return this;
    }
}
