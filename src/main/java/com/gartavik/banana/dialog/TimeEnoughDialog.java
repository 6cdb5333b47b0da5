/*
 * Shows a centered, full-width dialog with two image buttons: one only closes it, the other closes
 * it and opens PayPointActivity. The eventFrom string given to the constructor is passed unchanged
 * into that activity as the "eventFrom" extra.
 */
package com.gartavik.banana.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.gartavik.banana.R;
import com.gartavik.banana.activity.PayPointActivity;
import com.gartavik.banana.databinding.DialogTimeEnoughBinding;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class TimeEnoughDialog extends BaseDialog<DialogTimeEnoughBinding, BaseIView, BasePresenter<BaseIView>> implements BaseIView, View.OnClickListener{
    private String eventFrom;

    public TimeEnoughDialog(String eventFrom) {
        this.eventFrom = eventFrom;
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void bindView() {
        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        viewBinding.ivPay.setOnClickListener(this);
        viewBinding.ivClose.setOnClickListener(this);
    }

    @Override
    protected BaseIView getIView() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_pay) {
            // The dialog is dismissed before the pay screen starts, so it is already gone when the
            // user comes back.
            dismiss();
            Intent intent = new Intent(getContext(), PayPointActivity.class);
            // This key must match the one PayPointActivity reads, or the source is lost.
            intent.putExtra("eventFrom", eventFrom);
            startActivity(intent);
        }
    }
}
