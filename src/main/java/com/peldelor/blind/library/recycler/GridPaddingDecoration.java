/*
 * Adds extra space before the first line and after the last line of a grid. Items in the first
 * spanCount positions get start, and items in the last, possibly partial, line get end. Both are
 * applied as top and bottom offsets in vertical mode, and as left and right otherwise.
 */
package com.peldelor.blind.library.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridPaddingDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int spanCount;
    private int start;
    private int end;

    public GridPaddingDecoration(@Orientation int orientation, int spanCount, int start, int end) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.start = start;
        this.end = end;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // A zero or negative start adds nothing.
        if(start > 0 && position < spanCount) {
            if (orientation == Orientation.VERTICAL)
                outRect.top = start;
            else outRect.left = start;
        }

        if(end > 0) {
            int count = state.getItemCount();
            // This is the size of the last line. With 10 items and 3 spans, the remainder of 1
            // means only position 9 gets end; a full last line, for example 9 items, uses
            // spanCount, so positions 6 to 8 get end.
            int offset = count % spanCount;
            if(offset == 0)
                offset = spanCount;
            if(position >= (count - offset)) {
                if(orientation == Orientation.VERTICAL)
                    outRect.bottom = end;
                else outRect.right = end;
            }
        }
    }
}
