/*
 * Adds margin pixels before the first spanCount items to leave room ahead of the list: at their
 * top in vertical mode, or at their left otherwise. The two-argument constructor uses a single
 * span.
 */
package com.peldelor.blind.library.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int spanCount;
    private int margin;

    public HeaderDecoration(@Orientation int orientation, int margin) {
        this.orientation = orientation;
        this.spanCount = 1;
        this.margin = margin;
    }

    public HeaderDecoration(@Orientation int orientation, int spanCount, int margin) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.margin = margin;
    }

    public int getMargin() {
        return margin;
    }

    /**
     * The new margin applies on the next layout pass, when getItemOffsets is called again; nothing
     * invalidates the decoration here.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // set offset to first items for better header view
        int position = parent.getChildAdapterPosition(view);

        // A zero or negative margin leaves the offsets unchanged; with spanCount 2, positions 0
        // and 1 get the margin.
        if(margin > 0 && position < spanCount) {
            if (orientation == Orientation.VERTICAL)
                outRect.top = margin;
            else outRect.left = margin;
        }
    }
}
