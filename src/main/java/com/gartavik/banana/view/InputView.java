/*
 * A keyboard-area panel that inflates soft_input_view and wires all of its child views in the
 * constructor. Most taps are passed on to an InputViewActionListener, and each call is skipped
 * while no listener is set. A few taps only change visibility here: the two say-again buttons,
 * tvSend and ivClose. Public methods let the host show or hide the unlock and not-enough-time
 * layouts, set the two language labels, and bring back the key area with setShowKeyView.
 */
package com.gartavik.banana.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gartavik.banana.R;

public class InputView extends FrameLayout {
    /**
     * Null until setInputViewActionListener is called; taps before then are dropped.
     */
    private InputViewActionListener mInputViewActionListener;
    private TextView languageTv, autoTv;
    //切换键盘
    private ImageView changeIn;
    //解锁Layout
    private LinearLayout unLockLayout;
    //发话文字录音
    private TextView sendTextRecord;
    private Chronometer sendTextRecordChronometer;
    //还原文字
    private ImageView sendTextDeleteTv;
    //完成发送文字
    private TextView sendTextFinishTv;
    //重新录制发送文字
    private TextView sendTextSayAgainTv;
    //发话文字录音圈布局
    private Group groupsendTextLayout;
    //说话教学
    private TextView sendVoiceTutorial, transVoiceTutorial;
    //发话语音录制
    private TextView sendVoiceRecord;
    private TextView tvSend;
    //发话语音录制计时器
    private Chronometer sendVoiceRecordChronometer;
    //发送语音识别
    private TextView sendVoiceFinishTv;
    //翻译页面重新识别
    private TextView againTransText;
    //翻译语音录制
    private ImageView transVoiceRecord;
    //重新录制翻译语音
    private TextView transVoiceSayAgainTv;
    //翻译重录
    private TextView tvSayAgein;
    //翻译语音结果
    private TextView transVoiceResultTv;


    private View senTextLayout, senVoiceLayout, transTextLayout, transVoiceLayout;
    private MainTabLayout tablayout;
    private View spaceView;
    private ConstraintLayout fileLayout, fileLayout2;
    private Group groupTitle;

    /**
     * Time of the last accepted againTransText tap, in wall-clock milliseconds; it starts at 0, so
     * the first tap always passes.
     */
    private long lastClick;
    private Group groupTransVoiceLayout, groupTransRecordLayout;
    /**
     * 30 * 1000 = 30000 ms, added to the current time to set both chronometer bases.
     */
    private int timeInMilSeconds = 30 * 1000;

    //关闭时长不足提示
    private ImageView ivClose;
    private ConstraintLayout notEnoughTimeLayout;

    public InputView(Context context) {
        super(context);
        inflate(context, R.layout.soft_input_view, this);
        languageTv = findViewById(R.id.languageTv);
        autoTv = findViewById(R.id.autoTv);
        changeIn = findViewById(R.id.changeIn);
        unLockLayout = findViewById(R.id.unLockLayout);
        sendTextRecord = findViewById(R.id.sendTextRecord);
        sendTextRecordChronometer = findViewById(R.id.sendTextRecordChronometer);
        sendTextDeleteTv = findViewById(R.id.sendTextDeleteTv);
        sendTextFinishTv = findViewById(R.id.sendTextFinishTv);
        sendTextSayAgainTv = findViewById(R.id.sendTextSayAgainTv);
        groupsendTextLayout = findViewById(R.id.groupsendTextLayout);
        sendVoiceTutorial = findViewById(R.id.sendVoiceTutorial);
        sendVoiceRecord = findViewById(R.id.sendVoiceRecord);
        tvSend = findViewById(R.id.tv_send);
        sendVoiceRecordChronometer = findViewById(R.id.sendVoiceRecordChronometer);
        sendVoiceFinishTv = findViewById(R.id.sendVoiceFinishTv);
        againTransText = findViewById(R.id.againTransText);
        transVoiceTutorial = findViewById(R.id.transVoiceTutorial);
        transVoiceRecord = findViewById(R.id.transVoiceRecord);
        groupTransVoiceLayout = findViewById(R.id.groupTransVoiceLayout);
        groupTransRecordLayout = findViewById(R.id.groupTransRecordLayout);
        transVoiceSayAgainTv = findViewById(R.id.transVoiceSayAgainTv);
        tvSayAgein = findViewById(R.id.tv_say_agein);
        transVoiceResultTv = findViewById(R.id.transVoiceResultTv);
        senTextLayout = findViewById(R.id.senTextLayout);
        senVoiceLayout = findViewById(R.id.senVoiceLayout);
        transTextLayout = findViewById(R.id.transTextLayout);
        transVoiceLayout = findViewById(R.id.transVoiceLayout);
        tablayout = findViewById(R.id.tablayout);
        spaceView = findViewById(R.id.spaceView);

        fileLayout = findViewById(R.id.fileLayout);
        fileLayout2 = findViewById(R.id.fileLayout2);
        groupTitle = findViewById(R.id.group_title);
        ivClose = findViewById(R.id.iv_close);
        notEnoughTimeLayout = findViewById(R.id.not_enough_time_Layout);

        // These two fields are declared lower in the class, next to the listener interface.
        tvSendMessage = findViewById(R.id.tv_send_message);
        tvBack = findViewById(R.id.tv_back);

        // The base is set 30 s ahead of now. A Chronometer shows the gap between now and its base,
        // so right after construction that gap is 30 s. The base is set only here.
        sendTextRecordChronometer.setBase(SystemClock.elapsedRealtime() + timeInMilSeconds);
        sendVoiceRecordChronometer.setBase(SystemClock.elapsedRealtime() + timeInMilSeconds);

        // setFlags replaces the paint's whole flag set with just the underline flag.
        sendVoiceTutorial.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        transVoiceTutorial.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        sendTextRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.sendTextRecordClick();
                }
            }
        });
        sendTextFinishTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.sendTextFinishRecoClick();
                }
            }
        });
        sendTextDeleteTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.onDeleteClick();
                }
            }
        });
        // Returning true consumes the long press, so no plain click fires when it ends.
        sendTextDeleteTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.onLongDeleteClick();
                }
                return true;
            }
        });
        // Returns false, so click and long-click handling still get the event. Every finger
        // release, including the end of a long press, also reports onTouchClick.
        sendTextDeleteTv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mInputViewActionListener != null) {
                        mInputViewActionListener.onTouchClick();
                    }
                }
                return false;
            }
        });
        sendTextSayAgainTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handled here without the listener: hides the recorded-text group and shows the
                // record button again.
                groupsendTextLayout.setVisibility(GONE);
                sendTextRecord.setVisibility(VISIBLE);
            }
        });
        sendVoiceRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.sendVoiceRecordClick();
                }
            }
        });
        sendVoiceFinishTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.sendVoiceFinishRecoClick();
                }
            }
        });
        againTransText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come within 1000 ms of the last accepted one. For example, taps
                // at 0 ms and 800 ms: the second is dropped. A tap at 1200 ms passes and becomes
                // the new reference.
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.getClipboardContent();
                }
            }
        });
        transVoiceRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.transVoiceRecordClick();
                }
            }
        });
        tvSayAgein.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.transVoiceFinishClick();
                }
            }
        });
        transVoiceSayAgainTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handled here only: swaps the result group back to the voice-record group.
                groupTransRecordLayout.setVisibility(GONE);
                groupTransVoiceLayout.setVisibility(VISIBLE);
            }
        });
        transVoiceResultTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.transContentLongClick();
                }
                // Consumes the long press so no click follows it.
                return true;
            }
        });
        languageTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.onChangeNationClick();
                }
            }
        });
        autoTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.onChangeLeftNationClick();
                }
            }
        });
        changeIn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.onChangeKeyBordClick();
                }
            }
        });
        unLockLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.onUnlockClick();
                }
            }
        });
        // Tapping the notice itself is passed to the listener, while ivClose below only hides it.
        notEnoughTimeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.onEnoughClick();
                }

            }
        });

        // Handled here only: swaps fileLayout for fileLayout2 and hides the title group. Nothing
        // in this class swaps them back.
        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fileLayout.setVisibility(GONE);
                fileLayout2.setVisibility(VISIBLE);
                groupTitle.setVisibility(GONE);
            }
        });

        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.onTransBackClick();
                }

            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notEnoughTimeLayout.setVisibility(GONE);

            }
        });


        sendVoiceTutorial.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    // The two tutorial links differ only in the type code passed on, 8 here and 26
                    // below; the listener gives it meaning.
                    mInputViewActionListener.onTeachClick(8);
                }
            }
        });

        transVoiceTutorial.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.onTeachClick(26);
                }


            }
        });

        tvSendMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputViewActionListener != null) {
                    mInputViewActionListener.onSendClick();
                }
            }
        });

    }

    public void setUnLockLayoutShown() {
        unLockLayout.setVisibility(VISIBLE);
    }

    public void setUnLockLayoutGone() {
        unLockLayout.setVisibility(GONE);
    }

    public void setNotEnoughTimeLayout() {
        notEnoughTimeLayout.setVisibility(VISIBLE);
    }

    public void setNotEnoughTimeLayoutGone() {
        notEnoughTimeLayout.setVisibility(GONE);
    }

    /**
     * Shows the tabs and makes sure a content pane is visible. When all four panes are gone it
     * falls back to senTextLayout, and otherwise it keeps whichever pane is showing. It also
     * recolors the spacer and hides the unlock layout.
     */
    public void setShowKeyView() {
        tablayout.setVisibility(VISIBLE);
        if (senTextLayout.getVisibility() == View.GONE &&
                senVoiceLayout.getVisibility() == View.GONE &&
                transTextLayout.getVisibility() == View.GONE &&
                transVoiceLayout.getVisibility() == View.GONE) {
            senTextLayout.setVisibility(View.VISIBLE);
        }
        spaceView.setBackgroundColor(getResources().getColor(R.color.c_d0d3d9));
        unLockLayout.setVisibility(View.GONE);
    }

    public void setLanguage(String languageStr) {
        languageTv.setText(languageStr);
    }


    public void setAutoTv(String languageStr) {
        autoTv.setText(languageStr);
    }

    public void setInputViewActionListener(InputViewActionListener inputViewActionListener) {
        this.mInputViewActionListener = inputViewActionListener;
    }

    private TextView tvSendMessage, tvBack;

    /**
     * Each method is called from one view's handler in the constructor; onTeachClick is the only
     * one with an argument.
     */
    public interface InputViewActionListener {

        void onSendClick();

        void sendTextRecordClick();

        void sendTextFinishRecoClick();

        void onDeleteClick();

        void onTouchClick();

        void onLongDeleteClick();

        void sendVoiceRecordClick();

        void sendVoiceFinishRecoClick();

        void getClipboardContent();

        void transVoiceRecordClick();

        void transVoiceFinishClick();

        void onChangeNationClick();

        void onChangeLeftNationClick();

        void onChangeKeyBordClick();

        void onUnlockClick();

        void onEnoughClick();

        void onTransBackClick();

        void transContentLongClick();

        void onTeachClick(int type);

    }
}
