/*
 * Spaces grid items evenly. Within a line, each item gets a share of the cross-axis gap so that
 * every cell ends up the same size, and items from the second line onward get a full gap on their
 * leading side. The first offset adapter positions are left undecorated. Both orientations use the
 * same formula with the axes swapped.
 */
package com.peldelor.blind.library.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacesDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int spanCount;

    private int horizontal;
    private int vertical;
    /**
     * The number of leading adapter positions to skip; adapter position minus offset gives the
     * grid index.
     */
    private int offset;

    /**
     * @param orientation 布局方向
     * @param spanCount 列数
     * @param spaces 边距
     */
    public GridSpacesDecoration(@Orientation int orientation, int spanCount, int spaces) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        horizontal = spaces;
        vertical = spaces;
    }

    public GridSpacesDecoration(@Orientation int orientation, int spanCount, int horizontal, int vertical) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public GridSpacesDecoration(@Orientation int orientation, int spanCount, int offset, int horizontal, int vertical) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.offset = offset;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Orientation values other than these two leave the offsets untouched.
        if(orientation == Orientation.VERTICAL) vertical(outRect, view, parent, state);
        else if(orientation == Orientation.HORIZONTAL) horizontal(outRect, view, parent, state);
    }

    private void vertical(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - offset;

        if(position < 0) return;

        int column = position % spanCount; // item column

        // Example: a horizontal gap of 30 with 3 spans gives left/right offsets of 0/20, 10/10 and
        // 20/0 for columns 0, 1 and 2, so each cell loses 20 pixels and neighbours sit 30 apart.
        outRect.left = horizontal * column / spanCount; // horizontal * column / spanCount
        outRect.right = horizontal - (column + 1) * horizontal / spanCount; // horizontal - (column + 1) * horizontal / spanCount

        // Only the first spanCount grid items lack a top gap, so lines are separated by vertical
        // pixels.
        if (position >= spanCount) {
            outRect.top = vertical; // item top
        }
    }

    private void horizontal(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - offset;

        if(position < 0) return;

        int row = position % spanCount; // item row

        if(row != 0) outRect.top = vertical;

        // This is the same split as vertical mode, applied along the vertical axis: a vertical gap
        // of 30 with 3 spans gives top/bottom offsets of 0/20, 10/10 and 20/0.
        outRect.top = vertical * row / spanCount; // vertical * row / spanCount
        outRect.bottom = vertical - (row + 1) * vertical / spanCount; // vertical - (row + 1) * vertical / spanCount

        // Every column after the first gets horizontal pixels on its left.
        if (position >= spanCount) {
            outRect.left = horizontal; // item left
        }
    }
}
