/*
 * Draws a banner's page indicator as a row of flat rectangles, with the current page drawn in the
 * selected color and width. onMeasure sizes the view to fit the row exactly, and onDraw lays the
 * bars out left to right with the same sizes and gaps. With one page or none it keeps the base
 * measurement and draws no bars.
 */
package com.gartavik.banana.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class LinesBannerIndicator extends BaseIndicator {
    /**
     * Reused on every draw so onDraw does not allocate.
     */
    RectF rectF = new RectF();

    public LinesBannerIndicator(Context context) {
        this(context, null);
    }

    public LinesBannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinesBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) return;

        // One selected bar, plus count-1 normal bars and count-1 gaps. For example, 3 pages with
        // selected 20, normal 10 and space 5 give 20 + 20 + 10 = 50.
        int width = config.getSelectedWidth() + config.getNormalWidth() * (count - 1)
                + config.getIndicatorSpace() * (count - 1);
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) return;
        float left = 0;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());
            int width = config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();
            rectF.set(left, 0, left + width, config.getHeight());
            // Each bar moves the start by its width plus one gap; no gap follows the last bar,
            // which matches the measured width.
            left += width + config.getIndicatorSpace();
            canvas.drawRect(rectF, mPaint);
        }

    }

}
