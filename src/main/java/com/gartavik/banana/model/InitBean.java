/*
 * Serializable model of the init reply: login state, account, token, a voice count, support texts,
 * agreement and course URLs, introduction data and two flags. Fields whose names differ from their
 * JSON keys use @SerializedName, and the rest map by field name. The nested TokenModel holds the
 * token, the secret and two time strings, all kept as plain strings.
 */
package com.gartavik.banana.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InitBean implements Serializable {

    /**
     * Boolean fields default to false and voiceCount to 0 when the JSON leaves them out, since
     * Java primitives cannot be null.
     */
    private boolean login;

    private UserAccount account;

    private TokenModel token;

    @SerializedName("voice_count")
    private int voiceCount;

    @SerializedName("whisper_url")
    private String whisperUrl;

    /**
     * MineFragment reads kefu to fill its support text while that text is empty.
     */
    private String kefu;
    private String qq;


    @SerializedName("user_agreement_url")
    private String userAgreementUrl;

    @SerializedName("privacy_agreement_url")
    private String privacyAgreementUrl;

    /**
     * MineFragment's use entry reads course_url for members whose default input method belongs to
     * this app.
     */
    @SerializedName("course_url")
    private String courseUrl;

    @SerializedName("video_course_url")
    private String videoCourseUrl;

    private IntroductionModel introduction;


    /**
     * The boolean getters keep the is prefix, as in isMemberValidity and isThird, while their
     * setters drop it.
     */
    @SerializedName("is_member_validity")
    private boolean isMemberValidity;

    @SerializedName("is_third")
    private boolean isThird;

    @SerializedName("clone_default_text")
    private String cloneDefaultText;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public UserAccount getAccount() {
        return account;
    }

    public void setAccount(UserAccount account) {
        this.account = account;
    }

    public TokenModel getToken() {
        return token;
    }

    public void setToken(TokenModel token) {
        this.token = token;
    }

    public String getWhisperUrl() {
        return whisperUrl;
    }

    public void setWhisperUrl(String whisperUrl) {
        this.whisperUrl = whisperUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
        this.privacyAgreementUrl = privacyAgreementUrl;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public String getVideoCourseUrl() {
        return videoCourseUrl;
    }

    public void setVideoCourseUrl(String videoCourseUrl) {
        this.videoCourseUrl = videoCourseUrl;
    }

    public IntroductionModel getIntroduction() {
        return introduction;
    }

    public void setIntroduction(IntroductionModel introduction) {
        this.introduction = introduction;
    }

    public boolean isMemberValidity() {
        return isMemberValidity;
    }

    public void setMemberValidity(boolean memberValidity) {
        isMemberValidity = memberValidity;
    }

    public boolean isThird() {
        return isThird;
    }

    public void setThird(boolean third) {
        isThird = third;
    }

    public String getCloneDefaultText() {
        return cloneDefaultText;
    }

    public void setCloneDefaultText(String cloneDefaultText) {
        this.cloneDefaultText = cloneDefaultText;
    }

    public int getVoiceCount() {
        return voiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * Static, so Gson builds it on its own; CodeLoginBean reuses it for the login token.
     */
    public static class TokenModel implements Serializable {

        private String token;

        private String secret;

        /**
         * Both times stay as the strings received; nothing here parses or compares them.
         */
        @SerializedName("current_time")
        private String currentTime;

        @SerializedName("expire_time")
        private String expireTime;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
}
