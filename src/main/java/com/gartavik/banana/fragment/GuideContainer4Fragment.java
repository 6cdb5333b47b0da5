/*
 * Guide page with a fixed layout that reports itself as viewed through EventRsp with "1" the first
 * time any instance builds its view.
 */
package com.gartavik.banana.fragment;

import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.utils.EventRsp;
import com.peldelor.blind.library.base.BaseFragment;

public class GuideContainer4Fragment extends BaseFragment {
    /**
     * Static, so all instances share it until the class is loaded again; later views of this page
     * send nothing.
     */
    private static boolean isFirstShow = true;

    @Override
    public int onCreateView() {
        return R.layout.fragment_guide_container_4;
    }

    @Override
    protected void onCreateOnce() {

    }

    @Override
    protected void onFindView(View rootView) {

    }

    @Override
    protected void onInitView(View rootView) {
        if (isFirstShow) {
            isFirstShow = false;
            EventRsp.introducePageViewed("1");
        }
    }

    @Override
    protected void onSetListener(View rootView) {

    }

    @Override
    protected void onRequestData(boolean isViewCreated) {

    }
}
