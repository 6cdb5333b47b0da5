/*
 * Centred single-button notice: pressing konwTv runs an optional CompleteListener and then
 * dismisses. setCompleteListener returns the dialog so it can be chained before showing.
 */
package com.gartavik.banana.dialog;

import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.callback.CompleteListener;
import com.gartavik.banana.databinding.DialogPointLessBinding;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class PointLessDialog extends BaseDialog<DialogPointLessBinding, BaseIView, BasePresenter<BaseIView>> {

    public PointLessDialog() {
        setGravity(Gravity.CENTER);
    }

    private CompleteListener completeListener;
    /**
     * Returns this for chaining. Null is allowed because the click handler checks for it.
     */
    public PointLessDialog setCompleteListener(CompleteListener completeListener) {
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
        // Cancelling is turned off on the Dialog object once the view is bound.
        getDialog().setCancelable(false);
        addListener();
    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_280);
    }

    private void addListener() {
        viewBinding.konwTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button reaches completeListener; if the dialog is closed any other
                // way, click() is not called.
                if (completeListener != null) completeListener.click();
                dismiss();
            }
        });
    }

    @Override
    public boolean getCancelOutside() {
        return true;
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
