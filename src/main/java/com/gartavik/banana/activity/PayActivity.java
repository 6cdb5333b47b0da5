/*
 * Shows a paid-plan picker. onRequestData fetches up to four pricing rules and fills four tiles:
 * index 0 is center, 1 is top, 2 is left and 3 is right. onClick tracks three pieces of shared
 * state: the highlighted tile (clTag), the chosen rule (selectedRule) and the payment method
 * (payWay). When the user pays, createOrder posts the rule and method and hands the returned
 * payload to the WeChat or Alipay helper in PayUtils. Success comes back as an EventBus event with
 * code 3, which onEvent receives because onInitView registers the screen until onDestroy
 * unregisters it.
 */
package com.gartavik.banana.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.adapter.ACGNeedPayBannerAdapter;
import com.gartavik.banana.adapter.PayContentAdapter;
import com.gartavik.banana.callback.AliPayCallBack;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.PayBean;
import com.gartavik.banana.model.VoiceOneBean;
import com.gartavik.banana.model.VoicePayRuleBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.EventRsp;
import com.gartavik.banana.utils.PayUtils;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;
import com.gartavik.banana.view.LinesBannerIndicator;
import com.peldelor.blind.library.base.BaseActivity;
import com.peldelor.blind.library.util.StatusBarUtils;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    private Banner banner;
    private ImageView closeIm;
    private TextView title;
    /**
     * Four plan tiles, each bound to a fixed index of the rule list in onClick.
     */
    private ConstraintLayout cl_center, cl_left, cl_right, clTop;
    private TextView leftName, leftPrice, rightName, rightPrice;
    private TextView centerName, centerPrice;
    private TextView protocolTv;
    private RecyclerView recyclerView;
    private PayContentAdapter adapter;
    private ImageView ivWechatCheck, ivAlipayCheck;
    private View viewWechat, viewAlipay;
    private Button btnPay;
    /**
     * Either "wechat" or "alipay" once a method row is tapped, and null before that. It is sent as
     * "isp" and chooses the branch in createOrder's switch.
     */
    private String payWay;

    /**
     * Server response kept for the tile click handlers, which index its list. It stays null until
     * onRequestData's onSuccess runs.
     */
    private VoiceOneBean voiceOneBean;
    private VoicePayRuleBean selectedRule;
    private TextView tvTopName, tvTopPrice, tvTopOldPrice;
    /**
     * The tile that currently carries the highlight border. onClick resets it to the plain
     * background before pointing it at the newly tapped tile.
     */
    private ConstraintLayout clTag;
    /**
     * Taken from the launching intent. When true, a successful payment opens NewMainActivity
     * before this screen finishes.
     */
    private boolean isInitPay;
    /**
     * Read once in onInitData. btn_pay checks this cached value, not the stored preference.
     */
    private boolean isLogin;
    /**
     * Source tag for EventRsp analytics. When it is null or empty, no analytics calls are made
     * anywhere on this screen.
     */
    private String eventFrom;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_view;
    }

    @Override
    protected void onFindView() {
        StatusBarUtils.setLightStatusBar(this, false);
        banner = findViewById(R.id.banner);
        closeIm = findViewById(R.id.close);
        protocolTv = findViewById(R.id.protocolTv);
        title = findViewById(R.id.title);
        cl_center = findViewById(R.id.cl_center);
        cl_left = findViewById(R.id.cl_left);
        leftName = findViewById(R.id.tv_left_name);
        leftPrice = findViewById(R.id.tv_left_price);
        cl_right = findViewById(R.id.cl_right);
        rightName = findViewById(R.id.tv_right_name);
        clTop = findViewById(R.id.cl_top);
        centerName = findViewById(R.id.tv_center_name);
        rightPrice = findViewById(R.id.tv_right_price);
        centerPrice = findViewById(R.id.tv_center_price);
        recyclerView = findViewById(R.id.recyclerView);
        ivWechatCheck = findViewById(R.id.iv_wechat_check);
        ivAlipayCheck = findViewById(R.id.iv_alipay_check);
        viewWechat = findViewById(R.id.view_wechat);
        viewAlipay = findViewById(R.id.view_alipay);
        btnPay = findViewById(R.id.btn_pay);
        tvTopName = findViewById(R.id.tv_top_name);
        tvTopPrice = findViewById(R.id.tv_top_price);
        tvTopOldPrice = findViewById(R.id.tv_top_old_price);

        // Default highlight target. onSuccess moves it to clTop when at least two rules arrive.
        clTag = cl_center;

        // 创建一个 SpannableString 对象
        SpannableString agreementText = new SpannableString(getString(R.string.pay_read_open_two));
// 设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(PayActivity.this, R.color.white));  // 这里可以自定义颜色
                ds.setUnderlineText(false);
            }
        };
// 设置点击
        agreementText.setSpan(clickableSpan, 0, agreementText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

// 设置给用户看的文字
        protocolTv.setText(R.string.pay_read_open_one);
        // The agreement line is built in three pieces: the plain first string, the span-wrapped
        // second string and the plain third string. Using append keeps the span on the middle
        // piece.
        protocolTv.append(agreementText);
        protocolTv.append(getString(R.string.pay_read_open_three));

        // Without LinkMovementMethod the TextView does not dispatch taps to the ClickableSpan.
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Shows the old price struck through. setFlags replaces the paint's whole flag set with
        // this one flag; it does not add to the existing flags.
        tvTopOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected boolean onInitData() {
        // The flag defaults to false when the preference is absent.
        isLogin = (boolean) SharedPreferenceUtil.get(BananaiApplication.APP, "is_login", false);
        isInitPay = getIntent().getBooleanExtra("isInitPay", false);
        eventFrom = getIntent().getStringExtra("eventFrom");

        // The viewed event is sent only when the launcher supplied a source tag.
        if(!TextUtils.isEmpty(eventFrom))
            EventRsp.SubscribeViewed(eventFrom);

        return true;
    }

    @Override
    protected void onInitView() {
        // Registration lets onEvent receive the payment-success event; onDestroy balances it.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter lists the prompt lines of whichever rule is selected.
        adapter = new PayContentAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSetListener() {
        // Every listener is this activity, and onClick dispatches on the view id.
        cl_center.setOnClickListener(this);
        cl_left.setOnClickListener(this);
        cl_right.setOnClickListener(this);
        clTop.setOnClickListener(this);
        closeIm.setOnClickListener(this);
        viewWechat.setOnClickListener(this);
        viewAlipay.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    protected void onRequestData() {
        // The request body carries only the language. DataUtil.getPOSTbody builds the POST body
        // from this map together with the endpoint path.
        Map map = new HashMap();
        map.put("language", "zh");
        // The request runs on the IO scheduler and is observed on the main thread, so onSuccess
        // can touch views directly.
        ApiManager.getDefault().getVoiceOne(Constant.BASE_URL + "payment/rule/api/get_voice_one", DataUtil.getPOSTbody(map,"payment/rule/api/get_voice_one"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<VoiceOneBean>() {
                    @Override
                    protected void onSuccess(VoiceOneBean voiceOneBean) throws Exception {
                        PayActivity.this.voiceOneBean = voiceOneBean;

                        // The banner is set up only for a non-null, non-empty banner list. It
                        // cycles every 3000 ms and is tied to this activity's lifecycle.
                        if (voiceOneBean.getBanner() != null && voiceOneBean.getBanner().size() > 0) {
                            banner.addBannerLifecycleObserver(PayActivity.this)//添加生命周期观察者
                                    .setAdapter(new ACGNeedPayBannerAdapter(context, voiceOneBean.getBanner()))
                                    .setLoopTime(3000)
                                    .setIndicator(new LinesBannerIndicator(context))
                                    .start();
                        }
                        // Each tile is filled only if the list reaches its index. For example, a
                        // two-item list fills center (index 0) and top (index 1), leaving left and
                        // right untouched.
                        if (voiceOneBean.getList().size() > 0) {
                            VoicePayRuleBean voicePayRuleBean = voiceOneBean.getList().get(0);
                            centerName.setText(voicePayRuleBean.getTitle());
                            // append adds to whatever text the view already holds, so the price
                            // reads "¥" followed by getPayPrice. A second successful response
                            // would append the price again.
                            centerPrice.append("¥");
                            centerPrice.append(voicePayRuleBean.getPayPrice());
                        }
                        if (voiceOneBean.getList().size() > 1) {
                            // Only with two or more rules does the top tile become selected and
                            // selectedRule get set; with a single rule it stays null and the pay
                            // button does nothing until a tile is tapped.
                            clTag = clTop;

                            selectedRule = voiceOneBean.getList().get(1);
                            tvTopName.setText(selectedRule.getTitle());
                            tvTopPrice.append("¥");
                            tvTopPrice.append(selectedRule.getPayPrice());

                            // The top rule's prompts are loaded only when the prompt list is
                            // non-null and non-empty.
                            if (selectedRule.getPrompt() != null && selectedRule.getPrompt().size() > 0) {
                                adapter.addAll(selectedRule.getPrompt());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        if (voiceOneBean.getList().size() > 2) {
                            VoicePayRuleBean voicePayRuleBean = voiceOneBean.getList().get(2);
                            leftName.setText(voicePayRuleBean.getTitle());
                            leftPrice.append("¥");
                            leftPrice.append(voicePayRuleBean.getPayPrice());
                        }
                        if (voiceOneBean.getList().size() > 3) {
                            VoicePayRuleBean voicePayRuleBean = voiceOneBean.getList().get(3);
                            // The right tile uses getDesc instead of getTitle. It adds a newline
                            // and a fixed suffix, and the suffix is appended the same way as the
                            // prices.
                            rightName.append(voicePayRuleBean.getDesc());
                            rightName.append("\n");
                            rightName.append("永久有效");
                            rightPrice.append("¥");
                            rightPrice.append(voicePayRuleBean.getPayPrice());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        // On failure the error is only logged, so the tiles and prompt list stay
                        // empty.
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_left || v.getId() == R.id.cl_center || v.getId() == R.id.cl_right || v.getId() == R.id.cl_top) {
            clTag.setBackground(getResources().getDrawable(R.drawable.corner6_a8424242_a81f1f1f_bg, null));
        }
        if (v.getId() == R.id.view_wechat) {
            setPayCheckView(false);
            payWay = "wechat";
        } else if (v.getId() == R.id.view_alipay) {
            setPayCheckView(true);
            payWay = "alipay";
        } else if (v.getId() == R.id.cl_left) {
            clTag = cl_left;
            // Tile handlers index voiceOneBean's list directly. This requires the response to have
            // arrived and the list to contain that index.
            selectedRule = voiceOneBean.getList().get(2);
            adapter.clear();
            adapter.addAll(selectedRule.getPrompt());
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.cl_right) {
            clTag = cl_right;
            selectedRule = voiceOneBean.getList().get(3);
            // The right tile clears the prompt list without adding any prompts, so nothing is
            // listed for index 3.
            adapter.clear();
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.cl_center) {
            clTag = cl_center;
            selectedRule = voiceOneBean.getList().get(0);
            adapter.clear();
            adapter.addAll(selectedRule.getPrompt());
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.cl_top) {
            clTag = clTop;
            selectedRule = voiceOneBean.getList().get(1);
            adapter.clear();
            adapter.addAll(selectedRule.getPrompt());
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.close) {
            finish();
        } else if (v.getId() == R.id.btn_pay) {
            // When not logged in, the login screen opens and the early return skips the highlight
            // and button refresh below.
            if (!isLogin) {
                startActivity(new Intent(PayActivity.this, Login2Activity.class));
                return;
            }
            // Tapping pay with no method chosen returns early the same way.
            if (TextUtils.isEmpty(payWay)) {
                ToastUtil.showToast("请选择支付方式");
                return;
            }

            // selectedRule is null until a tile is selected or the top tile was preset by onSuccess.
            if (selectedRule != null) {
                createOrder(selectedRule, payWay);
            }
        }
        // Runs for every click that did not return early. For method-row taps clTag is unchanged,
        // so the current tile is simply re-highlighted.
        clTag.setBackground(getResources().getDrawable(R.drawable.shape_1c009eff_border_2, null));
        // Refreshes the pay button style, since payWay may have just been set.
        setSubmitButtonView();
    }

    private void createOrder(VoicePayRuleBean payRuleModel, final String payMethod) {
        // The loading indicator is dismissed in both onSuccess and onFailure.
        showLoading();
        Map params = new HashMap();
        params.put("rule_id", payRuleModel.getId());
        params.put("isp", payMethod);

        // Each of the three device identifiers is added only when a non-empty value is stored in
        // shared preferences.
        final String oaid = SharedPreferenceUtil.getString(this, "oaid");
        if (!TextUtils.isEmpty(oaid)) {
            params.put("oaid", oaid);
        }

        final String vaid = SharedPreferenceUtil.getString(this, "vaid");
        if (!TextUtils.isEmpty(vaid)) {
            params.put("vaid", vaid);
        }

        final String aaid = SharedPreferenceUtil.getString(this, "aaid");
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
                        // Any payMethod other than the two known strings does nothing after the
                        // loading indicator is dismissed.
                        switch (payMethod) {
                            case "alipay":
                                // The Alipay result comes back through this callback; a success is
                                // posted as the code 3 event that WeChat's success is, handled in
                                // onEvent, which also closes the guide screens.
                                PayUtils.aliPay(PayActivity.this, payBean.getAlipay(), new AliPayCallBack() {
                                    @Override
                                    public void paySuccess() {
                                        EventBus.getDefault().post(new BaseMessageBean<>().setCode(3));
                                    }

                                    @Override
                                    public void payFail() {
                                        // runOnUiThread puts the toast on the main thread
                                        // whichever thread PayUtils calls payFail on.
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
                                // No callback is passed for WeChat, so this screen learns the
                                // outcome only through onEvent.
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

        // The click analytics event is sent as soon as the request is subscribed, before the order
        // result is known.
        if(!TextUtils.isEmpty(eventFrom))
            EventRsp.SubscribeButtonClicked(eventFrom, payRuleModel.getId(), payMethod);
    }

    /**
     * 支付成功事件（code 为 3）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<Object> bean) {
        // Every other code is ignored, including the code 8 event that rechargeSuccess posts,
        // which this registered screen also receives.
        if (bean.getCode() == 3) {
            rechargeSuccess();
            if(!TextUtils.isEmpty(eventFrom))
                EventRsp.SubscribeResult(eventFrom);
        }
    }

    private void rechargeSuccess() {
        // Wrapped in runOnUiThread; onEvent already runs on MAIN.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When isInitPay is set, the main screen is started before this one finishes, so
                // the user lands there after paying.
                if (isInitPay)
                    startActivity(new Intent(PayActivity.this, NewMainActivity.class));
                ToastUtil.showToast(getString(R.string.pay_success));
                // Code 8 is broadcast to other subscribers before finish closes this screen.
                EventBus.getDefault().post(new BaseMessageBean<>().setCode(8));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * des:设置支付选中view
     *
     * @param isCheckAlipay true：支付宝 false：微信
     */
    private void setPayCheckView(boolean isCheckAlipay) {

        // Exactly one of the two check icons shows the checked image after each call.
        if (isCheckAlipay) {
            ivAlipayCheck.setImageResource(R.drawable.pay_check);
            ivWechatCheck.setImageResource(R.drawable.pay_not_check);
        } else {
            ivWechatCheck.setImageResource(R.drawable.pay_check);
            ivAlipayCheck.setImageResource(R.drawable.pay_not_check);
        }
    }

    /**
     * 设置确认支付按钮背景
     */
    private void setSubmitButtonView() {
        // The button looks enabled once a payment method is chosen. Its style does not depend on
        // whether a rule is selected.
        if (TextUtils.isEmpty(payWay)) {
            btnPay.setBackgroundResource(R.drawable.shape_f2f3f6_4);
            btnPay.setTextColor(getColor(R.color.c_A2A2A2));
        } else {
            btnPay.setBackgroundResource(R.drawable.corner4_1261ff_bg);
            btnPay.setTextColor(getColor(R.color.white));
        }
    }
}
