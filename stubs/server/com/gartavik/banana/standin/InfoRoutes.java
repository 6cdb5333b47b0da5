package com.gartavik.banana.standin;

/** The backend stand-in's Info endpoints. */
class InfoRoutes {

    static void register(Backend b) {
    }

    static void reset(Backend b) {
    }

    /** The intro guide's pages, as init hands them on. */
    static Object introduction() {
        return null;
    }
}
