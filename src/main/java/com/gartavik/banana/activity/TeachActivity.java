/*
 * Steps through a tutorial of drawable images, playing narration clips and showing captions and
 * guide overlays tied to particular images. setTeachArray loads the image ids from a resource
 * array and records, for each caption, the index of the image it belongs to. onClick then compares
 * the advancing index teachTag with those indices. An optional startItem extra sets the first
 * index. When eventFrom is present, it is reported through EventRsp on open and on the final
 * button. One MediaPlayer is shared by the three clips and released in onDestroy.
 */
package com.gartavik.banana.activity;

import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.gartavik.banana.R;
import com.gartavik.banana.utils.EventRsp;
import com.peldelor.blind.library.base.BaseActivity;

/**
 * 描述:引导页
 * Tutorial screen. Each tap on ivTeach shows the next image of teach_img and reveals the
 * captions tied to that step. Past the last image it switches to group2.
 */
public class TeachActivity extends BaseActivity implements OnTitleBarListener {

    private ImageView ivTeach,iv1,iv2;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6,tvKnow,tvVoice;
    /**
     * Image indices recorded by setTeachArray. An index whose drawable is not in teach_img stays 0
     * and never matches a tap, because teachTag is incremented before any comparison.
     */
    private int showTv2, showTv3, showTv4, showTv5,showTv6,showVoice,showLast;
    private Group group1,group2;
    private TitleBar titleBar;
    private int[] teachArray;
    private ImageView tvTeachGuideVoice,tvTeachGuideText,tvTeachGuideLast;
    private View view;
    /**
     * Frame animations taken from the iv1 and iv2 backgrounds. They are replaced after each clip
     * completes, so the next start begins fresh.
     */
    private AnimationDrawable iv1Bg;
    private AnimationDrawable iv2Bg;
    private MediaPlayer mediaPlayer;
    /**
     * Starts at the startItem extra (default 0) and only moves forward; there is no step back.
     */
    private int teachTag = 0;// 图片下标
    private String eventFrom;

    @Override
    protected int getContentView() {
        return R.layout.activity_teach;
    }

    @Override
    protected void onFindView() {
    }

    @Override
    protected boolean onInitData() {
        // Must be a valid index into teach_img, because onInitView displays teachArray[teachTag]
        // directly.
        teachTag = getIntent().getIntExtra("startItem", 0);
        eventFrom = getIntent().getStringExtra("eventFrom");
        if (!TextUtils.isEmpty(eventFrom)) {
            EventRsp.boardTeachingViewed(eventFrom);
        }
        return true;
    }

    @Override
    protected void onInitView() {
        setTeachArray();
        ivTeach = findViewById(R.id.iv_teach);
        titleBar = findViewById(R.id.title_bar);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        group1 = findViewById(R.id.group1);
        group2 = findViewById(R.id.group2);
        tvKnow = findViewById(R.id.tv_know);
        tvVoice = findViewById(R.id.tv_voice);
        tvTeachGuideVoice = findViewById(R.id.tv_teach_guide_voice);
        tvTeachGuideText = findViewById(R.id.tv_teach_guide_text);
        tvTeachGuideLast = findViewById(R.id.tv_teach_guide_last);
        view = findViewById(R.id.view);
        ivTeach.setImageResource(teachArray[teachTag]);
        iv1Bg = (AnimationDrawable) iv1.getBackground();
        iv2Bg = (AnimationDrawable) iv2.getBackground();
    }

    @Override
    protected void onRequestData() {

    }

    @Override
    protected void onSetListener() {
        ivTeach.setOnClickListener(this::onClick);
        titleBar.setOnTitleBarListener(this);
        tv3.setOnClickListener(this::onClick);
        tv6.setOnClickListener(this::onClick);
        tvKnow.setOnClickListener(this::onClick);
        tvVoice.setOnClickListener(this::onClick);
    }

    /**
     * 点击动作监听
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
            if (id == R.id.tv_voice) {
                startFileMp3(R.raw.voice1);
            } else if (id == R.id.tv_know) {
                if (!TextUtils.isEmpty(eventFrom)) {
                    EventRsp.boardIkonwClicked(eventFrom);
                }
                finish();
            } else if (id == R.id.tv3) {
                // A tap while a clip plays is ignored below, so the wave starts only with its clip.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) iv1Bg.start();
                startFileMp3(R.raw.voice2);
            } else if (id == R.id.tv6) {
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) iv2Bg.start();
                startFileMp3(R.raw.voice3);
            } else if (id == R.id.iv_teach) {
                // Steps are triggered by equality, so a start index past a caption's step skips
                // that caption. Starting at 10 with teach8 at index 7 leaves tv2 hidden.
                teachTag++; // 图片下标
                // The tap after the last image (index length-1) hides the image, the title bar,
                // tv1 and group1, and shows group2 instead.
                if (teachTag > teachArray.length-1) {
                    group1.setVisibility(View.GONE);
                    titleBar.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    ivTeach.setVisibility(View.GONE);
                    group2.setVisibility(View.VISIBLE);
                } else {
                    // 切换图片
                    if (teachTag < teachArray.length) {
                        ivTeach.setImageResource(teachArray[teachTag]);
                    }
                    // 控制字幕显示
                    if (teachTag == showTv2) {
                        tv2.setVisibility(View.VISIBLE);
                    }
                    // Each highlighted step brings up a caption with its guide image and view, and
                    // the following step lowers it. If teach14 sits at index 5, reaching 5 shows
                    // tv3, iv1, the guide and view, and reaching 6 sets their Z to 0 and hides the
                    // guide and view.
                    if (teachTag == showTv3) {
                        tv3.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        tvTeachGuideVoice.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                    }
                    if (teachTag == showTv3 + 1) {
                        tv3.setTranslationZ(0);
                        iv1.setTranslationZ(0);
                        tvTeachGuideVoice.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }
                    if (teachTag == showTv4) {
                        tv4.setVisibility(View.VISIBLE);
                        tvTeachGuideText.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                    }
                    if (teachTag == showTv4 + 1) {
                        tv4.setTranslationZ(0);
                        tvTeachGuideText.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }
                    if (teachTag == showTv5) {
                        tv5.setVisibility(View.VISIBLE);
                    }
                    if (teachTag == showTv6) {
                        tv6.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                    }
                    // The last caption pair is lifted to Z 15 for its guide, then dropped back to
                    // 0 one step later.
                    if (teachTag == showLast) {
                        tv6.setTranslationZ(15);
                        iv2.setTranslationZ(15);
                        tvTeachGuideLast.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                    }
                    if (teachTag == showLast + 1) {
                        tv6.setTranslationZ(0);
                        iv2.setTranslationZ(0);
                        tvTeachGuideLast.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }
                    // The voice label appears at its image and hides two taps later, so it stays
                    // visible across two images.
                    if (teachTag == showVoice) {
                        showTvVoice();
                    }
                    if (teachTag == showVoice+2) {
                        tvVoice.setVisibility(View.GONE);
                    }
                }
        }

    }


    @Override
    public void onLeftClick(TitleBar titleBar) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player and clears the field.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    private void setTeachArray() {
        // Reads resource ids in array order; an entry that is not a resource yields 0. The
        // TypedArray is recycled once the ids are copied, as the API requires.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.teach_img);
        int len = typedArray.length();
        teachArray = new int[len];
        for (int i = 0; i < teachArray.length; i++) {
            teachArray[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        // If a drawable appears more than once, the last index wins because later matches
        // overwrite earlier ones.
        for (int i = 0; i < teachArray.length; i++) {
            if (teachArray[i] == R.drawable.teach8){
                showTv2 = i;
            }
            if (teachArray[i] == R.drawable.teach14) {
                showTv3 = i;
            }
            if (teachArray[i] == R.drawable.teach16) {
                showTv4 = i;
            }
            if (teachArray[i] == R.drawable.teach21) {
                showTv5 = i;
            }
            if (teachArray[i] == R.drawable.teach22) {
                showTv6 = i;
            }
            if (teachArray[i] == R.drawable.teach12_1) {
                showVoice = i;
            }
            if (teachArray[i] == R.drawable.teach25) {
                showLast = i;
            }
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }


    /**
     * Lazily creates a single player and ignores calls while a clip plays, so a tap on another
     * caption during playback has no effect.
     */
    private void startFileMp3(final int raw) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            return;
        }
        try {
            // reset returns a used player to the idle state, so setDataSource can be called again.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + raw));
            // prepare is synchronous, so the clip is ready before start is called.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Only voice2 and voice3 drive animations; voice1 from tv_voice has none. The
                    // background is reset and the AnimationDrawable is read again, so the next tap
                    // starts the wave from its first frame.
                    if (raw == R.raw.voice2) {
                        iv1Bg.stop();
                        iv1.setBackgroundResource(R.drawable.play_animation);
                        iv1Bg = (AnimationDrawable) iv1.getBackground();
                    } else if (raw == R.raw.voice3) {
                        iv2Bg.stop();
                        iv2.setBackgroundResource(R.drawable.play_animation);
                        iv2Bg = (AnimationDrawable) iv2.getBackground();
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while loading is only printed, and the clip does not play.
            e.printStackTrace();
        }
    }

    private void showTvVoice() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvVoice.getLayoutParams();
        // Places the label 30% of the way down the image: an ivTeach 1000 px tall gives a 300 px
        // top margin.
        layoutParams.topMargin = ivTeach.getHeight()*3/10;
        tvVoice.setLayoutParams(layoutParams);
        tvVoice.setVisibility(View.VISIBLE);

    }
}
