/*
 * Connects the voice keyboard view to the WDAudio recorder and the input service. View actions
 * start and stop recording, and finished recordings and play requests are passed to the
 * VoiceCallBack. Recorder state comes back through onStateChanged. The constructor registers this
 * object as the recorder's single state listener and sets the recorder's pcm and wav folders, so
 * an instance must exist before recording starts.
 */
package com.gartavik.banana.service;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.gartavik.banana.callback.OnStateListener;
import com.gartavik.banana.callback.VoiceCallBack;
import com.gartavik.banana.utils.ToastUtil;
import com.gartavik.banana.view.VoiceInputView;
import com.gartavik.banana.wav.WDAudio;
import com.gartavik.banana.wav.WindState;

public class VoiceInputCallBack implements VoiceInputView.InputViewActionListener, OnStateListener {

    private VoiceSoftInputService service;
    private VoiceCallBack callBack;

    public VoiceInputCallBack(VoiceSoftInputService service, VoiceCallBack callBack) {
        this.service = service;
        this.callBack = callBack;
        WDAudio.getInstance().setOnStateListener(this);//设置WAV音频状态监听
        WDAudio.init(service.getExternalFilesDir("pcm"), service.getExternalFilesDir("wav"));//设置存放路径(内部使用 需要调用)
    }

    @Override
    public void onChangeKeyBordClick() {
        //弹出输入法选择框以切换键盘
        InputMethodManager imm = (InputMethodManager) service.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();
    }

    @Override
    public void onRecordStart() {
        WDAudio.getInstance().startRecord(true);
    }

    @Override
    public void onRecordFinish() {
        // Recording is stopped before the callback is told, so the work that follows starts only
        // after the recorder has been asked to end.
        WDAudio.getInstance().stopRecord();
        callBack.recordFinish();
    }

    @Override
    public void playVoice() {
        callBack.playVoice();
    }

    @Override
    public void onIdentifyFail(String fromPage, int netStatus) {
        // A failed identification only stops the recorder; the callback is not told and the view
        // is left as it is.
        WDAudio.getInstance().stopRecord();
    }

    @Override
    public void onStateChanged(WindState currentState) {
        // Only ERROR is acted on; every other state passes through unchanged.
        if (currentState.equals(WindState.ERROR)) {
            WDAudio.getInstance().stopRecord();
            ToastUtil.showToast("语音录制失败，请重试！");
        }

    }

    @Override
    public void getVoiceIdentifyContent(String finalText, String fromPage, String filePath) {

    }
}
