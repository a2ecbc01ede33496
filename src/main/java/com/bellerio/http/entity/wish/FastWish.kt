package com.bellerio.http.entity.wish

import com.google.gson.annotations.SerializedName

/** A ready-made wish text the user can pick. */
class FastWish {
    @SerializedName(value = "wish", alternate = ["content"])
    var wish: String? = null
}
