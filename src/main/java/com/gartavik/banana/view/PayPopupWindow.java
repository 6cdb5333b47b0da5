/*
 * A bottom popup offering WeChat or Alipay payment. A tap on either row calls the matching
 * PayCallBack method and then closes the popup. The callback is optional and set after
 * construction.
 */
package com.gartavik.banana.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartavik.banana.R;
import com.gartavik.banana.callback.PayCallBack;

public class PayPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View window;
    private ConstraintLayout clWechat, clAli;
    /**
     * Null until setPayCallBack; a tap then only closes the popup.
     */
    private PayCallBack payCallBack;

    public PayPopupWindow(Context context) {
        this.context = context;
        window = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        setContentView(window);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popup_show_style);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        initView();
    }

    public void initView() {
        clWechat = window.findViewById(R.id.cl_wechat);
        clAli = window.findViewById(R.id.cl_alipay);

        clWechat.setOnClickListener(this);
        clAli.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_wechat) {
            if (payCallBack != null) {
                payCallBack.wechatPay();
            }
        } else if (id == R.id.cl_alipay) {
            if (payCallBack != null) {
                payCallBack.aliPay();
            }
        }
        // Runs after every click, once the callback has run, and also when no callback is set.
        dismiss();
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }
}
