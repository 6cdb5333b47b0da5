/*
 * Runs account deletion from a dialog with logoff and cancel actions. Tapping logoff opens a
 * countdown confirmation dialog and closes this dialog at once. Confirming there posts the logoff
 * request. When the server answers true, the stored token, secret and login flags are cleared, the
 * activity stack is wound down through ActivityStackManager, and the app is relaunched in a new
 * task. Any other answer, or a failed request, leaves the session as it was.
 */
package com.gartavik.banana.dialog;

import android.content.Intent;
import android.view.View;

import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.activity.NewMainActivity;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.databinding.DialogMoreBinding;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.peldelor.blind.library.util.ActivityStackManager;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * getIView and createPresenter both return null, so this dialog has no view or presenter of its
 * own and only wires two click handlers.
 */
public class LogOutDialog extends BaseDialog<DialogMoreBinding, BaseIView, BasePresenter<BaseIView>> {

    @Override
    protected BaseIView getIView() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindView() {
        addListener();
    }

    private void addListener() {
        viewBinding.tvLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation is shown on the parent fragment manager, so it stays up after
                // this dialog dismisses itself a few lines below. logoff then runs from the
                // confirmation's button.
                new CountDownTextDialog()
                        .setContent(getString(R.string.delete_account_cant_recovered))
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logoff();
                            }
                        })
                        .setCancelListener(new View.OnClickListener() {
                            // Cancelling the confirmation only closes it; nothing is sent.
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show(getParentFragmentManager());
                dismiss();
            }
        });

        // Closing without deleting needs nothing beyond dismissing.
        viewBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void logoff() {
        // The logoff call carries no parameters, but the empty map is still passed to
        // DataUtil.getPOSTbody together with the endpoint path.
        Map<String, Object> map = new HashMap<>();
        ApiManager.getDefault().Logoff(Constant.BASE_URL + "user/mobile/api/logoff", DataUtil.getPOSTbody(map, "user/mobile/api/logoff"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) throws Exception {
                        // A false result is handled like a refusal, and no local state is touched.
                        if (aBoolean) {
                            SharedPreferenceUtil.remove(BananaiApplication.APP, "sp_token");
                            SharedPreferenceUtil.remove(BananaiApplication.APP, "sp_secret");
                            // The login state is cleared both in SaveDataManager's memory and in
                            // the is_login preference, so it reads as logged out now and after a
                            // restart.
                            SaveDataManager.getInstance().setLogin(false);
                            SharedPreferenceUtil.put(BananaiApplication.APP, "is_login",false);
                            ActivityStackManager.getInstance().finishAllActivities(NewMainActivity.class);
                            // getLaunchIntentForPackage returns an intent that already carries
                            // FLAG_ACTIVITY_NEW_TASK, which CLEAR_TASK needs. Together they
                            // restart the app in a fresh task.
                            // This sheet has dismissed itself by now: start through the application.
                            Intent intent = BananaiApplication.APP.getPackageManager().getLaunchIntentForPackage("com.gartavik.banana");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            BananaiApplication.APP.startActivity(intent);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        // Failures are only logged. The user stays signed in and sees no message.
                        t.printStackTrace();
                    }
                });
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return null;
    }
}
