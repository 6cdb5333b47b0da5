/*
 * Serializable holder for a login result: a status code, the openid, two tokens, expiry values,
 * platform strings, timing counters, a nickname and an avatar URL. Every setter returns this, so
 * values can be set in one chained expression. toString renders most fields as brace-wrapped text.
 */
package com.gartavik.banana.model;

import java.io.Serializable;

public class QQLoginBean implements Serializable {
    /**
     * ret : 0
     * openid : xxxxxxxxxxxxxxxx
     * access_token : YOUR_ACCESS_TOKEN
     * pay_token : YOUR_PAY_TOKEN
     * expires_in : 7776000
     * pf : desktop_m_qq-xxxxxxxx-android-xxxx-
     * pfkey : YOUR_PF_KEY
     * msg :
     * login_cost : 164
     * query_authority_cost : 0
     * authority_cost : -103
     * expires_time : 1566207771182
     */

    private int ret;
    private String openid;
    private String access_token;
    private String pay_token;
    /**
     * expires_in is a String while expires_time is a long; the two are stored separately and
     * nothing here derives one from the other.
     */
    private String expires_in;
    private String pf;
    private String pfkey;
    private String msg;
    private int login_cost;
    /**
     * query_authority_cost is a long while login_cost and authority_cost are ints; the sample
     * above lists a negative authority_cost, which the int holds as is.
     */
    private long query_authority_cost;
    private int authority_cost;
    private long expires_time;
    /**
     * The nickname and figureurl_qq_2 fields do not appear in the sample above.
     */
    private String nickname;
    private String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    /**
     * Returning this allows a chain such as setNickname(n).setFigureurl_qq_2(u).
     */
    public QQLoginBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public QQLoginBean setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
        return this;
    }

    public int getRet() {
        return ret;
    }

    public QQLoginBean setRet(int ret) {
        this.ret = ret;
        return this;
    }

    public String getOpenid() {
        return openid;
    }

    public QQLoginBean setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public String getAccess_token() {
        return access_token;
    }

    public QQLoginBean setAccess_token(String access_token) {
        this.access_token = access_token;
        return this;
    }

    public String getPay_token() {
        return pay_token;
    }

    public QQLoginBean setPay_token(String pay_token) {
        this.pay_token = pay_token;
        return this;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public QQLoginBean setExpires_in(String expires_in) {
        this.expires_in = expires_in;
        return this;
    }

    public String getPf() {
        return pf;
    }

    public QQLoginBean setPf(String pf) {
        this.pf = pf;
        return this;
    }

    public String getPfkey() {
        return pfkey;
    }

    public QQLoginBean setPfkey(String pfkey) {
        this.pfkey = pfkey;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public QQLoginBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public int getLogin_cost() {
        return login_cost;
    }

    public QQLoginBean setLogin_cost(int login_cost) {
        this.login_cost = login_cost;
        return this;
    }

    public long getQuery_authority_cost() {
        return query_authority_cost;
    }

    public QQLoginBean setQuery_authority_cost(long query_authority_cost) {
        this.query_authority_cost = query_authority_cost;
        return this;
    }

    public int getAuthority_cost() {
        return authority_cost;
    }

    public QQLoginBean setAuthority_cost(int authority_cost) {
        this.authority_cost = authority_cost;
        return this;
    }

    public long getExpires_time() {
        return expires_time;
    }

    public QQLoginBean setExpires_time(long expires_time) {
        this.expires_time = expires_time;
        return this;
    }

    /**
     * Keys are written in double quotes, numeric values bare and string values inside single
     * quotes, so with ret 0 and openid "abc" the text begins {"ret":0, "openid":'abc'. A null
     * string field prints as 'null', and nickname and figureurl_qq_2 are left out.
     */
    @Override
    public String toString() {
        return "{" +
                "\"ret\":" + ret +
                ", \"openid\":'" + openid + '\'' +
                ", \"access_token\":'" + access_token + '\'' +
                ", \"pay_token\":'" + pay_token + '\'' +
                ", \"expires_in\":'" + expires_in + '\'' +
                ", \"pf\":'" + pf + '\'' +
                ", \"pfkey\":'" + pfkey + '\'' +
                ", \"msg\":'" + msg + '\'' +
                ", \"login_cost\":" + login_cost +
                ", \"query_authority_cost\":" + query_authority_cost +
                ", \"authority_cost\":" + authority_cost +
                ", \"expires_time\":" + expires_time +
                '}';
    }
}
