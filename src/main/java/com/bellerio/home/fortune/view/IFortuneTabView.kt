package com.bellerio.home.fortune.view

import com.bellerio.home.base.IBaseView
import com.bellerio.http.entity.tab.FortuneTabEntity

/**
 * View side of the fortune (祈福) tab: receives the tab entity with its ordered card list.
 */
interface IFortuneTabView : IBaseView<@JvmSuppressWildcards Pair<FortuneTabEntity, List<Any>>>
