package com.gartavik.banana.standin;

/** The backend stand-in's Pay endpoints. */
class PayRoutes {

    static void register(Backend b) {
    }

    static void reset(Backend b) {
    }

    static void pay(Backend b, String orderNo) {
    }
}
