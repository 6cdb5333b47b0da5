/*
 * Centered dialog with one action that opens PayActivity, passing the eventFrom given at
 * construction as the "eventFrom" extra, and then dismisses itself. Its width comes from a
 * dimension resource, and back press or an outside touch cancels it. A caller may replace the text
 * of tv1 through setTvText.
 */
package com.gartavik.banana.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.activity.PayActivity;
import com.gartavik.banana.databinding.DialogVipBinding;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class VIPDialog extends BaseDialog<DialogVipBinding, BaseIView, BasePresenter<BaseIView>> implements BaseIView{

    private String eventFrom,text;

    public VIPDialog(String eventFrom) {
        this.eventFrom = eventFrom;
    }

    @Override
    protected void bindView() {
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initData() {
        viewBinding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PayActivity.class);
                intent.putExtra("eventFrom",eventFrom);
                startActivity(intent);
                dismiss();
            }
        });
        // text is read only here, so setTvText has to be called before initData runs; when text is
        // empty, tv1 keeps its layout text.
        if(!TextUtils.isEmpty(text)){
            viewBinding.tv1.setText(text);
        }
    }

    /**
     * Only stores the value; it reaches tv1 solely through initData.
     */
    public void setTvText(String text){
        this.text=text;
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_307);
    }

    @Override
    public boolean getCancelBack() {
        return true;
    }

    @Override
    public boolean getCancelOutside() {
        return true;
    }

    @Override
    protected BaseIView getIView() {
        return this;
    }

}
