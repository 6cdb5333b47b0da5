package com.gartavik.banana.standin;

/** The backend stand-in's Account endpoints. */
class AccountRoutes {

    static void register(Backend b) {
    }

    static void reset(Backend b) {
    }
}
