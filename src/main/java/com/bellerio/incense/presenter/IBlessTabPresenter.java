/*
 * Presenter contract for the bless tab, adding one data-fetch request.
 */
package com.bellerio.incense.presenter;

import com.bellerio.home.base.IBasePresenter;

public interface IBlessTabPresenter extends IBasePresenter {

    void fetchBlessTabData();
}
