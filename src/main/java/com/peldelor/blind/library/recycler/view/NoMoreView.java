/*
 * A FrameLayout that inflates the no-more footer layout into itself when it is constructed in
 * code.
 */
package com.peldelor.blind.library.recycler.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.peldelor.blind.library.databinding.ViewItemMoreBinding;

/**
 * Footer row shown when there is nothing more to load.
 */
public class NoMoreView extends FrameLayout {

    public NoMoreView(Context context) {
        super(context);
        // Passing attachToRoot as true makes the inflated layout a child of this view.
        ViewItemMoreBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
