/*
 * Immutable banner entry pairing a resource id with a description, compared by value.
 */
package com.bellerio.home.userinfo.banner

data class RecyclerBannerBean(val resId: Int, val desc: String)
