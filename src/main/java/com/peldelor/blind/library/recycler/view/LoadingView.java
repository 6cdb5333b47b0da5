/*
 * A FrameLayout that inflates the loading footer layout into itself when it is constructed in
 * code.
 */
package com.peldelor.blind.library.recycler.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.peldelor.blind.library.databinding.ViewItemLoadingBinding;

/**
 * Footer row shown while the next page loads.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        super(context);
        // Passing attachToRoot as true makes the inflated layout a child of this view.
        ViewItemLoadingBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
