/*
 * A centered dialog whose only action is the iv1 image: tapping it opens PayActivity with
 * eventFrom "timesout_window" and dismisses the dialog. Tapping outside or pressing back also
 * closes it.
 */
package com.gartavik.banana.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.activity.PayActivity;
import com.gartavik.banana.databinding.DialogCloneOpenVipBinding;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class CloneVoiceOpenVIPDialog extends BaseDialog<DialogCloneOpenVipBinding, BaseIView, BasePresenter<BaseIView>> {
    public CloneVoiceOpenVIPDialog() {
        setGravity(Gravity.CENTER);
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        // No presenter is created, and getIView also returns null; the dialog needs neither
        // because it only wires a click listener in bindView.
        return null;
    }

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
    @Override
    public boolean getCancelOutside() {
        // Both of these return true, so a tap outside the dialog or the back key can close it as
        // well.
        return true;
    }

    @Override
    public boolean getCancelBack() {
            return true;
        }


        @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_307);
    }

    private void addListener() {
        viewBinding.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Uses getActivity as the Intent's context, where CloneOverVipDialog uses
                // getContext.
                intent.setClass(getActivity(), PayActivity.class);
                intent.putExtra("eventFrom","timesout_window");
                startActivity(intent);
                dismiss();
            }
        });
    }
}
