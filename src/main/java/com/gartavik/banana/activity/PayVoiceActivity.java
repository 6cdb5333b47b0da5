/*
 * Lets a logged-in user buy one of up to three voice plans. onRequestData fetches the plan rules
 * and fills the three slots, choosePlan records the highlighted rule and shows its prompt lines,
 * and the pay button sends that rule and the chosen payment method to createOrder. The order
 * response goes to Alipay or WeChat Pay, and a success comes back as a code-3 BaseMessageBean on
 * EventBus, which onEvent turns into a toast and finish. The EventBus registration made in
 * onInitView is undone in onDestroy, so onEvent only receives while the screen exists.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.callback.AliPayCallBack;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.PayBean;
import com.gartavik.banana.model.PromptBean;
import com.gartavik.banana.model.VoiceOneBean;
import com.gartavik.banana.model.VoicePayRuleBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.PayUtils;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;
import com.hjq.bar.TitleBar;
import com.peldelor.blind.library.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Buys more voice-clone slots once the user has none left.
 */
public class PayVoiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Slot i of planViews, titleTvs, numTvs and priceTvs all show the same rule, the i-th in the
     * fetched list; with three slots, rules beyond the third are never shown.
     */
    private View[] planViews = new View[3];
    private TextView[] titleTvs = new TextView[3];
    private TextView[] numTvs = new TextView[3];
    private TextView[] priceTvs = new TextView[3];
    private TextView tvContent;
    private ImageView ivWechatCheck, ivAlipayCheck;
    private View viewWechat, viewAlipay;
    private Button btnPay;
    /**
     * Null until a payment method row is tapped, then "wechat" or "alipay"; the same string is
     * sent as the isp parameter and picks the payment branch.
     */
    private String payWay;
    /**
     * Read once in onInitData, so it holds the stored login flag as it was when the screen
     * started.
     */
    private boolean isLogin;

    /**
     * Null until the rule request succeeds; choosePlan ignores taps while it is null.
     */
    private VoiceOneBean voiceOneBean;
    /**
     * The rule the pay button will order; it stays null if the list came back empty, and then
     * tapping pay orders nothing.
     */
    private VoicePayRuleBean selectedRule;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_voice;
    }

    @Override
    protected void onFindView() {
        planViews[0] = findViewById(R.id.view1);
        planViews[1] = findViewById(R.id.view2);
        planViews[2] = findViewById(R.id.view3);
        titleTvs[0] = findViewById(R.id.tv_title_1);
        titleTvs[1] = findViewById(R.id.tv_title_2);
        titleTvs[2] = findViewById(R.id.tv_title_3);
        numTvs[0] = findViewById(R.id.tv_num_1);
        numTvs[1] = findViewById(R.id.tv_num_2);
        numTvs[2] = findViewById(R.id.tv_num_3);
        priceTvs[0] = findViewById(R.id.tv_price_1);
        priceTvs[1] = findViewById(R.id.tv_price_2);
        priceTvs[2] = findViewById(R.id.tv_price_3);
        tvContent = findViewById(R.id.tv_content);
        ivWechatCheck = findViewById(R.id.iv_wechat_check);
        ivAlipayCheck = findViewById(R.id.iv_alipay_check);
        viewWechat = findViewById(R.id.view_wechat);
        viewAlipay = findViewById(R.id.view_alipay);
        btnPay = findViewById(R.id.btn_pay);
    }

    @Override
    protected boolean onInitData() {
        // The stored value defaults to false, so a missing flag sends the pay button to the login
        // screen.
        isLogin = (boolean) SharedPreferenceUtil.get(BananaiApplication.APP, "is_login", false);
        return true;
    }

    @Override
    protected void onInitView() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSetListener() {
        for (View view : planViews) {
            view.setOnClickListener(this);
        }
        viewWechat.setOnClickListener(this);
        viewAlipay.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    protected void onRequestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("language", "zh");
        ApiManager.getDefault().getVoiceOne(Constant.BASE_URL + "payment/rule/api/get_voice_one", DataUtil.getPOSTbody(map, "payment/rule/api/get_voice_one"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<VoiceOneBean>() {
                    @Override
                    protected void onSuccess(VoiceOneBean bean) throws Exception {
                        voiceOneBean = bean;
                        // Both bounds matter: with two rules the third slot keeps its layout text,
                        // and with five rules only the first three are shown.
                        for (int i = 0; i < bean.getList().size() && i < planViews.length; i++) {
                            VoicePayRuleBean rule = bean.getList().get(i);
                            titleTvs[i].setText(rule.getTitle());
                            numTvs[i].setText(rule.getDesc());
                            // The price is shown exactly as received after a yuan sign, with no
                            // formatting.
                            priceTvs[i].setText("¥" + rule.getPayPrice());
                        }
                        // Preselects the first plan so selectedRule is set without a tap; with an
                        // empty list choosePlan returns early and selectedRule stays null.
                        choosePlan(0);
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        // On failure the slots keep their layout text and voiceOneBean stays null,
                        // so plan taps do nothing.
                        t.printStackTrace();
                    }
                });
    }

    private void choosePlan(int index) {
        // Guards taps that come before the data arrives and taps on a slot with no rule behind it,
        // e.g. slot 2 when only two rules came back.
        if (voiceOneBean == null || index >= voiceOneBean.getList().size()) {
            return;
        }
        selectedRule = voiceOneBean.getList().get(index);
        for (int i = 0; i < planViews.length; i++) {
            // Exactly one slot gets the selected background and the others are reset, so switching
            // plans needs no memory of the previous choice.
            planViews[i].setBackgroundResource(i == index ? R.drawable.corner25_1c009eff_border_2 : R.drawable.corner25_1f1f1f_bg);
        }
        StringBuilder sb = new StringBuilder();
        if (selectedRule.getPrompt() != null) {
            for (PromptBean prompt : selectedRule.getPrompt()) {
                sb.append(prompt.getText()).append("\n");
            }
        }
        // trim drops the newline left after the last prompt line; a rule without prompts clears
        // the text.
        tvContent.setText(sb.toString().trim());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view1) {
            choosePlan(0);
        } else if (v.getId() == R.id.view2) {
            choosePlan(1);
        } else if (v.getId() == R.id.view3) {
            choosePlan(2);
        } else if (v.getId() == R.id.view_wechat) {
            setPayCheckView(false);
            payWay = "wechat";
        } else if (v.getId() == R.id.view_alipay) {
            setPayCheckView(true);
            payWay = "alipay";
        } else if (v.getId() == R.id.btn_pay) {
            // Login is checked before the payment method, so a logged-out user goes to
            // Login2Activity even when no method is chosen.
            if (!isLogin) {
                startActivity(new Intent(PayVoiceActivity.this, Login2Activity.class));
                return;
            }
            if (TextUtils.isEmpty(payWay)) {
                ToastUtil.showToast("请选择支付方式");
                return;
            }
            // selectedRule is null when the rule list was empty or failed to load, and then no
            // order is created.
            if (selectedRule != null) {
                createOrder(selectedRule, payWay);
            }
        }
        // Runs after plan and payment-method taps and after an order is started; the early returns
        // above skip it.
        setSubmitButtonView();
    }

    private void createOrder(VoicePayRuleBean payRuleModel, final String payMethod) {
        // Both outcomes below call dismissLoading, on success before the payment SDK takes over.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("rule_id", payRuleModel.getId());
        params.put("isp", payMethod);

        // The three optional ids are added only when stored and non-empty, so the server sees
        // absent keys rather than empty values.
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

        ApiManager.getDefault().createOrder(Constant.BASE_URL + "payment/order/u/create", DataUtil.getPOSTbody(params, "payment/order/u/create"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<PayBean>() {
                    @Override
                    protected void onSuccess(PayBean payBean) throws Exception {
                        dismissLoading();
                        // Switches on the payMethod captured when the order was started, so
                        // changing payWay while the request is in flight does not change which SDK
                        // is used.
                        switch (payMethod) {
                            case "alipay":
                                PayUtils.aliPay(PayVoiceActivity.this, payBean.getAlipay(), new AliPayCallBack() {
                                    @Override
                                    public void paySuccess() {
                                        // Same code as a WeChat Pay success, so CloneFragment reloads
                                        // the voice count and onEvent below closes this screen.
                                        runOnUiThread(() -> EventBus.getDefault().post(new BaseMessageBean<>().setCode(3)));
                                    }

                                    @Override
                                    public void payFail() {
                                        // runOnUiThread keeps the toast on the main thread
                                        // whichever thread the Alipay callback arrives on.
                                        runOnUiThread(() -> ToastUtil.showToast("失败"));
                                    }
                                });
                                break;
                            case "wechat":
                                // No result callback is passed to getWXPay; onEvent is where this
                                // screen reacts to a code-3 success event.
                                PayUtils.getWXPay(payBean.getWxpay());
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        dismissLoading();
                        t.printStackTrace();
                    }
                });
    }

    /**
     * 支付成功事件（code 为 3）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<Object> bean) {
        // Other codes are ignored, so events meant for other screens pass through without closing
        // this one.
        if (bean.getCode() == 3) {
            ToastUtil.showToast(getString(R.string.pay_success));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops onEvent from firing on a finishing activity
        // and drops EventBus's reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        finish();
    }

    /**
     * @param isCheckAlipay true：支付宝 false：微信
     */
    private void setPayCheckView(boolean isCheckAlipay) {
        // Both icons are set on every call, so exactly one method shows as checked.
        if (isCheckAlipay) {
            ivAlipayCheck.setImageResource(R.drawable.pay_check);
            ivWechatCheck.setImageResource(R.drawable.pay_not_check);
        } else {
            ivWechatCheck.setImageResource(R.drawable.pay_check);
            ivAlipayCheck.setImageResource(R.drawable.pay_not_check);
        }
    }

    private void setSubmitButtonView() {
        // Depends only on whether a payment method is chosen; the selected plan and login state do
        // not change the button's look.
        if (TextUtils.isEmpty(payWay)) {
            btnPay.setBackgroundResource(R.drawable.shape_f2f3f6_4);
            btnPay.setTextColor(getColor(R.color.c_A2A2A2));
        } else {
            btnPay.setBackgroundResource(R.drawable.corner4_1261ff_bg);
            btnPay.setTextColor(getColor(R.color.white));
        }
    }
}
