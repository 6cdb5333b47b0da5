/*
 * A centered dialog with one button that opens PayActivity, tagging the intent with eventFrom
 * "vioce_timeout_window", and then dismisses itself.
 */
package com.gartavik.banana.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.activity.PayActivity;
import com.gartavik.banana.databinding.DialogCloneOverDialogBinding;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class CloneOverVipDialog extends BaseDialog<DialogCloneOverDialogBinding, BaseIView, BasePresenter<BaseIView>> implements  BaseIView {
    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return new BasePresenter<>();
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

        // Gravity is set here in bindView, unlike the sibling dialogs, which set it in their
        // constructors.
        setGravity(Gravity.CENTER);
        viewBinding.konwTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), PayActivity.class);
                // This eventFrom value differs from the "timesout_window" sent by
                // CloneVoiceOpenVIPDialog, so whatever reads the extra can tell the two entry
                // points apart.
                intent.putExtra("eventFrom", "vioce_timeout_window");
                startActivity(intent);
                // The dialog closes only after the activity launch has been requested.
                dismiss();
            }
        });
    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_287);
    }
}
