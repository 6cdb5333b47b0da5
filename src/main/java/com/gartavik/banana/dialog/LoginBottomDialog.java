/*
 * Bottom-sheet dialog for logging in with a phone number and an SMS verification code. The send
 * button posts the number to the send_code endpoint and, on success, disables itself and runs a
 * 60-second countdown on its label. The login button requires the agreement checkbox, then posts
 * the phone number, the code and any stored device identifiers to code_login, saves the returned
 * token and secret, and calls the host's PhoneLoginListener.loginPhone. Another button hands
 * control back to one-tap login through loginaliyun. The text watchers only restyle the two
 * buttons and never enable or disable them. Pressing back also finishes the host activity.
 */
package com.gartavik.banana.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.activity.WebViewActivity;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.CodeLoginBean;
import com.gartavik.banana.model.PromptBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoginBottomDialog extends MyBottomSheetDialog {
    private EditText phoneEdit;

    /**
     * Kept as an Activity rather than a plain Context so onBackPressed can finish it and the
     * agreement links can start WebViewActivity from it.
     */
    private Activity context;
    private EditText codeEdit;
    private TextView sendVer;
    private TextView loginPhone;
    /**
     * Null until setPhoneLoginListener is called. Without it, a successful code login saves
     * nothing and notifies no one.
     */
    private PhoneLoginListener phoneLoginListener;
    private TextView aliLogin;
    private CheckBox checkbox;
    private TextView tvAgreement;

    public LoginBottomDialog(Activity context) {
        super(context, R.style.BottomSheet);
        // Tapping outside the sheet does not close it, so it can only be left through its buttons
        // or the back key.
        setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_code_login_dialog);
        // The window is anchored to the bottom with a translucent status bar so the content shows
        // as a bottom sheet.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setGravity(Gravity.BOTTOM);
        initBottomView();
    }

    private void initBottomView() {
        phoneEdit = findViewById(R.id.phone_edit);
        codeEdit = findViewById(R.id.code_edit);
        sendVer = findViewById(R.id.send_ver);
        loginPhone = findViewById(R.id.loginPhone);
        aliLogin = findViewById(R.id.aliLogin);
        checkbox = findViewById(R.id.checkbox);
        tvAgreement = findViewById(R.id.tv_agreement);

        SpannableString userProtocol = new SpannableString(context.getString(R.string.user_protocol));
        // The span covers the whole string and is drawn in a grey colour with no underline. Its
        // URL is read from the init data in SaveDataManager at click time, not when the dialog is
        // built.
        userProtocol.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.c_80868E));
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                String userAgreementUrl = SaveDataManager.getInstance().getInitBean().getUserAgreementUrl();
                WebViewActivity.gotoWebView(context, userAgreementUrl, false, false);
            }
        }, 0, userProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacyAgreement = new SpannableString(context.getString(R.string.privacy_agreement));
        privacyAgreement.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.c_80868E));
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                String privacyAgreementUrl = SaveDataManager.getInstance().getInitBean().getPrivacyAgreementUrl();
                WebViewActivity.gotoWebView(context, privacyAgreementUrl, false, false);
            }
        }, 0, privacyAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The agreement line is built as the prefix, the user link, the joining word, then the
        // privacy link. LinkMovementMethod is what lets the ClickableSpans receive taps.
        tvAgreement.setText(R.string.login_protocol);
        tvAgreement.append(userProtocol);
        tvAgreement.append(context.getString(R.string.and));
        tvAgreement.append(privacyAgreement);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including a deletion, first styles the send button as active.
                // afterTextChanged then turns it grey again if the field ends up empty. For
                // example, deleting the last digit passes through the active style and ends grey.
                // During a countdown, onTick restyles it again within a second.
                sendVer.setBackgroundResource(R.drawable.corner4_1261ff_bg);
                sendVer.setTextColor(context.getResources().getColor(R.color.white));

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (TextUtils.isEmpty(string)) {
                    sendVer.setBackgroundResource(R.drawable.shape_000000_border);
                    sendVer.setTextColor(context.getResources().getColor(R.color.c_B4B7BC));
                }

            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // The login button looks active only when both fields hold text. This watcher sits
                // on the code field only, so editing just the phone number does not restyle the
                // login button.
                if (TextUtils.isEmpty(string) || TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    loginPhone.setBackgroundResource(R.drawable.corner21_f2f3f6_bg);
                    loginPhone.setTextColor(context.getResources().getColor(R.color.c_B4B7BC));
                } else {
                    loginPhone.setBackgroundResource(R.drawable.corner21_1261ff_bg);
                    loginPhone.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        });
        sendVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdit.getText().toString();
                // An empty number is ignored. Focus moves to the code field at once, before the
                // send_code response arrives.
                if (!TextUtils.isEmpty(phone)) {
                    getVerifyCode(phone);
                    codeEdit.requestFocus();
                }
            }
        });

        aliLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs whether or not a listener is set, so the dialog always closes on
                // this tap.
                if (phoneLoginListener != null) {
                    phoneLoginListener.loginaliyun();
                }
                dismiss();
            }
        });
        loginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement checkbox is the only check before the request. The phone number
                // and code are read at click time and sent as typed.
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast(context.getString(R.string.custom_toast));
                    return;
                }
                String phone = phoneEdit.getText().toString();
                String code = codeEdit.getText().toString();
                phoneLogin(phone,code);
            }
        });

    }

    private void phoneLogin(String phone, String code) {

        // The optional identifiers follow the same rule as LoginActivity.autoLogin: each one is
        // added only when its preference holds a non-empty value.
        HashMap<String, Object> bodyJson = new HashMap<>();
        bodyJson.put("mobile_no", phone);
        bodyJson.put("code", code);

        String app_oaid = SharedPreferenceUtil.getString(getContext(), "oaid");
        if (!TextUtils.isEmpty(app_oaid)) {
            bodyJson.put("oaid", app_oaid);
        }

        String app_vaid = SharedPreferenceUtil.getString(getContext(), "vaid");
        if (!TextUtils.isEmpty(app_vaid)) {
            bodyJson.put("vaid", app_vaid);
        }

        String app_aaid = SharedPreferenceUtil.getString(getContext(), "aaid");
        if (!TextUtils.isEmpty(app_aaid)) {
            bodyJson.put("aaid", app_aaid);

        }

        ApiManager.getDefault().codeLogin(Constant.BASE_URL + "user/mobile/api/code_login", DataUtil.getPOSTbody(bodyJson, "user/mobile/api/code_login"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CodeLoginBean>() {
                    @Override
                    protected void onSuccess(CodeLoginBean loginBean) throws Exception {
                        // Persisting the login is inside the listener check, so saving the session
                        // and notifying the host happen together or not at all.
                        if (phoneLoginListener != null) {
                            SaveDataManager.getInstance().setLogin(true);
                            SharedPreferenceUtil.put(BananaiApplication.APP, "is_login", true);
                            SharedPreferenceUtil.put(BananaiApplication.APP, "sp_token", loginBean.getToken().getToken());
                            SharedPreferenceUtil.put(BananaiApplication.APP, "sp_secret", loginBean.getToken().getSecret());
                            phoneLoginListener.loginPhone();
                        }
                    }

                    // A failed login is only logged, and the dialog stays open with the fields
                    // unchanged.
                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Counts down on the send button and restores it afterwards. verifyCode holds the original
     * label, read from resources when the timer is created.
     */
    private class VerifyCountDownTimer extends CountDownTimer {

        private String verifyTimer;
        private String verifyCode = context.getString(R.string.send_ver);

        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45300 ms left shows as "45s". The grey style
            // is reapplied on every tick, which overrides any restyling from the phone watcher.
            verifyTimer = millisUntilFinished / 1000 + "s";
            sendVer.setText(verifyTimer);
            sendVer.setBackgroundResource(R.drawable.corner4_f2f3f6_bg);
            sendVer.setTextColor(context.getResources().getColor(R.color.black));

        }

        @Override
        public void onFinish() {
            this.cancel();
            sendVer.setText(verifyCode);
            // The button is re-enabled only if a phone number is present. Otherwise it stays
            // disabled with the inactive style.
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                sendVer.setEnabled(false);
                sendVer.setBackgroundResource(R.drawable.shape_000000_border);
                sendVer.setTextColor(context.getResources().getColor(R.color.c_B4B7BC));
            } else {
                sendVer.setEnabled(true);
                sendVer.setBackgroundResource(R.drawable.corner4_1261ff_bg);
                sendVer.setTextColor(context.getResources().getColor(R.color.white));
            }

        }
    }

    /**
     * Requests an SMS code for the given number. Only a successful response starts the countdown,
     * so a failed request leaves the button usable.
     */
    private void getVerifyCode(String phone) {
        HashMap<String, Object> bodyJson = new HashMap<>();
        bodyJson.put("mobile_no", phone);

        ApiManager.getDefault().getVerfiCode(Constant.BASE_URL + "user/mobile/api/send_code", DataUtil.getPOSTbody(bodyJson, "user/mobile/api/send_code"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<PromptBean>() {
                    @Override
                    protected void onSuccess(PromptBean promptBean) throws Exception {

                        // The button is disabled before the timer starts, so taps during the 60000
                        // ms countdown (ticking every 1000 ms) cannot trigger another request.
                        sendVer.setEnabled(false);
                        //开启计时器
                        VerifyCountDownTimer timeCount = new VerifyCountDownTimer(60000, 1000);
                        timeCount.start();

                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Must be called before a login completes, since the success and switch paths both check this
     * field.
     */
    public void setPhoneLoginListener(PhoneLoginListener phoneLoginListener) {
        this.phoneLoginListener = phoneLoginListener;
    }

    /**
     * loginPhone is called after a successful code login, once the session is saved. loginaliyun
     * is called when the user asks to switch to one-tap login.
     */
    public interface PhoneLoginListener {
        void loginPhone();
        void loginaliyun();
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling closes the dialog, the host activity is finished too, so
        // backing out leaves the login screen entirely.
        super.onBackPressed();
        context.finish();
    }
}
