package com.gartavik.banana.model;

/**
 * Reply type of the unused getVoiceTimes call; nothing of it is read.
 */
public class VoiceTimesBean {
}
