/*
 * Shows a centered consent dialog whose text links to the user protocol and privacy pages.
 * bindView builds two clickable spans and joins them with plain string resources into one
 * TextView, then turns on link handling. Confirming calls the optional listener and closes the
 * dialog; declining exits the process. No presenter or view interface is used, since both factory
 * methods return null.
 */
package com.gartavik.banana.dialog;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gartavik.banana.R;
import com.gartavik.banana.activity.WebViewActivity;
import com.gartavik.banana.databinding.DialogAgreementBinding;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class AgreementDialog extends BaseDialog<DialogAgreementBinding, BaseIView, BasePresenter<BaseIView>> {

    /**
     * Set through setClickListener and may stay null, so the confirm handler checks it before
     * calling.
     */
    private OnLoginListener clickListener;

    public AgreementDialog() {
        super();
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void bindView() {
        // Makes the underlying Dialog non-cancelable, leaving the two buttons as the user's way to
        // close it.
        getDialog().setCancelable(false);
        SpannableString userProtocol = new SpannableString(getString(R.string.user_protocol));
        // The span covers the whole string, from 0 to its length, so a tap anywhere on the
        // protocol text opens its web page.
        userProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.gotoWebView(getContext(), "http://app.example/tos.html", false, false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 0, userProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacyAgreement = new SpannableString(getString(R.string.privacy_agreement));
        privacyAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.gotoWebView(getContext(), "http://app.example/privacy.html", false, false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 0, privacyAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // setText resets the content first, then the appends add the pieces in reading order;
        // appended Spannable text keeps its clickable spans.
        viewBinding.tvContent.setText(R.string.please_read_and_understand);
        viewBinding.tvContent.append(userProtocol);
        viewBinding.tvContent.append(getString(R.string.and));
        viewBinding.tvContent.append(privacyAgreement);
        viewBinding.tvContent.append(getString(R.string.agreement_notice));
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        viewBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        addListener();
    }

    @Override
    public int getWidth() {
        // The dialog width comes from a dimension resource, converted to pixels.
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_303);
    }

    @Override
    protected void initData() {
    }

    private void addListener() {
        viewBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The listener runs before dismiss, while the dialog is still showing.
                    clickListener.loginClick();
                }
                dismiss();
            }
        });

        viewBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the whole app process with status 0 instead of only closing the
                // dialog.
                System.exit(0);
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AgreementDialog setClickListener(OnLoginListener clickListener) {
        this.clickListener = clickListener;
        return this;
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
    protected BaseIView getIView() {
        return null;
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return null;
    }

    public interface OnLoginListener {
        void loginClick();
    }
}
