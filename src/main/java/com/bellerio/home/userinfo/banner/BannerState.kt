/*
 * Mutable position index and selection state for one banner entry.
 */
package com.bellerio.home.userinfo.banner

class BannerState(var index: Int, var selected: Boolean)
