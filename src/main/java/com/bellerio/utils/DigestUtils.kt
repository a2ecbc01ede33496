package com.bellerio.utils

/** Digests of text (MD5, lower-case hex). */
object DigestUtils {
    /**
     * JvmStatic lets Java call DigestUtils.digest without INSTANCE. Null text gives "".
     */
    @JvmStatic
    fun digest(text: String?): String = CityNameUtils.hashString(text)
}
