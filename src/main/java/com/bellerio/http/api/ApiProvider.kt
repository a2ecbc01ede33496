/*
 * Exposes a single ApiList proxy from HttpProxyFactory, built when the holder object is first
 * touched through apiList.
 */
package com.bellerio.http.api

import com.rj.http.HttpProxyFactory

class ApiProvider private constructor() {

    private object ApiListHolder {
        val apiList = HttpProxyFactory.ProxyFactoryBuilder().build().createProxy(ApiList::class.java)
    }

    companion object {
        @JvmStatic
        val apiList: ApiList
            get() = ApiListHolder.apiList
    }

}
