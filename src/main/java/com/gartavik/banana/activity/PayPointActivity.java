/*
 * Shows a purchase screen with two plans loaded from the server, lets the user pick a plan card
 * and a payment channel, then creates an order and passes its payment data to WeChat or Alipay.
 * The listeners share three pieces of state: the loaded rule list, the selected plan and the
 * chosen channel. Confirm does nothing until a channel is chosen and a plan is selected. A success
 * can come from the Alipay callback or from an EventBus message with code 3. Both paths end in
 * rechargeSuccess, which broadcasts code 8, may open the login screen, and closes this screen.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.adapter.ACGNeedPayBannerAdapter;
import com.gartavik.banana.callback.AliPayCallBack;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.BannerBean;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.PayBean;
import com.gartavik.banana.model.PayDotListBean;
import com.gartavik.banana.model.PayRuleBean;
import com.gartavik.banana.model.PromptBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.EventRsp;
import com.gartavik.banana.utils.PayUtils;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;
import com.gartavik.banana.view.LinesBannerIndicator;
import com.peldelor.blind.library.base.BaseActivity;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plan cards map to list positions: the top card is index 0 and the bottom card is index 1.
 */
public class PayPointActivity extends BaseActivity {
    private Banner banner;
    private ConstraintLayout clTop,clBottom,allLayout;
    private ImageView close;
    private TextView topName, topPrice, bottomName, bottomPrice, tvConfirm,tips1,tips2,tvTopTip,tvRightTip,tvDiscountTop;
    /**
     * Stays null until the rule list arrives, so the card listeners ignore taps made before then.
     */
    private PayDotListBean dotListBean;
    /**
     * The plan sent to createOrder. It is preset in onSuccess only when the first plan has a
     * prompt; otherwise it is set by a card tap.
     */
    private PayRuleBean selectedRule;
    private TextView tvDiscountBottom;
    private ImageView ivAlipayCheck, ivWechatCheck;
    private View viewWechat, viewAlipay;
    /**
     * Set to "wechat" or "alipay" by the payment rows and sent unchanged as the order's isp value.
     * It is also the switch key that picks the payment SDK.
     */
    private String payWay;
    /**
     * When this is empty, none of the EventRsp analytics calls below are made.
     */
    private String eventFrom;
    /**
     * Read once when the screen starts, from the "is_login" preference with false as the default.
     * It decides whether a successful payment opens the login screen.
     */
    private boolean isLogin;


    @Override
    protected int getContentView() {
        return R.layout.activity_pay_point;
    }

    @Override
    protected void onFindView() {
        banner = findViewById(R.id.banner);
        clTop = findViewById(R.id.cl_top);
        close = findViewById(R.id.close);
        clBottom = findViewById(R.id.cl_bottom);

        topName = findViewById(R.id.tv_top_name);
        topPrice = findViewById(R.id.tv_top_price);
        tvTopTip = findViewById(R.id.tv_top_tip);
        tvRightTip = findViewById(R.id.tv_right_tip);

        bottomName = findViewById(R.id.tv_right_name);
        bottomPrice = findViewById(R.id.tv_right_price);

        tvConfirm = findViewById(R.id.tv_confirm);
        tips1 = findViewById(R.id.tips1);
        tips2 = findViewById(R.id.tips2);
        allLayout = findViewById(R.id.allLayout);
        tvDiscountTop = findViewById(R.id.tv_discount_top);
        tvDiscountBottom = findViewById(R.id.tv_discount_bottom);
        ivWechatCheck = findViewById(R.id.iv_wechat_check);
        ivAlipayCheck = findViewById(R.id.iv_alipay_check);
        viewWechat = findViewById(R.id.view_wechat);
        viewAlipay = findViewById(R.id.view_alipay);

    }

    @Override
    protected boolean onInitData() {
        eventFrom = getIntent().getStringExtra("eventFrom");
        // The preference value is cast to Boolean, so it must have been stored as a boolean.
        isLogin = (Boolean) SharedPreferenceUtil.get(BananaiApplication.APP, "is_login", false);
        if(!TextUtils.isEmpty(eventFrom)){
          EventRsp.timeBuyViewed(eventFrom);
        }
        return true;
    }

    @Override
    protected void onInitView() {
        // Registration is needed for onEvent to receive payment results. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSetListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No plan to choose before the rule list has come.
                if (dotListBean == null) return;
                // Highlights the tapped card with the bordered drawable and resets the other card
                // to the plain background, so only one card looks selected.
                clTop.setBackground(getResources().getDrawable(R.drawable.corner25_1c009eff_border_2, null));
                clBottom.setBackground(getResources().getDrawable(R.drawable.corner25_1f1f1f_bg, null));
                // The selected plan follows the card position, here index 0 of the server list.
                selectedRule = dotListBean.getList().get(0);
            }
        });
        clBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dotListBean == null) return;
                clBottom.setBackground(getResources().getDrawable(R.drawable.corner25_1c009eff_border_2, null));
                clTop.setBackground(getResources().getDrawable(R.drawable.corner25_1f1f1f_bg, null));
                // The bottom card always selects index 1 of the server list.
                selectedRule = dotListBean.getList().get(1);

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payWay stays empty until one of the two payment rows has been tapped.
                if (TextUtils.isEmpty(payWay)) {
                    ToastUtil.showToast("请选择支付方式");
                    return;
                }
                // selectedRule is null until a card is tapped or the top plan was preset by onSuccess.
                if (selectedRule != null) {
                    createOrder(selectedRule, payWay);
                }

            }
        });
        viewWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false checks the WeChat icon and unchecks the Alipay icon.
                setPayCheckView(false);
                payWay = "wechat";
                // Called after payWay is assigned, so the confirm button switches to its enabled
                // colours.
                setSubmitButtonView();
            }
        });
        viewAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayCheckView(true);
                payWay = "alipay";
                setSubmitButtonView();
            }
        });
    }

    @Override
    protected void onRequestData() {
        // Only the language is sent, fixed to "zh". DataUtil builds the POST body from these
        // params and the same endpoint path.
        Map<String, Object> params = new HashMap<>();
        params.put("language","zh");
        ApiManager.getDefault()
                .getPayPointRuleBeanList(Constant.BASE_URL + "payment/rule/api/get_dot_list", DataUtil.getPOSTbody(params, "payment/rule/api/get_dot_list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<PayDotListBean>() {
            @Override
            protected void onSuccess(PayDotListBean bean) throws Exception {
                 // Stored first so the card listeners can use the list even if filling the views
                 // below stops early.
                 dotListBean = bean;
                 List<String>images=new ArrayList<>();
                // The banner is configured only when at least one image path exists. With no
                // images it is left unconfigured; otherwise it rotates every 3000 ms.
                if (bean.getBanner() != null && bean.getBanner().size() > 0) {
                    for (BannerBean d : bean.getBanner()) {
                        images.add(d.getPath());
                    }
                    banner.addBannerLifecycleObserver(PayPointActivity.this)//添加生命周期观察者
                            .setAdapter(new ACGNeedPayBannerAdapter(context,images))
                            .setLoopTime(3000)
                            .setIndicator(new LinesBannerIndicator(context))
                            .start();
                }
                tips2.setText(bean.getPrompt().getTitle());
                tips1.setText(bean.getPrompt().getDesc());
                // A plan's texts and the preselection are applied only when that plan has a
                // prompt; otherwise the card keeps its layout defaults.
                if(bean.getList().get(0).getPrompt()!=null){
                    PromptBean firstItem=bean.getList().get(0).getPrompt();
                    selectedRule = bean.getList().get(0);
                    topName.setText(firstItem.getTitle());
                    topPrice.setText(firstItem.getSubTitle());
                    tvTopTip.setText(firstItem.getPrompt());
                    // The discount badge is made visible only for non-empty text and is never
                    // hidden here.
                    if(!TextUtils.isEmpty(bean.getList().get(0).getDiscount())){
                        tvDiscountTop.setVisibility(View.VISIBLE);
                        tvDiscountTop.setText(bean.getList().get(0).getDiscount());
                    }
                }
                if(bean.getList().get(1).getPrompt()!=null){
                    PromptBean secondItem=bean.getList().get(1).getPrompt();
                    bottomName.setText(secondItem.getTitle());
                    bottomPrice.setText(secondItem.getSubTitle());
                    tvRightTip.setText(secondItem.getPrompt());
                    if(!TextUtils.isEmpty(bean.getList().get(1).getDiscount())){
                        tvDiscountBottom.setVisibility(View.VISIBLE);
                        tvDiscountBottom.setText(bean.getList().get(1).getDiscount());
                    }
                }

            }

            @Override
            protected void onFailure(Throwable e) throws Exception {
               e.printStackTrace();

            }
        });
    }

    /**
     * Builds the order from the plan id, the isp channel, and any of oaid, vaid and aaid that are
     * stored and non-empty. Empty ids are left out of the body rather than sent blank.
     */
    private void createOrder(PayRuleBean payRuleModel, final String isp) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("rule_id", payRuleModel.getId());
        params.put("isp", isp);
        // 广告相关标识
        String oaid = SharedPreferenceUtil.getString(this, "oaid");
        if (!TextUtils.isEmpty(oaid)) {
            params.put("oaid", oaid);
        }
        String vaid = SharedPreferenceUtil.getString(this, "vaid");
        if (!TextUtils.isEmpty(vaid)) {
            params.put("vaid", vaid);
        }
        String aaid = SharedPreferenceUtil.getString(this, "aaid");
        if (!TextUtils.isEmpty(aaid)) {
            params.put("aaid", aaid);
        }
        ApiManager.getDefault()
                .createOrder(Constant.BASE_URL + "payment/order/u/create", DataUtil.getPOSTbody(params, "payment/order/u/create"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<PayBean>() {
                    @Override
                    protected void onSuccess(PayBean payBean) throws Exception {
                        // The loading dialog is dismissed before either payment SDK is launched.
                        dismissLoading();
                        // Only "alipay" and "wechat" are handled; any other isp value does nothing
                        // after the order is created.
                        switch (isp) {
                            case "alipay":
                                // Alipay gets the order's alipay payload, and its callback reports
                                // the result directly.
                                PayUtils.aliPay(PayPointActivity.this, payBean.getAlipay(), new AliPayCallBack() {
                                    @Override
                                    public void paySuccess() {
                                        rechargeSuccess();
                                        if(!TextUtils.isEmpty(eventFrom)){
                                            EventRsp.BuyTimeLongResult(eventFrom);
                                        }
                                    }

                                    @Override
                                    public void payFail() {
                                        // The toast is posted to the UI thread whatever thread the
                                        // callback arrives on.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showToast("失败");
                                            }
                                        });
                                    }
                                });
                                break;
                            case "wechat":
                                // No callback is registered on this branch; the only other success
                                // path in this class is onEvent receiving code 3.
                                PayUtils.getWXPay(payBean.getWxpay());
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        dismissLoading();
                         e.printStackTrace();
                    }
                });
        // Logged as soon as the request is subscribed, before the order result is known.
        if(!TextUtils.isEmpty(eventFrom)){
            EventRsp.timePayClicked(eventFrom,payRuleModel.getId(),isp);
        }
    }


    /**
     * Intentionally empty: every control here has its own listener set in onSetListener.
     */
    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<Object> event) {
        // Only code 3 counts as a completed payment; every other code posted on the bus is ignored
        // here.
        if (event.getCode() == 3) {
            rechargeSuccess();
            if(!TextUtils.isEmpty(eventFrom)){
                EventRsp.BuyTimeLongResult(eventFrom);
            }
        }
    }

    private void rechargeSuccess() {
        // Wrapped in runOnUiThread because the Alipay success callback may not arrive on the main
        // thread, and the toast, startActivity and finish must run there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getString(R.string.pay_success));
                // Broadcasts code 8 to other EventBus subscribers so they can react to the
                // purchase.
                EventBus.getDefault().post(new BaseMessageBean<>().setCode(8));
                // Users who were not logged in when this screen opened are sent to Login2Activity;
                // the screen then closes either way.
                if (!isLogin) {
                    startActivity(new Intent(PayPointActivity.this, Login2Activity.class));
                }
                finish();
            }
        });

    }

    /**
     * Keeps the two check icons mutually exclusive: true checks Alipay and false checks WeChat.
     */
    private void setPayCheckView(boolean aliPay) {
        if (aliPay) {
            ivAlipayCheck.setImageResource(R.drawable.pay_check);
            ivWechatCheck.setImageResource(R.drawable.pay_not_check);
        } else {
            ivWechatCheck.setImageResource(R.drawable.pay_check);
            ivAlipayCheck.setImageResource(R.drawable.pay_not_check);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no bus event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setSubmitButtonView() {
        // The button is grey with grey text while no channel is chosen, and blue with white text
        // once one is. Both callers set payWay before calling, so they always reach the blue
        // branch.
        if (TextUtils.isEmpty(payWay)) {
            tvConfirm.setBackgroundResource(R.drawable.shape_f2f3f6_4);
            tvConfirm.setTextColor(getColor(R.color.c_A2A2A2));
        } else {
            tvConfirm.setBackgroundResource(R.drawable.corner4_1261ff_bg);
            tvConfirm.setTextColor(getColor(R.color.white));
        }
    }
}
