/*
 * Shows a centred, fixed-width notice whose only button closes it; no data is loaded and no view
 * or presenter is attached.
 */
package com.gartavik.banana.dialog;

import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.databinding.DialogOpenKeybordSuccessBinding;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class OpenKeybordSuccessDialog extends BaseDialog<DialogOpenKeybordSuccessBinding, BaseIView, BasePresenter<BaseIView>> {

    public OpenKeybordSuccessDialog() {
        // Gravity is set in the constructor, before any view is created.
        setGravity(Gravity.CENTER);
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
        // Cancelling is switched off on the Dialog object once the view is bound, and the layout's
        // konwTv button dismisses it.
        getDialog().setCancelable(false);
        addListener();
    }

    @Override
    public int getWidth() {
        // Width is read from a dimension resource and converted to whole pixels.
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_280);
    }

    private void addListener() {
        viewBinding.konwTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
