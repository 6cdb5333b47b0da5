/*
 * Base bottom-sheet dialog that only forwards the theme to BottomSheetDialog and gives subclasses
 * a protected behavior field.
 */
package com.gartavik.banana.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet whose subclasses keep the sheet's behavior in mBehavior once their content is set.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    /**
     * Null until a subclass assigns it; nothing in this class reads it.
     */
    protected BottomSheetBehavior<FrameLayout> mBehavior;

    public MyBottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
