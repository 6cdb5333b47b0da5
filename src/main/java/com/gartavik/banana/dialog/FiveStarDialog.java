/*
 * Collects a one-to-five star rating and acts on it when the user confirms. Each star sets starNum
 * to its position and redraws all five images, filling stars 1 through n and emptying the rest.
 * Confirm with five stars opens the app's store page if some activity can handle the market URI.
 * One to four stars show a "Thank you" toast, and zero means no star was tapped and nothing
 * happens. The dialog dismisses in every case.
 */
package com.gartavik.banana.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.databinding.DialogFiveStartBinding;
import com.gartavik.banana.utils.ToastUtil;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class FiveStarDialog extends BaseDialog<DialogFiveStartBinding, BaseIView, BasePresenter<BaseIView>> {

    /**
     * Ranges from 0 to 5 and stays 0 until a star is tapped, which is why confirm can do nothing
     * besides dismiss.
     */
    private int starNum;

    public FiveStarDialog(){
        setGravity(Gravity.CENTER);
    }


    @Override
    protected void bindView() {
        addListener();
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseIView getIView() {

        return null;
    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_311);
    }

    private void addListener(){
        viewBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starNum == 5) {
                    Uri uri = Uri.parse("market://details?id=com.gartavik.banana");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Needed to launch the store activity as a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //可以跳转的条件,需要安装有应用市场,比如Google Play
                    if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        // Starting an Intent that no activity resolves would throw, and
                        // getActivity is null once the dialog is detached, so the launch is
                        // skipped in either case.
                        startActivity(intent);
                    }
                }else if (starNum != 0){
                    ToastUtil.showToast("Thank you");
                }
                // Dismisses after every outcome, including when no store app was found or no star
                // was chosen.
                dismiss();
            }
        });

        viewBinding.ivStar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every star handler writes all five images, so tapping a lower star after a
                // higher one empties the higher ones. For example, tapping star 3 after star 5
                // sets starNum to 3, fills stars 1–3 and empties stars 4–5.
                starNum = 1;
                viewBinding.ivStar1.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar2.setImageResource(R.drawable.img_comment_star_unchecked);
                viewBinding.ivStar3.setImageResource(R.drawable.img_comment_star_unchecked);
                viewBinding.ivStar4.setImageResource(R.drawable.img_comment_star_unchecked);
                viewBinding.ivStar5.setImageResource(R.drawable.img_comment_star_unchecked);
            }
        });
        viewBinding.ivStar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starNum = 2;
                viewBinding.ivStar1.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar2.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar3.setImageResource(R.drawable.img_comment_star_unchecked);
                viewBinding.ivStar4.setImageResource(R.drawable.img_comment_star_unchecked);
                viewBinding.ivStar5.setImageResource(R.drawable.img_comment_star_unchecked);
            }
        });
        viewBinding.ivStar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starNum = 3;
                viewBinding.ivStar1.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar2.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar3.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar4.setImageResource(R.drawable.img_comment_star_unchecked);
                viewBinding.ivStar5.setImageResource(R.drawable.img_comment_star_unchecked);
            }
        });
        viewBinding.ivStar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starNum = 4;
                viewBinding.ivStar1.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar2.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar3.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar4.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar5.setImageResource(R.drawable.img_comment_star_unchecked);
            }
        });
        viewBinding.ivStar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Five is the only rating that leads confirm to the store page.
                starNum = 5;
                viewBinding.ivStar1.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar2.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar3.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar4.setImageResource(R.drawable.img_comment_star_checked);
                viewBinding.ivStar5.setImageResource(R.drawable.img_comment_star_checked);
            }
        });
    }
}
