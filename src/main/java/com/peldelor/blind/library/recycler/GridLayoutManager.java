/*
 * GridLayoutManager that can be switched to block scrolling and that swallows
 * IndexOutOfBoundsException thrown while laying out children. setScrollAble flips a flag that both
 * canScroll methods combine with the parent's answer, so scrolling happens only while the flag is
 * true.
 */
package com.peldelor.blind.library.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    private boolean scrollAble = true;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 取消IndexOutOfBoundsException异常
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If the exception is thrown, the stack trace is printed and the layout pass returns
            // without rethrowing.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public void setScrollAble(boolean scrollAble) {
        // Takes effect the next time RecyclerView asks whether it can scroll; no relayout is
        // requested.
        this.scrollAble = scrollAble;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollAble && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollAble && super.canScrollVertically();
    }
}
