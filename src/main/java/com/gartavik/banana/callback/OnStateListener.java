/*
 * Reports WindState changes, recognized text with its page and file path, and failures with a
 * code.
 */
package com.gartavik.banana.callback;

import com.gartavik.banana.wav.WindState;

public interface OnStateListener {
    void onStateChanged(WindState currentState);

    void getVoiceIdentifyContent(String text, String pageName, String filePath);

    void onIdentifyFail(String where, int code);
}
