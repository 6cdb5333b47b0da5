/*
 * All three methods default to no-ops, so an implementation may override none of them.
 */
package com.gartavik.banana.callback;

/**
 * Dialog results; a listener overrides only the ones its dialog sends.
 */
public interface CompleteListener {
    default void click() {
    }

    default void complete() {
    }

    default void complete(String text) {
    }
}
