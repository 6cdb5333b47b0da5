/*
 * Draws a row of round dots across the middle of the view and, once started, moves one enlarged
 * dot inward from each end. On every onDraw three lists (8 head entries, 15 body entries and 8
 * tail entries) are joined into waveList. startPoint rotates the head and tail lists on a Handler
 * loop and invalidates, and stopPoint or detaching from the window cancels that loop.
 */
package com.gartavik.banana.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

public  class  VoiceWaveNiceView extends View {
    /**
     * Every body entry is -1, which onDraw paints transparent, leaving a gap of 15 slots in the
     * middle of the row.
     */
    private ArrayList<Integer> bodyWaveListDefault = new ArrayList<>(Arrays.asList(new Integer[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1}));
    /**
     * The single 1 marks the enlarged dot. Each rotation step moves the last element to the front,
     * so the 1 moves one slot toward the center and wraps back to index 0 after 8 steps.
     */
    private ArrayList<Integer> headerWaveListDefault = new ArrayList<>(Arrays.asList(new Integer[]{1, 0, 0, 0, 0, 0, 0, 0}));
    /**
     * The mirror of the head list: each step moves the first element to the end, so its 1 moves
     * from the far end toward the center.
     */
    private ArrayList<Integer> footerWaveListDefault = new ArrayList<>(Arrays.asList(new Integer[]{0, 0, 0, 0, 0, 0, 0, 1}));
    private ArrayList<Integer> waveList = new ArrayList<>();
    private Handler handler;


    private float lineSpace = 14;
    private float lineWidth = 15;
    private long duration = 60;
    private int lineColor = Color.BLUE;

    private Paint paintLine = null;
    private Paint paintPathLine = null;
    private Path linePath = new Path();

    public VoiceWaveNiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public VoiceWaveNiceView(Context context) {
        this(context, null);
    }

    public VoiceWaveNiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The lists are joined again on each draw, so rotations made since the last frame show up
        // without waveList being kept in sync.
        waveList.clear();
        waveList.addAll(headerWaveListDefault);
        waveList.addAll(bodyWaveListDefault);
        waveList.addAll(footerWaveListDefault);

        linePath.reset();
        paintPathLine.setStrokeWidth(lineWidth);
        paintPathLine.setColor(lineColor);

        paintLine.setColor(lineColor);
        for (int i = 0; i < waveList.size(); i++) {

            // lineHeight is always zero, so each line's start and end points coincide, and the
            // round cap draws it as a dot whose diameter is the stroke width.
            double lineHeight = getMeasuredWidth() * (0 / 100f);

            // Entries equal to 1 are stroked 1.2 times wider, 18 px against 15.
            if (waveList.get(i) == 1) {
                paintLine.setStrokeWidth(lineWidth * 1.2f);
            } else {
                paintLine.setStrokeWidth(lineWidth);
            }

            // Center the lines horizontally when they fit within the view
            float currentWidth = (waveList.size()) * (lineSpace + lineWidth);
            float startX;
            float stopX;
            // Example: 31 entries take 31 × (14 + 15) = 899 px. On a 1080 px wide view the offset
            // is 90.5, so the first dot centers at 7.5 + 90.5 = 98. When the row is at least as
            // wide as the view, it starts at the left edge instead.
            if (currentWidth < getMeasuredWidth()) {
                startX = i * (lineSpace + lineWidth) + lineWidth / 2 + (getMeasuredWidth() - currentWidth) / 2;
            } else {
                startX = i * (lineSpace + lineWidth) + lineWidth / 2;
            }
            float startY = (float) (getMeasuredHeight() / 2 - lineHeight / 2);
            stopX = startX;
            float stopY = (float) (getMeasuredHeight() / 2 + lineHeight / 2);

            // This fixed blue replaces lineColor for every dot, and only the -1 entries are
            // switched to transparent.
            paintLine.setColor(Color.parseColor("#1261FF"));


            if (waveList.get(i) == -1) {
                paintLine.setColor(Color.TRANSPARENT);
            }

            canvas.drawLine(startX, startY, stopX, stopY, paintLine);

        }


    }

    public void startPoint() {
        // The runnable reschedules itself every duration × 3 = 180 ms. Each call to startPoint
        // starts another such loop, so two calls without stopPoint in between double the step
        // rate.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Integer headerRemove = headerWaveListDefault.remove(headerWaveListDefault.size() - 1);
                headerWaveListDefault.add(0, headerRemove);
                Integer footerRemove = footerWaveListDefault.remove(0);
                footerWaveListDefault.add(footerRemove);
                invalidate();
                handler.postDelayed(this, duration * 3);
            }
        });
        invalidate();
    }

    public void stopPoint() {
        // A null token removes every pending callback and message, which ends the loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }


    private void init() {
        // A Handler built with no argument binds to the looper of the thread that constructs the
        // view, so the rotation steps run on that thread.
        handler = new Handler();
        paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLine.setStrokeCap(Paint.Cap.ROUND);
        paintPathLine = new Paint();
        paintPathLine.setAntiAlias(true);
        paintPathLine.setStyle(Paint.Style.STROKE);
    }

}
