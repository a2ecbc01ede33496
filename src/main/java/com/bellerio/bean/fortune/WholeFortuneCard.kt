package com.bellerio.bean.fortune

import com.bellerio.home.ui.fragment.fortune.FortunePagerFragment
import com.bellerio.http.entity.tab.fortune.FortuneIndex
import com.bellerio.http.entity.tab.fortune.FortunePage
import com.bellerio.http.entity.tab.fortune.FortuneWhole

/** The whole-fortune card of a fortune page list: the whole fortune, its parts, tips and date. */
class WholeFortuneCard {
    /**
     * All parts are null until the page list fills them.
     */
    var wholeIndex: FortuneWhole? = null
    var subIndex: FortuneIndex? = null
    var tips: FortunePage.Tips? = null
    var fortuneDateData: FortunePagerFragment.FortuneDate? = null
}
