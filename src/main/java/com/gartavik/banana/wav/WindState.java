/*
 * Six states: idle, error, and recording and playing, each with its own stop state.
 */
package com.gartavik.banana.wav;

public enum WindState {
    ERROR, IDLE, RECORDING, STOP_RECORD, PLAYING, STOP_PLAY
    }
