/*
 * Groups icon ads and two open-ad lists, each wrapped in OldVerData; both wrapper and inner list
 * default to null.
 */
package com.bellerio.http.entity.ad

import com.bellerio.advertise.splash.bean.OpenAdverItem
import com.bellerio.bean.IconAdItem
import com.bellerio.http.entity.base.OldVerData

class AdNewsInfo(
        var iconAdver: OldVerData<List<IconAdItem>?>? = null,
        var openHighAdver: OldVerData<List<OpenAdverItem>?>? = null,
        var openSelfAdver: OldVerData<List<OpenAdverItem>?>? = null)
