/*
 * Title bar built in code as a ConstraintLayout holding a left Button, a centered TextView and a
 * right Button, all with white text. Its setters are private, so callers change it only through
 * the nested TitleWraper. Each TitleWraper method forwards to one setter and returns the wrapper
 * for chaining. Both buttons share one click listener and are told apart by their R.id values.
 */
package com.peldelor.blind.library.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.peldelor.blind.library.R;
import com.peldelor.blind.library.base.view.Button;
import com.peldelor.blind.library.util.UIUtils;

public class CommonTitleView extends ConstraintLayout {

    private Button mLeftTv;
    private TextView mCenterTv;
    private Button mRightTv;

    public CommonTitleView(Context context) {
        super(context);
        init(context);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Both buttons use twice this padding horizontally and the title uses it once; e.g. if
        // dip2px returns 20 px, the left button gets 40 px on each side and 20 px above and below.
        int padding = (int) UIUtils.dip2px(context, 10);
        mLeftTv = new Button(context);
        mCenterTv = new TextView(context);
        mRightTv = new Button(context);
        // Fixed ids are needed because ConstraintSet addresses children by id; they also let a
        // shared click listener tell left from right.
        mLeftTv.setId(R.id.comm_title_left);
        mCenterTv.setId(R.id.comm_title_center);
        mRightTv.setId(R.id.comm_title_right);
        mLeftTv.setTextColor(Color.parseColor("#ffffff"));
        mCenterTv.setTextColor(Color.parseColor("#ffffff"));
        mRightTv.setTextColor(Color.parseColor("#ffffff"));
        mLeftTv.setPadding(2 * padding, padding, 2 * padding, padding);
        mCenterTv.setPadding(padding, padding, padding, padding);
        mRightTv.setPadding(2 * padding, padding, padding, padding);

        mCenterTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        mCenterTv.setSingleLine();
        // The title is held to one line of at most 15 ems with an ellipsis at the end, because its
        // constraints center it on the parent and do not keep it clear of the buttons.
        mCenterTv.setMaxEms(15);
        mCenterTv.setEllipsize(TextUtils.TruncateAt.END);

        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        addView(mLeftTv);
        addView(mCenterTv);
        addView(mRightTv);

        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning after addView gives the set entries for the three new children; applyTo then
        // writes the connections below back into their layout params.
        constraintSet.clone(this);

        // Each child is tied to the parent's top and bottom, which centers it vertically; the left
        // button is also pinned to the start and the right one to the end.
        constraintSet.connect(mLeftTv.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(mLeftTv.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(mLeftTv.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,0);

        constraintSet.connect(mCenterTv.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(mCenterTv.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        // Tying the title to both the start and the end of the parent centers it across the whole
        // bar, whatever the buttons' widths.
        constraintSet.connect(mCenterTv.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(mCenterTv.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        constraintSet.connect(mRightTv.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(mRightTv.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(mRightTv.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,0);

        constraintSet.applyTo(this);


    }

    private void setLeftText(String str) {
        mLeftTv.setText(str);
    }
    private void setLeftIcon(@DrawableRes int resourceId){
        Drawable drawable = this.getResources().getDrawable(resourceId);
        // setCompoundDrawables draws a drawable at its current bounds, so the intrinsic size is
        // set first; without it the bounds would be empty and the icon would not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (drawable != null) {
            if (mLeftTv != null) {
                mLeftTv.setCompoundDrawables(drawable, null, null, null);
                // The icon and text are separated by dip2px(8) pixels.
                mLeftTv.setCompoundDrawablePadding((int)UIUtils.dip2px(getContext(), 8.0F));
            }
        }
    }

    private void setCenterText(String str) {
        mCenterTv.setText(str);
    }

    private void setRightText(String str) {
        mRightTv.setText(str);
    }
    private void setRightTextSize(int size) {
        // The plain setTextSize overload reads the value as sp, matching the 18 sp set in init.
        mRightTv.setTextSize(size);
    }
    private void setRightTextColor(int resourceId) {
        // The int goes straight to setTextColor, so it is used as an ARGB color value such as
        // Color.RED and is not looked up as a resource.
        mRightTv.setTextColor(resourceId);
    }

    private void setRightIcon(@DrawableRes int resourceId){
        // Bounds are set to the intrinsic size for the same reason as in setLeftIcon.
        Drawable drawable = this.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (drawable != null) {
            if (mRightTv != null) {
                mRightTv.setCompoundDrawables(drawable, null, null, null);
                mRightTv.setCompoundDrawablePadding((int)UIUtils.dip2px(getContext(), 8.0F));
            }
        }
    }


    private void setOnClick(OnClickListener listener) {
        // The title TextView gets no listener, so only the two buttons react to taps.
        mLeftTv.setOnClickListener(listener);
        mRightTv.setOnClickListener(listener);
    }

    public static class TitleWraper {
        private CommonTitleView commonTitleView;

        public TitleWraper(CommonTitleView commonTitleView) {
            this.commonTitleView = commonTitleView;
        }

        public TitleWraper setLeftText(String str) {
            commonTitleView.setLeftText(str);
            return this;
        }
        public TitleWraper setLeftIcon(@DrawableRes int resourceId){
            commonTitleView.setLeftIcon(resourceId);
            return this;
        }

        public TitleWraper setCenterTv(String str) {
            commonTitleView.setCenterText(str);
            return this;
        }

        public TitleWraper setCenterTv(int resId) {
            // Resolves the string resource through the view's resources, then sets it just like
            // the String overload.
            commonTitleView.setCenterText(commonTitleView.getResources().getString(resId));
            return this;
        }

        public TitleWraper setRightText(String str) {
            commonTitleView.setRightText(str);
            return this;
        }
        public TitleWraper setRightTextSize(int size) {
            commonTitleView.setRightTextSize(size);
            return this;
        }
        public TitleWraper setRightTextColor(int resourceId) {
            commonTitleView.setRightTextColor(resourceId);
            return this;
        }
        public TitleWraper setRightIcon(@DrawableRes int resourceId){
            commonTitleView.setRightIcon(resourceId);
            return this;
        }

        public TitleWraper setOnClick(OnClickListener listener) {
            commonTitleView.setOnClick(listener);
            return this;
        }
    }
}
