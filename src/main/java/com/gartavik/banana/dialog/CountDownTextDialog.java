/*
 * Shows a centered confirm/cancel text dialog whose confirm button stays locked while a per-second
 * countdown runs, unless canClickInCd is set. Callers configure it with chained setters before
 * showing it, because bindView reads those fields only once. bindView then starts MyHandler, which
 * decrements seconds each second, rewrites the confirm label with the remaining count and sets
 * canClose when the count reaches zero. Confirm dismisses and notifies its listener only when
 * canClickInCd or canClose is true, while cancel always dismisses. onDismiss clears pending
 * handler messages so that no tick runs after the dialog closes.
 */
package com.gartavik.banana.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.gartavik.banana.R;
import com.gartavik.banana.databinding.RebuildDialogCommonTextBinding;
import com.peldelor.blind.library.util.MfwTextUtils;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

import java.lang.ref.WeakReference;

public class CountDownTextDialog extends BaseDialog<RebuildDialogCommonTextBinding, BaseIView, BasePresenter<BaseIView>> implements BaseIView {
    private String title,content,cancelText,confirmText;
    private View.OnClickListener cancelListener,confirmListener;
    /**
     * Decremented in place by the handler, so getSeconds returns the remaining count once the
     * dialog is showing. A value of 0 or below posts no tick, which leaves canClose false and
     * makes confirm respond only when canClickInCd is set.
     */
    private int seconds = 5;
    /**
     * canClickInCd lets confirm act while the countdown runs; canClose becomes true only when the
     * handler counts down to zero.
     */
    private boolean canClickInCd = false,canClose = false, isShowCancel=true;
    private MyHandler handler;

    public CountDownTextDialog(){
        setGravity(Gravity.CENTER);
    }

    // Counts down once per second and unlocks the confirm button when it reaches zero
    static class MyHandler extends Handler {
        /**
         * Held weakly so that a queued delayed message does not keep the dialog strongly
         * reachable.
         */
        WeakReference<CountDownTextDialog> mCountDownTextDialog;

        MyHandler(CountDownTextDialog dialog) {
            mCountDownTextDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            CountDownTextDialog dialog = mCountDownTextDialog.get();
            // Only message code 1 is handled; any other code is ignored.
            switch (msg.what) {
                case 1:
                    // Example with the default of 5: bindView shows 5, and the ticks show 4, 3, 2
                    // and 1. On the fifth tick the count reaches 0, the plain confirm label
                    // appears and canClose is set.
                    dialog.seconds--;
                    if(dialog.seconds>0) {
                        dialog.viewBinding.tvConfirm.setText(dialog.getString(R.string.confirm_s,dialog.seconds));
                        // Each tick posts the next one, so at most one countdown message is queued
                        // at a time.
                        dialog.handler.sendEmptyMessageDelayed(1, 1000);
                    }else {
                        dialog.viewBinding.tvConfirm.setText(dialog.getString(R.string.confirm));
                        dialog.canClose=true;
                    }
                    break;
            }
        }
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BaseIView getIView() {
        // The dialog acts as its own view interface, since it has no presenter.
        return this;
    }
    @Override
    protected void bindView() {
        // The handler is created before the first post and before the listeners that rely on the
        // countdown state.
        handler = new MyHandler(this);
        if(seconds>0){
            handler.sendEmptyMessageDelayed(1, 1000);
            // Shows the starting count at once instead of waiting a second for the first tick.
            viewBinding.tvConfirm.setText(getString(R.string.confirm_s,seconds));
        }
        viewBinding.tvConfirm.setTextColor(getResources().getColor(R.color.c_ff0000));

        viewBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(cancelListener != null){
                    cancelListener.onClick(v);
                }
            }
        });

        viewBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks during the countdown are ignored and the dialog stays open, unless
                // canClickInCd was set.
                if(canClickInCd || canClose){
                    dismiss();
                    if(confirmListener != null){
                        confirmListener.onClick(v);
                    }
                }
            }
        });

        // A null or empty title or content keeps the text from the layout.
        if(MfwTextUtils.isNotEmpty(title)){
            viewBinding.tvTitle.setText(title);
        }
        if(MfwTextUtils.isNotEmpty(content)){
            viewBinding.tvContent.setText(content);
        }

        if(isShowCancel){
            if(MfwTextUtils.isNotEmpty(cancelText)){
                viewBinding.tvCancel.setText(cancelText);
            }
        }else {
            // Hides both the cancel button and its divider line2, so the confirm button stands
            // alone.
            viewBinding.tvCancel.setVisibility(View.GONE);
            viewBinding.line2.setVisibility(View.GONE);
        }

        // A non-empty confirmText replaces the countdown label set above, until the next tick
        // writes the count again.
        if(MfwTextUtils.isNotEmpty(confirmText)){
            viewBinding.tvConfirm.setText(confirmText);
        }
    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_270);
    }
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(handler != null){
            // A null token removes every pending message and callback, which stops the countdown
            // so that no later tick touches the binding after dismissal.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public String getTitle() {
        return title;
    }

    public CountDownTextDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public CountDownTextDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public CountDownTextDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public CountDownTextDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }

    public CountDownTextDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public View.OnClickListener getConfirmListener() {
        return confirmListener;
    }

    public CountDownTextDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public boolean isShowCancel() {
        return isShowCancel;
    }

    public CountDownTextDialog setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;
        return this;
    }

    public boolean isCanClickInCd() {
        return canClickInCd;
    }

    public CountDownTextDialog setCanClickInCd(boolean canClickInCd) {
        this.canClickInCd = canClickInCd;
        return this;
    }

    public int getSeconds() {
        return seconds;
    }

    /**
     * Must be called before the dialog is shown, because bindView reads the value once to decide
     * whether to start counting.
     */
    public CountDownTextDialog setSeconds(int seconds) {
        this.seconds = seconds;
        return this;
    }
}
