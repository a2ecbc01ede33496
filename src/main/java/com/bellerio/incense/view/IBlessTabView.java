/*
 * View contract for the bless tab, receiving object lists and fetch failures.
 */
package com.bellerio.incense.view;

import com.bellerio.home.base.IBaseView;

import java.util.List;

public interface IBlessTabView extends IBaseView<List<Object>> {

    void onFetchFailed();
}
