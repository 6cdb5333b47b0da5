package com.gartavik.banana.standin;

/** The backend stand-in's Voice endpoints. */
class VoiceRoutes {

    static void register(Backend b) {
    }

    static void reset(Backend b) {
    }

    /** How many voices this user has made. */
    static int ownVoices(Backend b, Backend.User user) {
        return 0;
    }
}
