/*
 * DividerItemDecoration that draws a given drawable as its divider, passed either directly or as a
 * resource id resolved through the context's resources.
 */
package com.peldelor.blind.library.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.DividerItemDecoration;

public class DrawableDecoration extends DividerItemDecoration {

    public DrawableDecoration(Context context, @Orientation int orientation, @DrawableRes int drawable) {
        // setDrawable then replaces whatever divider the parent constructor set up.
        super(context, orientation);
        setDrawable(context.getResources().getDrawable(drawable));
    }

    public DrawableDecoration(Context context, @Orientation int orientation, Drawable drawable) {
        super(context, orientation);
        setDrawable(drawable);
    }
}
