package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the TitleBar library (com.hjq.bar is not served by a registry): a plain title bar
 * with a left icon, a centred title (from android:title) and a right title or icon, and a bottom line.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;
    private int leftIconWidth;
    private int leftIconHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        leftView = newText(Gravity.START | Gravity.CENTER_VERTICAL, height);
        titleView = newText(Gravity.CENTER, height);
        rightView = newText(Gravity.END | Gravity.CENTER_VERTICAL, height);
        lineView = new View(context);
        lineView.setBackgroundColor(0xFFECECEC);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        // This stub reads only android:title from the layout and ignores any other attribute set
        // there. The library also applies its own attributes, such as icons, side titles and line
        // visibility.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView.setText(array.getText(0));
        array.recycle();
        setMinimumHeight(height);
    }

    private TextView newText(int gravity, int height) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, height, gravity));
        return view;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(this);
        } else if (v == titleView) {
            listener.onTitleClick(this);
        } else {
            listener.onRightClick(this);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setLineVisible(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TitleBar setChildHorizontalPadding(int leftPadding, int titlePadding, int rightPadding) {
        leftView.setPadding(leftPadding, 0, leftPadding, 0);
        titleView.setPadding(titlePadding, 0, titlePadding, 0);
        rightView.setPadding(rightPadding, 0, rightPadding, 0);
        return this;
    }

    public TitleBar setLeftIcon(int id) {
        Drawable drawable = getContext().getDrawable(id);
        if (drawable != null && leftIconWidth > 0) {
            drawable.setBounds(0, 0, leftIconWidth, leftIconHeight);
        } else if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        leftView.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public TitleBar setLeftIconSize(int width, int height) {
        leftIconWidth = width;
        leftIconHeight = height;
        Drawable drawable = leftView.getCompoundDrawables()[0];
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            leftView.setCompoundDrawables(drawable, null, null, null);
        }
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public TitleBar setRightTitleColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getDrawable(id), null);
        return this;
    }
}
