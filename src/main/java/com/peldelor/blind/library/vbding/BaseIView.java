package com.peldelor.blind.library.vbding;

/**
 * Marker for the view side of a dialog's presenter.
 */
public interface BaseIView {
}
