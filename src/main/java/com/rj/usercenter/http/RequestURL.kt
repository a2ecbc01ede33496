/*
 * Resolves user-center addresses from the environment name that JalvaVex.getProjectEnv reports for
 * "usercenter". DOMAIN_API and VALID_HOST run their getters on every read, mapping "online" and
 * "st1" to "st9" to a host; any other name falls back to DEFAULT_HOST. DOMAIN_API also appends
 * PATH_API_V1. The endpoint fields below read DOMAIN_API only once, when the object is
 * initialized, so they keep the environment seen at that moment even if later reads of DOMAIN_API
 * return something else.
 */
package com.rj.usercenter.http

import com.galdetix.env.JalvaVex

/**
 * 请求地址。
 */
object RequestURL {
    /**
     * 接口地址，按当前项目环境返回。
     */
    var DOMAIN_API = ""
        get() = when (JalvaVex.getProjectEnv("usercenter")) {
            "online" -> {
                // Example: "online" yields DEFAULT_HOST followed by "/usercenter", and the else
                // branch gives the same value for any unrecognised name.
                DEFAULT_HOST + PATH_API_V1
            }

            "st1" -> {
                DEBUG_HOST_ST1 + PATH_API_V1
            }

            "st2" -> {
                DEBUG_HOST_ST2 + PATH_API_V1
            }

            "st3" -> {
                DEBUG_HOST_ST3 + PATH_API_V1
            }

            "st4" -> {
                DEBUG_HOST_ST4 + PATH_API_V1
            }

            "st5" -> {
                DEBUG_HOST_ST5 + PATH_API_V1
            }

            "st6" -> {
                DEBUG_HOST_ST6 + PATH_API_V1
            }

            "st7" -> {
                DEBUG_HOST_ST7 + PATH_API_V1
            }

            "st8" -> {
                DEBUG_HOST_ST8 + PATH_API_V1
            }

            "st9" -> {
                DEBUG_HOST_ST9 + PATH_API_V1
            }

            else -> DEFAULT_HOST + PATH_API_V1
        }

    /**
     * Uses the same environment mapping as DOMAIN_API but returns the bare host without
     * PATH_API_V1, and its getter ignores any value assigned to it.
     */
    var VALID_HOST = ""

        get() = when (JalvaVex.getProjectEnv("usercenter")) {
            "online" -> {
                DEFAULT_HOST
            }

            "st1" -> {
                DEBUG_HOST_ST1
            }

            "st2" -> {
                DEBUG_HOST_ST2
            }

            "st3" -> {
                DEBUG_HOST_ST3
            }

            "st4" -> {
                DEBUG_HOST_ST4
            }

            "st5" -> {
                DEBUG_HOST_ST5
            }

            "st6" -> {
                DEBUG_HOST_ST6
            }

            "st7" -> {
                DEBUG_HOST_ST7
            }

            "st8" -> {
                DEBUG_HOST_ST8
            }

            "st9" -> {
                DEBUG_HOST_ST9
            }

            else -> DEFAULT_HOST
        }

    /**
     * These are compile-time constants, so the getters above can use them while the endpoint
     * fields below are still being initialized.
     */
    const val DEFAULT_HOST = "https://user.accounts.example"

    const val DEBUG_HOST_ST1 = "http://st1-user.accounts.example"
    const val DEBUG_HOST_ST2 = "http://st2-user.accounts.example"
    const val DEBUG_HOST_ST3 = "http://st3-user.accounts.example"
    const val DEBUG_HOST_ST4 = "http://st4-user.accounts.example"
    const val DEBUG_HOST_ST5 = "http://st5-user.accounts.example"
    const val DEBUG_HOST_ST6 = "http://st6-user.accounts.example"
    const val DEBUG_HOST_ST7 = "http://st7-user.accounts.example"
    const val DEBUG_HOST_ST8 = "http://st8-user.accounts.example"
    const val DEBUG_HOST_ST9 = "http://st9-user.accounts.example"

    const val PATH_API_V1 = "/usercenter"

    @JvmField
    val LOGIN_BY_WECHAT_URL = DOMAIN_API + "/loginByWechat"

    @JvmField
    val BIND_PHONE_BY_CODE_URL = DOMAIN_API + "/bindPhoneByCode"

    @JvmField
    val BIND_PHONE_BY_FAST_VERIFY = DOMAIN_API + "/bindPhoneByFastVerify"

    @JvmField
    val LOGIN_BY_VERIFY_CODE_URL = DOMAIN_API + "/loginByVerifyCode"

    @JvmField
    val LOGIN_BY_FAST_VERIFY_URL = DOMAIN_API + "/loginByFastVerify"

    @JvmField
    val BIND_WECHAT_URL = DOMAIN_API + "/bindWechat"

    @JvmField
    val UNBIND_WECHAT_URL = DOMAIN_API + "/unbindWechat"

    @JvmField
    val REMOVE_ACCOUNT_URL = DOMAIN_API + "/removeAccount"
}
