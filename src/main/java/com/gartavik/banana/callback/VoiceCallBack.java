/*
 * Two no-argument hooks: a recording finished, and playback was requested.
 */
package com.gartavik.banana.callback;

public interface VoiceCallBack {
    void recordFinish();

    void playVoice();
}
