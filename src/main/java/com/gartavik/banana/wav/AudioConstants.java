/*
 * Fixes the PCM format shared by recording and playback: 16000 samples per second, two channels
 * and 16-bit samples, so one second of audio takes 16000 × 2 × 2 = 64000 bytes.
 */
package com.gartavik.banana.wav;

import android.media.AudioFormat;

/**
 * PCM音频的基本参数
 */
public class AudioConstants {
    /**
     * 音频文件的采样率  采样率环境16000
     */
    public static final int AUDIO_FREQUENCY = 16000;

    /**
     * 音频文件的声道数设置
     */
    public static final int RECORD_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO;
    /**
     * Playback uses the output stereo mask, matching the two-channel input format.
     */
    public static final int PLAY_CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_STEREO;

    /**
     * 音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
     * <p>
     * 使用的AudioFormat.ENCODING_PCM_16BIT 指定音频数据的位宽为16 bit，即一样本数据占两个字节
     */
    public static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * 最小录制缓冲区表示，默认的号码，并且可以相应地调整。
     */
    public static final int RECODE_AUDIO_BUFFER_TIMES = 1;
    public static final int PLAY_AUDIO_BUFFER_TIMES = 1;
}
