package com.bellerio.home.huangli.view;

import android.util.Pair;

import com.bellerio.home.base.IBaseView;
import com.bellerio.http.entity.tab.HuangLiTabEntity;

import java.util.List;

/**
 * View side of the huangli tab: receives the tab entity with its ordered card list.
 */
public interface IHuangLiTabView extends IBaseView<Pair<HuangLiTabEntity, List<?>>> {
}
