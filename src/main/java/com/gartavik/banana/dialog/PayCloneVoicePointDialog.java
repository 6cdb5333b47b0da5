/*
 * Centred yes/no dialog. The confirm button runs an optional CompleteListener and then dismisses,
 * while cancel only dismisses. setCompleteListener returns the dialog so it can be chained before
 * showing.
 */
package com.gartavik.banana.dialog;

import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.callback.CompleteListener;
import com.gartavik.banana.databinding.DialogPayPointBinding;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class PayCloneVoicePointDialog extends BaseDialog<DialogPayPointBinding, BaseIView, BasePresenter<BaseIView>> {

    public PayCloneVoicePointDialog() {
        setGravity(Gravity.CENTER);
    }

    private CompleteListener completeListener;
    /**
     * Returns this for chaining. Passing null is allowed, since the click handler checks for it.
     */
    public PayCloneVoicePointDialog setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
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
        // Dialog-level cancelling is switched off, and the two buttons close the dialog.
        getDialog().setCancelable(false);
        addListener();
    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_280);
    }

    private void addListener() {
        viewBinding.sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the caller acts while the dialog is still
                // attached.
                if (completeListener != null) completeListener.click();
                dismiss();
            }
        });
        viewBinding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No callback here: the caller learns of a cancel only by never receiving click().
                dismiss();
            }
        });
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public boolean getCancelBack() {
        return true;
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return null;
    }
}
