/*
 * Callback that BasicAdapter invokes when its loading row is bound and no load is already running.
 */
package com.peldelor.blind.library.recycler;

public interface OnLoadingListener {

    void onLoadMore();
}
