/*
 * Shows the loading layout in a title-less, transparent dialog. Showing adds the fragment with an
 * immediate commit, and closing uses the state-loss-tolerant dismiss, so both work after the host
 * has saved its state.
 */
package com.peldelor.blind.library.base.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.peldelor.blind.library.databinding.FragmentDialogLoadingBinding;

/**
 * Loading indicator dialog. It is added at once, so a dismiss that follows from any thread finds
 * it added; a dismiss when it is not shown does nothing.
 */
public class LoadingDialog extends DialogFragment {

    public LoadingDialog() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentDialogLoadingBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is set in onStart because the dialog exists by then. Outside taps no longer close
        // it, but the back key still can.
        getDialog().setCanceledOnTouchOutside(false);
        // The transparent window background leaves only the layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Adding the same fragment twice would throw, so a show while already added is skipped.
        if (isAdded()) {
            return;
        }
        // commitNow runs the transaction before returning, so isAdded is already true for any
        // dismiss that follows.
        manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
