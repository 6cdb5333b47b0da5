/*
 * Asks the user for a name in a centered dialog. The create button keeps the dialog open and shows
 * a toast while editName is empty. Otherwise it passes the typed text to
 * completeListener.complete(String) and dismisses. The cancel button only dismisses. Back press
 * cancels the dialog, but a touch outside it does not.
 */
package com.gartavik.banana.dialog;

import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.callback.CompleteListener;
import com.gartavik.banana.databinding.DialogVoiceNameViewBinding;
import com.gartavik.banana.utils.ToastUtil;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class CreatVoiceNameDialog extends BaseDialog<DialogVoiceNameViewBinding, BaseIView, BasePresenter<BaseIView>> implements BaseIView {

    private CompleteListener completeListener;

    public CreatVoiceNameDialog() {
        setGravity(Gravity.CENTER);
    }
    public CreatVoiceNameDialog setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }
    @Override
    protected void bindView() {
        addListener();
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return null;
    }

    @Override
    protected BaseIView getIView() {
        // Returns null because the dialog has no presenter and does not implement a view interface
        // for one.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_280);
    }

    @Override
    public boolean getCancelBack() {
        return true;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    private void addListener(){
        viewBinding.creatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected here. Text made of spaces passes and is handed
                // on unchanged.
                if (viewBinding.editName.getText().toString().isEmpty()) {
                    ToastUtil.showToast(getString(R.string.dialog_role_name_edit));

                }else {
                    if (completeListener != null){
                        completeListener.complete(viewBinding.editName.getText().toString());
                    }
                    // Dismisses only after the listener has received the name.
                    dismiss();
                }
            }
        });

        viewBinding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
