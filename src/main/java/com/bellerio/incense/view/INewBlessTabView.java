package com.bellerio.incense.view;

import com.bellerio.home.base.IBaseView;
import com.bellerio.http.entity.wish.NewBlessTabEntity;

/**
 * The bless tab as its presenter (Badge) sees it.
 */
public interface INewBlessTabView extends IBaseView<NewBlessTabEntity> {

    void onFetchFailed();

    void showLoading();

    void hideLoading();
}
