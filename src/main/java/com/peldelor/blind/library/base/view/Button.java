/*
 * Marks itself clickable in its only constructor, so it reacts to presses before any click
 * listener is set.
 */
package com.peldelor.blind.library.base.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Text button of CommonTitleView: a clickable TextView without the platform button frame.
 */
public class Button extends TextView {

    public Button(Context context) {
        super(context);
        setClickable(true);
    }
}
