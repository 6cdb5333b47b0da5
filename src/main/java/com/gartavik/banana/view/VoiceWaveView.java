/*
 * Draws an animated bar waveform: a row of vertical rounded lines whose heights come from three
 * integer lists, colored by a left-to-right gradient. Each onDraw joins the header, body and
 * footer lists into waveList and centers the bars horizontally. startWave posts a repeating
 * Handler task that rotates each list by one step and invalidates, so the pattern scrolls.
 * stopWave and detaching from the window cancel that task.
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
import java.util.List;

public class VoiceWaveView extends View {
    private int lineColor;
    private float lineWidth;
    private float lineSpace;
    private Handler handler;
    private Paint paintLine;
    private Paint paintPathLine;
    /**
     * Height factors, each multiplied by one percent of the view width; the three lists rotate
     * separately, so each segment cycles within itself.
     */
    private ArrayList<Integer> bodyWaveList;
    private ArrayList<Integer> headerWaveList;
    private ArrayList<Integer> footerWaveList;
    /**
     * Rebuilt on every draw as header, body, footer: 8 + 15 + 8 = 31 entries with the defaults.
     */
    private ArrayList<Integer> waveList;
    private Path linePath;
    private long duration;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        List<Integer> bodylist = Arrays.asList(1, 3, 4, 3, 2, 1, 2, 3, 4, 5, 6, 7, 6, 5, 3);
        bodyWaveList = new ArrayList<>(bodylist);
        List<Integer> headerlist = Arrays.asList(2, 3, 4, 6, 5, 4, 3, 2);
        headerWaveList = new ArrayList<>(headerlist);
        List<Integer> footerlist = Arrays.asList(2, 3, 4, 5, 6, 5, 4, 2);
        footerWaveList = new ArrayList<>(footerlist);
        waveList = new ArrayList<>();

        // Gap, stroke width and delay are raw pixels and milliseconds, with no density scaling.
        lineSpace = 20;
        lineWidth = 6;
        duration = 60;
        lineColor = Color.BLUE;
        linePath = new Path();
        // init must run after the lists exist and before any draw or startWave, since it creates
        // the Handler and paints they use.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clearing first keeps waveList from growing each frame; the addAll order sets the
        // left-to-right order of the bars.
        waveList.clear();
        waveList.addAll(headerWaveList);
        waveList.addAll(bodyWaveList);
        waveList.addAll(footerWaveList);

        linePath.reset();
        paintPathLine.setStrokeWidth(lineWidth);
        paintPathLine.setColor(lineColor);
        paintLine.setStrokeWidth(lineWidth);
        paintLine.setColor(lineColor);

        for (int i = 0; i < waveList.size(); i++) {
            // Example: width 1000 gives baseHeight 10, so a factor of 7 makes a 70 px bar centered
            // on the vertical midpoint.
            double baseWidth = getMeasuredWidth();
            double baseHeight = baseWidth / 100.0;
            double ratio = waveList.get(i);
            double lineHeight = baseHeight * ratio;

            // With the defaults, 31 × (20 + 6) = 806; on a 1000 px view space = 3 + 97 = 100, so
            // bar i sits at x = 100 + 26i. A row wider than the view starts at half a stroke and
            // runs past the right edge.
            float lineAllWidth = (waveList.size() * (lineSpace + lineWidth));
            float space = 0;
            if (lineAllWidth < getMeasuredWidth()) {
                space = lineWidth / 2 + (getMeasuredWidth() - lineAllWidth) / 2;
            } else space = lineWidth / 2;
            float left = i * (lineSpace + lineWidth) + space;
            float top = (float) (getMeasuredHeight() / 2 - lineHeight / 2);
            float right = left;
            float bottom = (float) (getMeasuredHeight() / 2 + lineHeight / 2);
            String maxColor = "#FFF7B500";
            String minColor = "#FF32C5FF";
            // Reduces to i / size, so the fraction runs from 0 at the first bar toward, never
            // reaching, 1.
            float colorRatio = 255.0F / waveList.size() * i / 255.0F;
            // maxColor is the first argument, so bar 0 gets it exactly and later bars blend toward
            // minColor.
            String color = caculateColor(maxColor, minColor, colorRatio);
            paintLine.setColor(Color.parseColor(color));
            // A factor of -1 hides the bar but keeps its slot in the spacing.
            if (waveList.get(i) == -1) {
                paintLine.setColor(Color.TRANSPARENT);
            }
            canvas.drawLine(left, top, right, bottom, paintLine);
        }
    }


    /**
     * 开始绘制动画
     */
    public void startWave() {
        // Clearing pending callbacks first makes a repeated call restart the loop instead of
        // running two loops.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Moving the last element to the front shifts every bar one slot right per step.
                int bodyRemove = bodyWaveList.remove(bodyWaveList.size() - 1);
                bodyWaveList.add(0, bodyRemove);
                int headerRemove = headerWaveList.remove(headerWaveList.size() - 1);
                headerWaveList.add(0, headerRemove);
                int footerRemove = footerWaveList.remove(footerWaveList.size() - 1);
                footerWaveList.add(0, footerRemove);
                invalidate();
                // The runnable reposts itself, so the loop runs until its callbacks are removed.
                handler.postDelayed(this, duration);
            }
        });
    }

    /**
     * 暂停动画
     */
    public void stopWave() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    private void init() {
        // The no-argument Handler binds to the current thread's Looper, so the view must be built
        // on a thread that has one.
        handler = new Handler();
        paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLine.setStrokeCap(Paint.Cap.ROUND);
        paintPathLine = new Paint();
        paintPathLine.setAntiAlias(true);
        paintPathLine.setStyle(Paint.Style.STROKE);
    }

    /**
     * Interpolates each A, R, G, B channel linearly; both strings must be nine-character
     * "#AARRGGBB". fract 0 returns the first color, fract 1 the second, and the int cast
     * truncates.
     */
    public static String caculateColor(String minColor, String maxColor, float fract) {

        int min_A = Integer.parseInt(minColor.substring(1, 3), 16);
        int min_R = Integer.parseInt(minColor.substring(3, 5), 16);
        int min_G = Integer.parseInt(minColor.substring(5, 7), 16);
        int min_B = Integer.parseInt(minColor.substring(7), 16);

        int max_A = Integer.parseInt(maxColor.substring(1, 3), 16);
        int max_R = Integer.parseInt(maxColor.substring(3, 5), 16);
        int max_G = Integer.parseInt(maxColor.substring(5, 7), 16);
        int max_B = Integer.parseInt(maxColor.substring(7), 16);

        int res_A = (int) (min_A + (max_A - min_A) * fract);
        int res_R = (int) (min_R + (max_R - min_R) * fract);
        int res_G = (int) (min_G + (max_G - min_G) * fract);
        int res_B = (int) (min_B + (max_B - min_B) * fract);

        return "#" + getHexString(res_A) + getHexString(res_R) + getHexString(res_G) + getHexString(res_B);
    }

    /**
     * Pads to two digits, e.g. 5 becomes "05", so each channel takes exactly two characters.
     */
    public static String getHexString(int value) {
        String hexString = Integer.toHexString(value);
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        return hexString;
    }
}
