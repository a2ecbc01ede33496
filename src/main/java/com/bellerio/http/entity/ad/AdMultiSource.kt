package com.bellerio.http.entity.ad

/**
 * Ad source ids. Keep the values distinct, since they are compared by value.
 */
const val AD_MOB_FLOAT: Int = 1
const val AD_MOB_IMGTEXT: Int = 2
