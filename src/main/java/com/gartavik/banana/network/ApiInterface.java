/*
 * Declares the app's backend calls as a Retrofit service interface, and RetrofitServer builds its
 * implementation with the shared OkHttp client, ResponseConverterFactory and the RxJava2 call
 * adapter. Every method takes its target through @Url, so Retrofit resolves that value against the
 * base URL instead of a path fixed in an annotation. Most calls POST an already-encoded
 * RequestBody, so each caller builds the body and its media type. Two calls use GET, one of them
 * with query parameters from a map, and getUserBean and getQaList POST with no body.
 */
package com.gartavik.banana.network;

import com.gartavik.banana.model.BaseEntity;
import com.gartavik.banana.model.CloneVoiceBean;
import com.gartavik.banana.model.CodeLoginBean;
import com.gartavik.banana.model.CreateVoiceBean;
import com.gartavik.banana.model.HelperCenterListModel;
import com.gartavik.banana.model.HomeListModel;
import com.gartavik.banana.model.InitBean;
import com.gartavik.banana.model.LanguageBean;
import com.gartavik.banana.model.ModelPrepareBean;
import com.gartavik.banana.model.PayBean;
import com.gartavik.banana.model.PayDotListBean;
import com.gartavik.banana.model.PayRuleListBean;
import com.gartavik.banana.model.PromptBean;
import com.gartavik.banana.model.StatusBean;
import com.gartavik.banana.model.SubmitTimesBean;
import com.gartavik.banana.model.TransNationModel;
import com.gartavik.banana.model.UpImageBean;
import com.gartavik.banana.model.UserBean;
import com.gartavik.banana.model.UserIsPayBean;
import com.gartavik.banana.model.VoiceListBean;
import com.gartavik.banana.model.VoiceOneBean;
import com.gartavik.banana.model.VoiceTaskBean;
import com.gartavik.banana.model.VoiceTimesBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiInterface {

    /***
     *   获取用户信息
     * */
    @POST
    Observable<BaseEntity<UserBean>> getUserBean(@Url String url);

    /***
     *   获取初始化信息
     * */
    @POST
    Observable<BaseEntity<InitBean>> getInitBean(@Url String url, @Body RequestBody body);

    /**
     * 发送手机验证码
     */
    @POST
    Observable<BaseEntity<PromptBean>> getVerfiCode(@Url String url, @Body RequestBody body);

    /**
     * 验证码登录
     */
    @POST
    Observable<BaseEntity<CodeLoginBean>> codeLogin(@Url String url, @Body RequestBody body);

    /**
     * 自动登录
     */
    @POST
    Observable<BaseEntity<CodeLoginBean>> autoLogin(@Url String url, @Body RequestBody body);

    /**
     * 退出登录
     */
    @POST
    Observable<BaseEntity<Boolean>> Logout(@Url String url, @Body RequestBody body);

    /**
     * 注销账号
     */
    @POST
    Observable<BaseEntity<Boolean>> Logoff(@Url String url, @Body RequestBody body);

    /**
     * 获取用户是否是会员
     */
    @POST
    Observable<BaseEntity<UserIsPayBean>> getUserIsPay(@Url String url, @Body RequestBody body);

    /**
     * 获取主页列表数据
     */
    @POST
    Observable<BaseEntity<HomeListModel>> getMainList(@Url String url, @Body RequestBody body);

    /**
     * 发送验证码
     */
    @POST
    Observable<BaseEntity<StatusBean>> sendCode(@Url String url, @Body RequestBody body);

    /**
     * 微信登录
     */
    @POST
    Observable<BaseEntity<CodeLoginBean>> wechatLogin(@Url String url, @Body RequestBody body);

    /**
     * QQ登录
     */
    @POST
    Observable<BaseEntity<CodeLoginBean>> QQLogin(@Url String url, @Body RequestBody body);

    /*
     *克隆声音
     */
    @POST
    Observable<BaseEntity<CreateVoiceBean>> createVoice(@Url String url, @Body RequestBody body);

    /*
     *获取声音支持语言列表
     */
    @POST
    Observable<BaseEntity<List<LanguageBean>>> getLanguageList(@Url String url, @Body RequestBody body);

    /*
     *朗读文本
     */
    @POST
    Observable<BaseEntity<CreateVoiceBean>> getVoiceUrl(@Url String url, @Body RequestBody body);

    /*
     *获取我的声音列表
     */
    @POST
    Observable<BaseEntity<VoiceListBean>> voiceList(@Url String url, @Body RequestBody body);


    /*
     *创建用户声音Task
     */
    @POST
    Observable<BaseEntity<VoiceTaskBean>> voiceTask(@Url String url, @Body RequestBody body);

    /*
     * 请求支付
     */
    @POST
    Observable<BaseEntity<PayBean>> createOrder(@Url String url, @Body RequestBody body);

    /*
     * 获取支付规则列表
     */
    @POST
    Observable<BaseEntity<PayRuleListBean>> getPayRuleBeanList(@Url String url, @Body RequestBody body);

    /*
     * 获取支付点规则列表
     */
    @POST
    Observable<BaseEntity<PayDotListBean>> getPayPointRuleBeanList(@Url String url, @Body RequestBody body);

    /*
     * 获取问答列表
     */
    @POST
    Observable<BaseEntity<HelperCenterListModel>> getQaList(@Url String url);

    /*
     * 获取用户克隆声音剩余次数
     */
    @POST
    Observable<BaseEntity<VoiceTimesBean>> getVoiceTimes(@Url String url, @Body RequestBody body);

    /*
     * 提交用户声音次数
     */
    @POST
    Observable<BaseEntity> voiceTimesSubmit(@Url String url, @Body RequestBody body);

    /*
     * 端埋点
     */
    @POST
    Observable<BaseEntity<Object>> dataPoint(@Url String url, @Body RequestBody body);

    /*
     * 声模准备
     */
    @POST
    Observable<BaseEntity<ModelPrepareBean>> modelPrepareTask(@Url String url, @Body RequestBody body);

    /*
     * 克隆声音
     */
    @POST
    Observable<BaseEntity<CloneVoiceBean>> cloneVoice(@Url String url, @Body RequestBody body);

    /*
     * 前端获取其他语言
     */
    @GET
    Observable<BaseEntity<List<TransNationModel>>> getLanguageListKey(@Url String url);

    /*
     *提交次数
     */
    @POST
    Observable<BaseEntity<SubmitTimesBean>> submitTimes(@Url String url, @Body RequestBody body);

    /*
     * 获取上传地址
     */
    @GET
    Observable<BaseEntity<UpImageBean>> getVoiceImgUrl(@Url String url, @QueryMap Map<String, String> map);

    /*
     * 获取单个声音
     */
    @POST
    Observable<BaseEntity<VoiceOneBean>> getVoiceOne(@Url String url, @Body RequestBody body);
}
