/*
 * Reports user-behaviour analytics events to a backend data_point endpoint. Each public method
 * fills an EventRspBean with an entry source (enter_from) and any extra fields, such as gear ID,
 * payment method or trial flag. It serializes the bean to JSON with Gson and hands it to upLoad
 * with an event name and an event type of Viewed, Clicked or Received. upLoad logs the event,
 * packs name, type and JSON into a parameter map and fires an asynchronous POST whose outcome is
 * ignored. The class keeps no state, so the methods have no required call order.
 */
package com.gartavik.banana.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.EventRspBean;
import com.gartavik.banana.network.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The string constants below are the values the backend receives, either as event names or as
 * enter_from or function_id values. Renaming a constant changes nothing on the wire, but editing a
 * string value changes the recorded data.
 */
public class EventRsp {


    /**
     * Sent verbatim as enter_from by introducePageViewed, introduceButtonClicked and
     * IntroductionViewed.
     */
    public static final String LAUNCH = "lunch";//启动APP
    /**
     * These four values are reused as function_id in boardTabClicked and as enter_from in
     * transalationResultViewed.
     */
    public static final String SEND_VOICE = "send_voice";//发送页面
    public static final String SEND_TXT = "send_txt";//发送页面
    public static final String TRANSLATE_VOICE = "translate_voice";//翻译页面
    public static final String TRANSLATE_TXT = "translate_txt";//翻译页面

    public static final String VIOCE_TIME_WINDOW = "vioce_time_window";
    public static final String VIOCE_TIMEOUT_WINDOW = "vioce_timeout_window";
    public static final String BUY_TIMES_RESULT = "Buy_times_result";
    public static final String HOME_ANYUSE_WINDOW = "home_anyuse_window";
    public static final String TRANSLATOR_TIME_WINDOW = "translator_time_window";
    public static final String TRANSLATOR_TIMEOUT_WINDOW = "translator_timeout_window";
    public static final String TIMESOUT_WINDOW = "timesout_window";
    public static final String BUY_SUC_WINDOW_RESULT = "Buy_suc_window_result";//时长充值成功
    public static final String BORAD_TIME_WINDOW = "borad_time_window";
    public static final String MAKE_VIOCE_WINDOW = "make_vioce_window";
    public static final String BOARD_WINDOW_BUTTON = "board_window_button";//键盘时长窗口
    public static final String VOICE_ADDTIME_BUTTON = "voice_addtime_button";
    public static final String HOME_VIP_BUTTON = "home_vip_button";
    public static final String MINE_VIP_BAR = "mine_vip_bar";
    public static final String BOARD_UNLOCK_BUTTON = "board_unlock_button";
    public static final String MINE_TIME_BUTTON = "mine_time_button";
    public static final String BOARD_TIMEOUT_BUTTON = "board_timeout_button";
    public static final String BOARD_LEARNING_BUTTON = "board_learning_button";


    public static final String INTRODUCE_LOW_BUTTON = "introduce_low_button";
    public static final String INTRODUCE_BUTTON_CLICKED = "introduce_button_clicked";
    public static final String INTRODUCE_PAGE_VIEWED = "introduce_page_viewed";
    public static final String INTRODUCTION_VIEWED = "Introduction_viewed";

    public static final String VOICE_INTRO_BUTTON_CLICKED = "voice_intro_button_clicked";
    public static final String VOICE_INTRO_CLONING_BUTTON = "voice_intro_cloning_button";
    public static final String VOICE_INTRO_VIEWED = "voice_intro_viewed";
    public static final String VOICE_INTRO_CLONING_CLICKED = "voice_intro_cloning_clicked";
    public static final String VOICE_INTRO_MAKING_VIEWED = "voice_intro_making_viewed";

    public static final String SUBSCRIBE_VIEWED = "Subscribe_viewed";//包月引导页曝光

    public static final String SUBSCRIBE_BUTTON_CLICKED = "Subscribe_button_clicked";//包月引导页-去开启按钮
    public static final String SUBSCRIBE_RESULT = "Subscribe_result";//包月结果
    public static final String TIME_PAY_CLICKED = "Time_pay_clicked";//充值时长消耗引导页-立即购买点击
    public static final String BUY_RESULT = "Buy_result";//充值时长结果

    public static final String BUY_TIME_LONG_RESULT = "Buy_time_long_result";
    public static final String BUY_WINDOW_VIEWED = "Buy_window_viewed";
    public static final String BUY_WINDOW_PAY_CLICKED = "Buy_window_pay_clicked";
    public static final String TIME_BUY_VIEWED = "Time_buy_viewed";
    public static final String VIOCETIME_BUY_VIEWED = "viocetime_buy_viewed";


    public static final String VIOCETIME_PAY_CLICKED = "viocetime_pay_clicked";
    public static final String TRANSLATION_PAGE_VIEWED = "translation_page_viewed";
    public static final String TRANSALATION_RESULT_VIEWED = "transalation_result_viewed";
    /**
     * Every call to upLoad passes one of these three strings as event_type. Page views use VIEWED,
     * button taps use CLICKED, and purchase or subscription outcomes use RECEIVED.
     */
    public static final String CLICKED = "Clicked";
    public static final String VIEWED = "Viewed";

    public static final String RECEIVED = "Received";

    public static final String BOARD_BUTTON_CLICKED = "board_button_clicked";
    public static final String BOARD_FINISH_CLICKED = "board_finish_clicked";
    public static final String BOARD_TAB_CLICKED = "board_tab_clicked";


    public static final String TAB_CLONE = "tab_clone";//克隆tab
    public static final String CLONE_HOME_VIEWED= "Clone_home_viewed";//克隆主页
    public static final String CLONE_LOW_BUTTON_CLICKED = "Clone_low_button_clicked";//克隆点击按钮
    public static final String CLONE_GENERATING_VIEWED = "Clone_Generating_viewed";//克隆生成页
    public static final String CLONE_COMPLETE_VIEWED = "Clone_complete_viewed";//克隆结果页
    /**
     * Serves two roles: it is the event name reported by VIPGuidanceViewed and the enter_from
     * value of VIPGuidanceButtonClicked and VIPGuidanceSucResult.
     */
    public static final String VIP_GUIDANCE_VIEWED = "VIP_guidance_viewed";//会员引导页
    public static final String VIP_GUIDANCE_BUTTON_CLICKED = "VIP_guidance_button_clicked";//会员引导页按钮
    public static final String VIP_GUIDANCE_SUC_RESULT = "VIP_guidance_suc_result";//会员购买结果

    public static final String BOARD_IKONW_CLICKED = "board_ikonw_clicked";
    public static final String BOARD_TEACHING_VIEWED = "board_teaching_viewed";
    public static final String BOARD_TEACHING = "board_teaching";





    /**
     * 启动APP
     */
    public static void introducePageViewed(String page_id) {
        // This is the only report that carries page_id, which is passed through unchanged from the
        // caller.
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(LAUNCH);
        bean.setPage_id(page_id);

        // A fresh Gson is used for each report. With Gson's default settings, null fields are left
        // out of the JSON, so a report contains only the fields its method set and that were
        // non-null.
        String body = new Gson().toJson(bean);
        upLoad(INTRODUCE_PAGE_VIEWED, VIEWED, body);
    }

    public static void introduceButtonClicked() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(LAUNCH);

        String body = new Gson().toJson(bean);
        upLoad(INTRODUCE_BUTTON_CLICKED, CLICKED, body);
    }

    /**
     * All four voice intro reports hard-code INTRODUCE_LOW_BUTTON as their source, whatever screen
     * actually opened them.
     */
    public static void voiceIntroViewed() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(INTRODUCE_LOW_BUTTON);

        String body = new Gson().toJson(bean);
        upLoad(VOICE_INTRO_VIEWED, VIEWED, body);
    }

    public static void voiceIntroButtonClicked() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(INTRODUCE_LOW_BUTTON);

        String body = new Gson().toJson(bean);
        upLoad(VOICE_INTRO_BUTTON_CLICKED, CLICKED, body);
    }

    public static void voiceIntroMakingViewed() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(INTRODUCE_LOW_BUTTON);

        String body = new Gson().toJson(bean);
        upLoad(VOICE_INTRO_MAKING_VIEWED, VIEWED, body);
    }

    public static void voiceIntroCloningClicked() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(INTRODUCE_LOW_BUTTON);

        String body = new Gson().toJson(bean);
        upLoad(VOICE_INTRO_CLONING_CLICKED, CLICKED, body);
    }

    public static void IntroductionViewed() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(LAUNCH);

        String body = new Gson().toJson(bean);
        upLoad(INTRODUCTION_VIEWED, VIEWED, body);
    }

    /**
     * The caller's action becomes enter_from as is; a null action simply drops enter_from from the
     * JSON.
     */
    public static void SubscribeViewed(String action) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);

        String body = new Gson().toJson(bean);
        upLoad(SUBSCRIBE_VIEWED, VIEWED, body);
    }

    public static void timeBuyViewed(String action) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);

        String body = new Gson().toJson(bean);
        upLoad(TIME_BUY_VIEWED, VIEWED, body);
    }

    /**
     * Gear ID and payment method are recorded exactly as given. timePayClicked builds the same
     * three fields but reports them under a different event name.
     */
    public static void SubscribeButtonClicked(String action, String gearid, String method) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);
        bean.setGear_ID(gearid);
        bean.setMethod(method);

        String body = new Gson().toJson(bean);
        upLoad(SUBSCRIBE_BUTTON_CLICKED, CLICKED, body);
    }

    public static void timePayClicked(String action, String gearid, String method) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);
        bean.setGear_ID(gearid);
        bean.setMethod(method);

        String body = new Gson().toJson(bean);
        upLoad(TIME_PAY_CLICKED, CLICKED, body);
    }

    /**
     * Reported as a Received event but with only the source set. BuyResult below additionally
     * carries a results string.
     */
    public static void SubscribeResult(String action) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);

        String body = new Gson().toJson(bean);
        upLoad(SUBSCRIBE_RESULT, RECEIVED, body);
    }

    public static void BuyResult(String action, String results) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);
        bean.setResults(results);

        String body = new Gson().toJson(bean);
        upLoad(BUY_RESULT, RECEIVED, body);
    }

    public static void BuyTimeLongResult(String action) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);

        String body = new Gson().toJson(bean);
        upLoad(BUY_TIME_LONG_RESULT, RECEIVED, body);
    }




    public static void boardTeachingViewed(String action) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);

        String body = new Gson().toJson(bean);
        upLoad(BOARD_TEACHING_VIEWED, VIEWED, body);
    }
    public static void boardIkonwClicked(String action) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);

        String body = new Gson().toJson(bean);
        upLoad(BOARD_IKONW_CLICKED, CLICKED, body);
    }

    /**
     * viocetimeBuyViewed, viocetimePayClicked and BuyTimesResult all fix the source to
     * VOICE_ADDTIME_BUTTON, so callers cannot supply one.
     */
    public static void viocetimeBuyViewed() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(VOICE_ADDTIME_BUTTON);

        String body = new Gson().toJson(bean);
        upLoad(VIOCETIME_BUY_VIEWED, VIEWED, body);
    }

    public static void viocetimePayClicked(String gearid) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(VOICE_ADDTIME_BUTTON);
        bean.setGear_ID(gearid);

        String body = new Gson().toJson(bean);
        upLoad(VIOCETIME_PAY_CLICKED, CLICKED, body);
    }

    public static void BuyTimesResult() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(VOICE_ADDTIME_BUTTON);

        String body = new Gson().toJson(bean);
        upLoad(BUY_TIMES_RESULT, RECEIVED, body);
    }

    /**
     * The buy-window view, pay-click and success reports all fix the source to HOME_ANYUSE_WINDOW.
     */
    public static void BuyWindowViewed() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(HOME_ANYUSE_WINDOW);

        String body = new Gson().toJson(bean);
        upLoad(BUY_WINDOW_VIEWED, VIEWED, body);
    }

    public static void BuyWindowPayClicked(String gearid, String method) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(HOME_ANYUSE_WINDOW);
        bean.setGear_ID(gearid);
        bean.setMethod(method);

        String body = new Gson().toJson(bean);
        upLoad(BUY_WINDOW_PAY_CLICKED, CLICKED, body);
    }

    public static void BuySucWindowResult() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(HOME_ANYUSE_WINDOW);

        String body = new Gson().toJson(bean);
        upLoad(BUY_SUC_WINDOW_RESULT, RECEIVED, body);
    }

    public static void CloneHomeViewed(String action) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);

        String body = new Gson().toJson(bean);
        upLoad(CLONE_HOME_VIEWED, VIEWED, body);
    }

    /**
     * The voice ID is stored through setVioce_id, and descriptors_type is passed through
     * unchanged.
     */
    public static void CloneLowButtonClicked(String action, String voice_id, String descriptors_type) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);
        bean.setVioce_id(voice_id);
        bean.setDescriptors_type(descriptors_type);

        String body = new Gson().toJson(bean);
        upLoad(CLONE_LOW_BUTTON_CLICKED, CLICKED, body);
    }

    public static void CloneGeneratingViewed(String action) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);

        String body = new Gson().toJson(bean);
        upLoad(CLONE_GENERATING_VIEWED, VIEWED, body);
    }

    public static void CloneCompleteViewed(String action) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);
        // result_type is always the literal "formal"; no caller can report any other result type.
        bean.setResult_type("formal");

        String body = new Gson().toJson(bean);
        upLoad(CLONE_COMPLETE_VIEWED, VIEWED, body);
    }

    /**
     * The VIP guidance view is attributed to VOICE_ADDTIME_BUTTON, while its button click and
     * success result below are attributed to VIP_GUIDANCE_VIEWED.
     */
    public static void VIPGuidanceViewed() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(VOICE_ADDTIME_BUTTON);

        String body = new Gson().toJson(bean);
        upLoad(VIP_GUIDANCE_VIEWED, VIEWED, body);
    }

    public static void VIPGuidanceButtonClicked(String gear_ID, String method) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(VIP_GUIDANCE_VIEWED);
        bean.setGear_ID(gear_ID);
        bean.setMethod(method);

        String body = new Gson().toJson(bean);
        upLoad(VIP_GUIDANCE_BUTTON_CLICKED, CLICKED, body);
    }

    public static void VIPGuidanceSucResult() {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(VIP_GUIDANCE_VIEWED);

        String body = new Gson().toJson(bean);
        upLoad(VIP_GUIDANCE_SUC_RESULT, RECEIVED, body);
    }

    public static void boardTabClicked(int tab) {
        EventRspBean bean = new EventRspBean();
        // 其他位置不设置function_id
        switch (tab) {
            // Tab indexes map to features in order: send text, send voice, translate text,
            // translate voice. For example, tab 2 reports function_id "translate_txt"; tab 7 still
            // sends the event, but without function_id.
            case 0:
                bean.setFunction_id(SEND_TXT);
                break;
            case 1:
                bean.setFunction_id(SEND_VOICE);
                break;
            case 2:
                bean.setFunction_id(TRANSLATE_TXT);
                break;
            case 3:
                bean.setFunction_id(TRANSLATE_VOICE);
                break;
        }

        String body = new Gson().toJson(bean);
        upLoad(BOARD_TAB_CLICKED, CLICKED, body);
    }

    public static void boardButtonClicked(String action, boolean trial) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);
        // The trial flag is encoded as the string "2" when trial is true and "1" otherwise.
        // boardFinishClicked, translationPageViewed and transalationResultViewed use the same
        // encoding.
        bean.setTrial(trial?"2":"1");
        String body = new Gson().toJson(bean);
        upLoad(BOARD_BUTTON_CLICKED, CLICKED, body);
    }

    public static void boardFinishClicked(String action, boolean trial) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);
        bean.setTrial(trial?"2":"1");
        String body = new Gson().toJson(bean);
        upLoad(BOARD_FINISH_CLICKED, CLICKED, body);
    }

    public static void translationPageViewed(String action, boolean trial) {
        EventRspBean bean = new EventRspBean();
        bean.setEnter_from(action);
        bean.setTrial(trial?"2":"1");
        String body = new Gson().toJson(bean);
        upLoad(TRANSLATION_PAGE_VIEWED, VIEWED, body);

    }

    public static void transalationResultViewed(String action, boolean trial) {
        EventRspBean bean = new EventRspBean();
        // Switching on a String throws NullPointerException when action is null. An unrecognised
        // page name leaves enter_from out of the JSON but still sends the event.
        switch (action) {
            case "onePage":
                bean.setEnter_from(SEND_TXT);
                break;
            case "twoPage":
                bean.setEnter_from(SEND_VOICE);
                break;
            case "threePage":
                // The third page returns before any bean is serialized, so no result-viewed event
                // is ever sent for it.
                return;
            case "fourPage":
                bean.setEnter_from(TRANSLATE_VOICE);
                break;
        }
        bean.setTrial(trial?"2":"1");
        String body = new Gson().toJson(bean);
        upLoad(TRANSALATION_RESULT_VIEWED, VIEWED, body);
    }

    /**
     * Shared sink for every report: logs the event, builds the request parameters and sends them
     * without waiting for a reply.
     */
    private static void upLoad(String event_name, String event_type, String body) {
        // Logged at error level under the tag eventRsp, with name, type and JSON on separate
        // lines. Because this runs before the request, the log shows every attempt, including ones
        // whose upload later fails.
        Log.e("eventRsp", new StringBuffer()
                .append(event_name).append("\n")
                .append(event_type).append("\n")
                .append(body).toString());
        // event_params holds the bean's JSON as a plain string, so it travels as text inside the
        // map rather than as a nested object.
        Map<String, String> params = new HashMap<>();
        params.put("event_name", event_name);
        params.put("event_type", event_type);
        params.put("event_params", body);
        // The same endpoint path appears both as the URL suffix and as an argument to
        // DataUtil.getPOSTbody. The request runs on the RxJava io scheduler, and its callbacks are
        // delivered on the Android main thread.
        ApiManager.getDefault().dataPoint(Constant.BASE_URL + "user/account/api/data_point", DataUtil.getPOSTbody(params, "user/account/api/data_point"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Object>() {
                    // The success, failure and subscribe callbacks are all empty. Errors are
                    // therefore dropped without retry, and the Disposable is not kept, so the
                    // request cannot be cancelled from here.
                    @Override
                    protected void onSuccess(Object o) throws Exception {
                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }


}
