/*
 * Holds its view between attachView and detachView; view is null before the first attach and after
 * detach.
 */
package com.peldelor.blind.library.vbding;

/**
 * Presenter of a BaseDialog; it holds the dialog's view while the dialog's view exists.
 */
public class BasePresenter<V extends BaseIView> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
