/*
 * Bottom sheet that records audio through WDAudio for at most 30 seconds. Recording and the wave
 * animation start as soon as the sheet's content is created, and the chronometer runs toward
 * 00:00. Reaching 00:00, tapping finishTv or cancelling the sheet all stop the recording the same
 * way. Each of these passes the returned time to an optional RecodeDownListener and dismisses the
 * sheet.
 */
package com.gartavik.banana.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import com.gartavik.banana.R;
import com.gartavik.banana.view.VoiceWaveView;
import com.gartavik.banana.wav.WDAudio;

public class SpeechRecognitionDialog extends MyBottomSheetDialog {

    private VoiceWaveView waveView;
    private TextView finishTv;
    private Chronometer timeChronometer;
    /**
     * Recording limit in milliseconds, used to place the chronometer's base ahead of now.
     */
    private int timeInMilSeconds = 30000;
    private Activity context;

    private RecodeDownListener recodeDownListener;

    public void setRecodeDownListener(RecodeDownListener recodeDownListener) {
        this.recodeDownListener = recodeDownListener;
    }

    public interface RecodeDownListener{
        /**
         * Receives the value returned by WDAudio's stopRecord.
         */
        void recodeDown(long time);
    }

    public SpeechRecognitionDialog(Activity context) {
        super(context, R.style.BottomSheet);
        // Outside taps must not end a recording. Back still cancels, and the cancel listener turns
        // that into a normal finish.
        setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_speech_recognition_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setGravity(Gravity.BOTTOM);
        initBottomView();
    }

    private void initBottomView() {


        waveView = findViewById(R.id.waveView);
        finishTv = findViewById(R.id.finishTv);
        timeChronometer = findViewById(R.id.timeChronometer);


        waveView.startWave();
        WDAudio.getInstance().startRecord(true);
        // With the base 30000 ms ahead, the shown time reaches 00:00 after 30 seconds, and the
        // tick listener treats that as the limit.
        timeChronometer.setBase(SystemClock.elapsedRealtime() + timeInMilSeconds);
        timeChronometer.start();

        timeChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // stopRecording also stops the chronometer, so no later tick can repeat the stop.
                if (chronometer.getText().toString().equalsIgnoreCase("00:00")) {
                    long time =  stopRecording();
                    if (recodeDownListener != null){
                        recodeDownListener.recodeDown(time);
                    }
                    dismiss();
                }
            }
        });

        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time =  stopRecording();
                if (recodeDownListener != null){
                    recodeDownListener.recodeDown(time);
                }
                dismiss();
            }
        });

        // Back cancels the sheet; the recording then ends as through finishTv.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finishTv.performClick();
            }
        });
    }


    /**
     * Stops the recorder first to get its time, then stops the animation and the timer.
     */
    private long stopRecording() {
        long time = WDAudio.getInstance().stopRecord();

        waveView.stopWave();
        timeChronometer.stop();

        return time;
    }


}
