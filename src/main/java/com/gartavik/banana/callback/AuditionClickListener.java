/*
 * Called when a voice's play icon is tapped, with its language group and voice.
 */
package com.gartavik.banana.callback;

import com.gartavik.banana.model.LanguageBean;
import com.gartavik.banana.model.TimbreBean;

public interface AuditionClickListener {
    void audition(LanguageBean languageBean, TimbreBean timbreBean);
}
