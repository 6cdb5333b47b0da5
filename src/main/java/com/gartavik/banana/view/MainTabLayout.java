/*
 * A TabLayout that refuses to change tabs while its recording-or-translating flag is set, and
 * shows a toast instead. The owner turns the flag on and off with setIsRecodeOrTranslateIng.
 */
package com.gartavik.banana.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.gartavik.banana.R;
import com.gartavik.banana.utils.ToastUtil;

public class MainTabLayout extends TabLayout {
    private Context context;
    private boolean isRecodeOrTranslateIng;//是否在录音或者翻译状态

    public MainTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setIsRecodeOrTranslateIng(boolean isRecodeOrTranslateIng) {
        this.isRecodeOrTranslateIng = isRecodeOrTranslateIng;
    }

    @Override
    public void selectTab(Tab tab) {
        // Tab.select() also goes through this method, so a blocked state stops code-driven changes
        // as well as taps.
        if (isRecodeOrTranslateIng) {
            ToastUtil.showToast(context.getString(R.string.trans_content_unchange));
        } else {
            super.selectTab(tab);
        }
    }
}
