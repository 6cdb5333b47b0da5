/*
 * LinearLayoutManager with a switch that blocks scrolling, and a layout pass that catches and
 * prints any Exception instead of letting it propagate. canScrollHorizontally and
 * canScrollVertically return true only while the flag is set and the parent would scroll on that
 * axis.
 */
package com.peldelor.blind.library.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    private boolean scrollAble = true;

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 捕获布局时的异常
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Catches every Exception, a wider net than the grid manager, which catches only
        // IndexOutOfBoundsException.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScrollAble(boolean scrollAble) {
        // Read on each canScroll query, so the change applies to the next scroll attempt without a
        // relayout.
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
