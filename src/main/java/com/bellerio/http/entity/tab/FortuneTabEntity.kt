package com.bellerio.http.entity.tab

import com.bellerio.http.entity.base.VerData
import com.bellerio.http.entity.card.CardCommon.CardItem
import com.bellerio.http.entity.wish.CardBlessEntity

/**
 * The fortune tab: the versioned bless card, the bless-event info flow, the text of the daily
 * animation effect and the tab's switches. FortuneTabPresenter caches the cards and shows them
 * from the cache.
 */
class FortuneTabEntity {
    var cardBless: VerData<CardBlessEntity>? = null
    var cardInfoFlow: InfoFlows? = null
    var animationEffectText: String? = null
    var extraConfig: ExtraConfig? = null

    /** The title row above the bless card (built by the app). */
    class BlessCardTitleEntity(var cardTitle: String? = null)

    /** The bless events card: title, the user's joined events (count and page) and the events. */
    class InfoFlows {
        var cardTitle: String? = null
        var joinedEventCount: Int = 0
        var joinedEventUrl: String? = null
        var items: List<InfoFlowItem>? = null

        /** One event (desc2: the participants text); haveUpdate 1 shows the update badge. */
        class InfoFlowItem : CardItem() {
            /**
             * Defaults to -1. Only 1 shows the badge, so 0 or absent leave it off.
             */
            var haveUpdate: Int = -1

            /**
             * No clash with the property: its getter is getHaveUpdate(), while this function is
             * haveUpdate().
             */
            fun haveUpdate(): Boolean = haveUpdate == 1
        }
    }

    class ExtraConfig {
        var adMobImgTextSwitch: Int = 0
        var adMobBigImgSwitch: Int = 0
        var animationEffectSwitch: Int = 0
        var animationEffectMode: Int = 0
    }
}
