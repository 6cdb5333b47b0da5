/*
 * Lets the user pick one of three membership plans and a payment method, then hands both to a
 * PayListener. The constructor starts fetching the plan list, so the reply may land before or
 * after the view is bound; bindView and the request's success handler both call setPayView to fill
 * the three tiles. Clicks on tiles, payment icons and the pay button all go through onClick, which
 * keeps the chosen plan, its marker view and the payment method in fields. While the view exists,
 * the dialog listens on EventBus for a success message.
 */
package com.gartavik.banana.dialog;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.callback.PayListener;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.databinding.DialogMainPayBinding;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.PayRuleBean;
import com.gartavik.banana.model.PayRuleListBean;
import com.gartavik.banana.model.PromptBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.EventRsp;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.ToastUtil;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayDialog extends BaseDialog<DialogMainPayBinding, BaseIView, BasePresenter<BaseIView>> implements BaseIView, View.OnClickListener {

    /**
     * Marker view of the currently selected plan tile. It stays null until setPayView preselects
     * the centre plan, and while it is null the plan tiles ignore clicks.
     */
    private View chosenView;
    private List<PayRuleBean> list;
    private PayRuleBean payRuleBean;
    private PayListener listener;
    /**
     * Holds "wechat" or "alipay" once chosen. It stays empty until a payment icon is tapped, and
     * paying is blocked while it is empty.
     */
    private String payWay;

    public PayDialog(PayListener listener) {
        this.listener = listener;
        setGravity(Gravity.CENTER);
        getMemberList();
        // Reports that the membership offer was viewed each time a PayDialog is constructed.
        EventRsp.VIPGuidanceViewed();
    }

    @Override
    protected BaseIView getIView() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        viewBinding.clLeft.setOnClickListener(this);
        viewBinding.clCenter.setOnClickListener(this);
        viewBinding.clRight.setOnClickListener(this);
        viewBinding.viewWechat.setOnClickListener(this);
        viewBinding.viewAlipay.setOnClickListener(this);
        viewBinding.btnPay.setOnClickListener(this);
        viewBinding.tvCenterOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        // Covers a plan list that arrived before the view was bound. Otherwise onSuccess fills the
        // tiles later.
        if (list != null && list.size() > 0) {
            setPayView();
        }
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return new BasePresenter<>();
    }

    protected void getMemberList() {
        Map<String, Object> map = new HashMap<>();
        // Plans are always requested with language zh.
        map.put("language", "zh");
        ApiManager.getDefault().getPayRuleBeanList(Constant.BASE_URL + "payment/rule/api/get_member_list", DataUtil.getPOSTbody(map, "payment/rule/api/get_member_list"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<PayRuleListBean>() {
                    @Override
                    protected void onSuccess(PayRuleListBean payRuleBeans) throws Exception {
                        list = payRuleBeans.getList();
                        setPayView();
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        t.printStackTrace();
                    }
                });
    }

    private void setPayView() {
        // Expects at least three plans, mapped by index to the left, centre and right tiles. A
        // plan without a prompt leaves its tile's texts unset.
        if (list.get(0).getPrompt() != null) {
            PromptBean promptBean = list.get(0).getPrompt();
            viewBinding.tvLeftName.setText(list.get(0).getTitle());
            viewBinding.tvLeftPrice.setText(promptBean.getSubTitle());
        }
        if (list.get(1).getPrompt() != null) {
            PromptBean promptBean = list.get(1).getPrompt();
            viewBinding.tvCenterName.setText(list.get(1).getTitle());
            viewBinding.tvCenterPrice.setText(promptBean.getSubTitle());
            // The centre plan is preselected: its marker is shown and it becomes the plan that the
            // pay button will use.
            chosenView = viewBinding.viewCenterChose;
            viewBinding.viewCenterChose.setVisibility(View.VISIBLE);
            payRuleBean = list.get(1);
        }
        if (list.get(2).getPrompt() != null) {
            PromptBean promptBean = list.get(2).getPrompt();
            viewBinding.tvRightName.setText(list.get(2).getTitle());
            viewBinding.tvRightPrice.setText(promptBean.getSubTitle());
        }

        viewBinding.tvCenterOldPrice.setText("¥399");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tile clicks before a plan is preselected are ignored. Otherwise the old marker is hidden
        // first and the new one is shown at the end. For example, with the centre plan chosen,
        // tapping the right tile hides the centre marker, picks list.get(2) and shows the right
        // marker.
        if ((id == R.id.cl_left || id == R.id.cl_center || id == R.id.cl_right) && chosenView == null) {
            return;
        }else if ((id == R.id.cl_left || id == R.id.cl_center || id == R.id.cl_right) && chosenView != null){
            chosenView.setVisibility(View.GONE);
        }

        if (id == R.id.cl_left) {
            chosenView = viewBinding.viewLeftChose;
            payRuleBean = list.get(0);
        } else if (id == R.id.cl_right) {
            chosenView = viewBinding.viewRightChose;
            payRuleBean = list.get(2);
        } else if (id == R.id.cl_center) {
            chosenView = viewBinding.viewCenterChose;
            payRuleBean = list.get(1);
        } else if (id == R.id.view_wechat) {
            setPayCheckView(false);
            payWay = "wechat";
        } else if (id == R.id.view_alipay) {
            setPayCheckView(true);
            payWay = "alipay";
        }else if (id == R.id.btn_pay){
            // Both a plan and a payment method must be chosen; each missing one stops the payment
            // with a toast.
            if (payRuleBean == null){
                ToastUtil.showToast("请选择支付套餐");
                return;
            }
            if(TextUtils.isEmpty(payWay)){
                ToastUtil.showToast("请选择支付方式");
                return;
            }

            // The dialog stays open after handing the choice to the listener.
            listener.pay(payRuleBean, payWay);
            EventRsp.VIPGuidanceButtonClicked(payRuleBean.getId(), payWay);
        }

        if ((id == R.id.cl_left || id == R.id.cl_center || id == R.id.cl_right) && chosenView != null){
            chosenView.setVisibility(View.VISIBLE);
        }
    }

    private void setPayCheckView(boolean isAliPay) {
        // After each call exactly one of the two check icons shows as checked.
        if (isAliPay) {
            viewBinding.ivAlipayCheck.setImageResource(R.drawable.pay_check);
            viewBinding.ivWechatCheck.setImageResource(R.drawable.pay_not_check);
        } else {
            viewBinding.ivWechatCheck.setImageResource(R.drawable.pay_check);
            viewBinding.ivAlipayCheck.setImageResource(R.drawable.pay_not_check);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<Object> event) {
        // Only messages with code 3 trigger the success report; all others are ignored.
        if (event.getCode() == 3) {
            EventRsp.VIPGuidanceSucResult();
        }
    }
}
