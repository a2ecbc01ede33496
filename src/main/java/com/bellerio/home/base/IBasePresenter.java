/*
 * Presenter contract with one hook for tearing down its bound view.
 */
package com.bellerio.home.base;

public interface IBasePresenter {

    /**
     * onDestroy Presenter集成的View
     */
    void onDestroyView();
}
