/*
 * Bottom sheet with a three-tab segmented selector and a close button. onCreate inflates the
 * layout and wires the views, then takes the BottomSheetBehavior of the container that wraps
 * allLayout; onStart uses it to open the sheet fully instead of at its peek height. Touches
 * outside the sheet do not dismiss it, so the close button is the on-screen way out.
 */
package com.gartavik.banana.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gartavik.banana.R;

public class TryListenBottomDialog extends MyBottomSheetDialog {

    private Activity context;
    private ConstraintLayout allLayout;
    private SegmentTabLayout tabLayout;
    private ImageView close;
    /**
     * Tab titles, one per segment of tabLayout, in display order.
     */
    private String[] mTitles_2 = { "英语", "日语","俄语"};

    public TryListenBottomDialog(Activity context) {
        super(context, R.style.BottomSheet);
        setCanceledOnTouchOutside(false);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_try_listener_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setGravity(Gravity.BOTTOM);
        initBottomView();
        // Must come after setContentView and initBottomView, because allLayout has to be found and
        // attached to its parent first; that parent is cast to FrameLayout for
        // BottomSheetBehavior.from.
        mBehavior = BottomSheetBehavior.from((FrameLayout) allLayout.getParent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mBehavior is set in onCreate, which runs before onStart; the check covers the case where
        // it was never set.
        if (mBehavior != null) {
            mBehavior.setState(mBehavior.STATE_EXPANDED);
        }
    }

    private void initBottomView(){
        allLayout = findViewById(R.id.allLayout);
        tabLayout = findViewById(R.id.tlayout);
        close = findViewById(R.id.close);

        tabLayout.setTabData(mTitles_2);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }
}
