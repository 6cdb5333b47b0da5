/*
 * Item decoration that reserves a gap of size pixels before every item except adapter position 0
 * and fills the gap with a solid color drawn over the items. getItemOffsets puts the gap above
 * each item in vertical mode, or to its left otherwise. onDrawOver draws a rectangle of the same
 * size at the leading edge of each attached child's decorated bounds. paddingStart and paddingEnd
 * shorten horizontal-mode dividers at the top and bottom only when the RecyclerView clips to its
 * padding; vertical dividers ignore them.
 */
package com.peldelor.blind.library.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ColorDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int size;
    private Paint mPaint;
    /**
     * Reused for every child so that no Rect is allocated per draw pass.
     */
    private final Rect mBounds = new Rect();

    private int paddingEnd;
    private int paddingStart;

    public ColorDecoration(@Orientation int orientation, int color, int size) {
        this.orientation = orientation;
        this.size = size;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
    }

    public ColorDecoration(@Orientation int orientation, int color, int size, int padding) {
        this(orientation, color, size);

        paddingStart = padding;
        paddingEnd = padding;
    }

    public ColorDecoration(@Orientation int orientation, int color, int size, int paddingStart, int paddingEnd) {
        this(orientation, color, size);

        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // hide the first divider
        if (position != 0) {
            // Any orientation other than VERTICAL is treated as horizontal, both here and in
            // onDrawOver.
            if(orientation == Orientation.VERTICAL) {
                outRect.top = size;
            } else {
                outRect.left = size;
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if(orientation == Orientation.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Saved and restored around the clip so that later drawing on this canvas is not confined
        // to the padding box.
        canvas.save();
        final int left;
        final int right;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // Every attached child but adapter position 0 gets a divider, as getItemOffsets reserves.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) continue;
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The divider starts at the top of the decorated bounds, which include the gap from
            // getItemOffsets, and follows the child's translation so it moves with item
            // animations.
            final int top = mBounds.top + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + size, mPaint);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Without a layout manager no decorated bounds can be read, so nothing is drawn.
        if (parent.getLayoutManager() == null) return;
        canvas.save();
        final int top;
        final int bottom;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            // Example: a top padding of 8 and a paddingStart of 4 start each divider at y 12.
            top = parent.getPaddingTop() + paddingStart;
            bottom = parent.getHeight() - parent.getPaddingBottom() - paddingEnd;
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) continue;
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            final int left = mBounds.left + Math.round(child.getTranslationX());

            canvas.drawRect(left, top, left + size, bottom, mPaint);
        }
        canvas.restore();
    }
}
