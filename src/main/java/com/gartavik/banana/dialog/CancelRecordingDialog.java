/*
 * A centered confirmation dialog for cancelling a recording: its cancel button only dismisses the
 * dialog, while its confirm button hands the decision to the DialogCloseListener passed in at
 * construction.
 */
package com.gartavik.banana.dialog;

import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.callback.DialogCloseListener;
import com.gartavik.banana.databinding.DialogCancelRecordBinding;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class CancelRecordingDialog extends BaseDialog<DialogCancelRecordBinding, BaseIView, BasePresenter<BaseIView>>  implements BaseIView ,
        View.OnClickListener{

    /**
     * May be null; onClick checks it before calling onClose.
     */
    DialogCloseListener dialogCloseListener;
    public CancelRecordingDialog(DialogCloseListener dialogCloseListener) {
        this.dialogCloseListener = dialogCloseListener;
        setGravity(Gravity.CENTER);
    }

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
        viewBinding.tvCancel.setOnClickListener(this);
        viewBinding.tvDefine.setOnClickListener(this);
    }

    @Override
    public int getWidth() {
        // Fixed width from a dimension resource; height is left to BaseDialog.
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_300);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Buttons are told apart by view id because both share this one listener.
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_define) {
            // The confirm button does not call dismiss here, so closing the dialog after
            // confirming is left to whoever implements onClose.
            if (dialogCloseListener != null){
                dialogCloseListener.onClose();
            }
        }
    }
}
