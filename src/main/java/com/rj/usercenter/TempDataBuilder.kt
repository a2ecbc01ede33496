/*
 * Builds fixed Response objects for local use, each filled the same way: a new Response gets a
 * code, then a message, then its data last. The bind-phone and login builders return code 200 with
 * a test user. The empty builder carries null data. The third-party login builder returns code
 * 3101 with a bind-phone message and the same test user.
 */
package com.rj.usercenter

import com.rj.usercenter.http.callback.Response
import com.rj.usercenter.http.entity.UserInfo

fun buildBindPhoneResponse(): Response<UserInfo> {
    val response = Response<UserInfo>()
    val userInfo = UserInfo().apply {
        passId = "53562"
        name = "测试用户"
    }
    response.setCode(200)
    response.setMsg("success")
    response.setData(userInfo)
    return response
}

fun buildEmptyResponse(): Response<Any> {
    val response = Response<Any>()
    response.setCode(200)
    response.setMsg("success")
    response.setData(null)
    return response
}

fun buildLoginResponse(): Response<UserInfo> {
    val response = Response<UserInfo>()
    val userInfo = UserInfo().apply {
        passId = "53562"
        name = "测试用户"
        nickName = "TestUser"
    }
    response.setCode(200)
    response.setMsg("success")
    response.setData(userInfo)
    return response
}

fun buildThirdLoginResponse(): Response<UserInfo> {
    val response = Response<UserInfo>()
    val userInfo = UserInfo().apply {
        passId = "53562"
        name = "测试用户"
    }
    response.setCode(3101)
    response.setMsg("Need bind phone")
    response.setData(userInfo)
    return response
}
