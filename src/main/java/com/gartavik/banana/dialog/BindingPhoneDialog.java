/*
 * Dialog for binding a phone number: the user enters a number, requests an SMS code, then submits
 * the number and code. Both inputs share one TextWatcher that enables submit only when the phone
 * field is non-empty and the code has at least six characters. A successful send-code call starts
 * a 60-second countdown driven by MyHandler, which posts itself a message each second and reads
 * and writes the seconds field. A successful bind stores the number on the saved user, closes the
 * dialog and posts an event with code 13 carrying the number.
 */
package com.gartavik.banana.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.databinding.DialogBindingPhoneBinding;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.StatusBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.ToastUtil;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BindingPhoneDialog extends BaseDialog<DialogBindingPhoneBinding, BaseIView, BasePresenter<BaseIView>> implements BaseIView, TextWatcher, View.OnClickListener {

    /**
     * Countdown counter shared with MyHandler; it is reset to 60 on each successful code request
     * and decremented once per tick.
     */
    private int seconds = 60;
    /**
     * Created in bindView and used by sendCode's success path, so bindView has to run before any
     * code request completes.
     */
    private BindingPhoneDialog.MyHandler handler;

    @Override
    protected void bindView() {
        setGravity(Gravity.CENTER);
        viewBinding.edPhone.addTextChangedListener(this);
        viewBinding.edCode.addTextChangedListener(this);
        // The handler holds only a weak reference to this dialog.
        handler = new MyHandler(this);
        viewBinding.tvGetCode.setOnClickListener(this);
        viewBinding.btnSubmit.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseIView getIView() {
        return this;
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_320);
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public boolean getCancelBack() {
        // Calls dismiss each time it is queried, so reading this flag also closes the dialog.
        dismiss();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits to either field, because both share this watcher. The trimmed code must
        // be longer than 5 characters: "12345" keeps submit disabled and "123456" enables it,
        // provided the phone field is non-empty. The length test already covers the non-empty test
        // on the code.
        if (!viewBinding.edPhone.getText().toString().trim().isEmpty() && !viewBinding.edCode.getText().toString().trim().isEmpty() && viewBinding.edCode.getText().toString().trim().length() > 5) {
            viewBinding.btnSubmit.setBackgroundResource(R.drawable.shape_1261ff_4);
            viewBinding.btnSubmit.setEnabled(true);
        } else {
            viewBinding.btnSubmit.setBackgroundResource(R.drawable.shape_9fbfff_4);
            viewBinding.btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The phone check comes first for both buttons, so an empty number blocks both sending and
        // binding with the same toast.
        if (TextUtils.isEmpty(viewBinding.edPhone.getText().toString().trim())) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (id == R.id.tv_get_code) {
            sendCode();
        } else if (id == R.id.btn_submit){
            // Reached only from submit; this is a second check on the code besides the length rule
            // that enables the button.
            if (TextUtils.isEmpty(viewBinding.edCode.getText().toString().trim())) {
                ToastUtil.showToast("请输入验证码");
                return;
            }
            bindMobile();
        }
    }

    private void sendCode() {
        HashMap<String,Object> param = new HashMap<>();
        param.put("mobile_no", viewBinding.edPhone.getText().toString().trim());
        // The request runs on the io scheduler and its result arrives on the main thread, so
        // onSuccess can touch views directly.
        ApiManager.getDefault().sendCode(Constant.BASE_URL + "user/mobile/api/send_code", DataUtil.getPOSTbody(param, "user/mobile/api/send_code"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<StatusBean>() {
                    @Override
                    protected void onSuccess(StatusBean bean) throws Exception {
                        // Only a true status starts the countdown; a false status leaves the
                        // button enabled and shows nothing.
                        if (bean.isStatus()) {
                            seconds = 60;
                            viewBinding.tvGetCode.setText(seconds + "s");
                            // The first tick is due one second later. handleMessage then
                            // decrements and reschedules: the label shows 60s, the tick makes it
                            // 59s, and so on down to 1s, and the tick that reaches 0 restores the
                            // label and re-enables the button.
                            handler.sendEmptyMessageDelayed(1, 1000);
                            viewBinding.tvGetCode.setEnabled(false);
                            viewBinding.edCode.requestFocus();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        // Errors are only printed; the button stays enabled, so the user can ask
                        // again.
                        e.printStackTrace();
                    }
                });
    }

    private void bindMobile() {
        HashMap<String,Object> param = new HashMap<>();
        param.put("mobile_no", viewBinding.edPhone.getText().toString().trim());
        param.put("code", viewBinding.edCode.getText().toString().trim());
        // Reuses the sendCode API method with a different path; the path is passed both as the URL
        // suffix and to getPOSTbody.
        ApiManager.getDefault().sendCode(Constant.BASE_URL + "user/mobile/api/bind_mobile", DataUtil.getPOSTbody(param, "user/mobile/api/bind_mobile"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<StatusBean>() {
                    @Override
                    protected void onSuccess(StatusBean bean) throws Exception {
                        // Status false: the number is not bound, and the dialog stays for another try.
                        if (!bean.isStatus()) {
                            ToastUtil.showToast("绑定失败");
                            return;
                        }
                        // The saved user is updated before dismiss and before the event is posted,
                        // so a subscriber that reads the saved user already sees the new number.
                        SaveDataManager.getInstance().getUserBean().setMobile(viewBinding.edPhone.getText().toString().trim());
                        dismiss();
                        ToastUtil.showToast("绑定成功");
                        // Posts code 13 with the trimmed number as its payload for EventBus
                        // subscribers.
                        EventBus.getDefault().post(new BaseMessageBean<>().setCode(13).setObj(viewBinding.edPhone.getText().toString().trim()));
                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Static and holding a WeakReference, so pending delayed messages do not keep the dialog
     * reachable.
     */
    static class MyHandler extends Handler {
        WeakReference<BindingPhoneDialog> dialog;

        MyHandler(BindingPhoneDialog dialog) {
            this.dialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            BindingPhoneDialog dialog = this.dialog.get();
            // The dialog may already be gone while the countdown is still running
            if (dialog == null) {
                return;
            }
            if (msg.what == 1) {
                // Decrements before the check: from 60 the first tick shows 59, and the tick that
                // reaches 0 ends the countdown.
                dialog.seconds--;
                if (dialog.seconds > 0) {
                    dialog.viewBinding.tvGetCode.setText(dialog.seconds + "s");
                    // Reschedules through the dialog's own handler field, so each tick queues
                    // exactly one next tick.
                    dialog.handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    // At zero the label and the clickable state are restored for another request.
                    dialog.viewBinding.tvGetCode.setText("获取验证码");
                    dialog.viewBinding.tvGetCode.setEnabled(true);
                }
            }
        }
    }

}
