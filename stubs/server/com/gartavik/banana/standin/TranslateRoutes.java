package com.gartavik.banana.standin;

/** The backend stand-in's Translate endpoints. */
class TranslateRoutes {

    static void register(Backend b) {
    }

    static void reset(Backend b) {
    }

    /**
     * Microsoft Translator, Azure text to speech and ElevenLabs, as the outside hosts answer them;
     * null when the path is not theirs.
     */
    static byte[] outside(Backend b, String host, String path, Backend.Call call, com.sun.net.httpserver.HttpExchange exchange)
            throws java.io.IOException {
        return null;
    }
}
