/*
 * Callback telling the host that a dialog closed, with no result passed along.
 */
package com.gartavik.banana.callback;

public interface DialogCloseListener {
    void onClose();
}
