/*
 * Plays a row's audio file and reports progress through the given SeekBarListener.
 */
package com.gartavik.banana.callback;

import com.gartavik.banana.adapter.VoiceTranslateAdapter;

public interface OnVoiceItemListener {
    void onVoiceClick(String path, VoiceTranslateAdapter.SeekBarListener seekBarListener, int position, boolean isBot);
}
