/*
 * Adds to BasicFragment one LoadingDialog, created on first use and reused, shown through the
 * child fragment manager under the subclass's simple name; dismissing before any show does
 * nothing.
 */
package com.peldelor.blind.library.base;

import com.peldelor.blind.library.base.view.LoadingDialog;

public abstract class BaseFragment extends BasicFragment {

    private LoadingDialog loadingDialog;

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.showAllowingStateLoss(getChildFragmentManager(), getClass().getSimpleName());
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
