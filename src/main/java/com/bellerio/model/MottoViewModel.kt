/*
 * Loads the daily motto and then its widget data from the server into two LiveData holders, and
 * falls back to cached copies under fixed keys when a request fails or returns nothing. loadData
 * fetches the motto, and it calls loadWidgetData only when the motto it settles on (fresh or
 * cached) has non-null data. Each non-null entity gets pullState set to the caller's pull value
 * before it is published. getVerParams builds the query map that both requests use.
 */
package com.bellerio.model

import app.init.AppContextHolder
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.motto.MottoEntity
import com.bellerio.http.entity.motto.MottoWidgetEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import org.json.JSONException

class MottoViewModel : BaseViewModel() {

    private var mottoEntity = MutableLiveData<MottoEntity>()

    private var mottoWidgetEntity = MutableLiveData<MottoWidgetEntity?>()

    /**
     * The setter swaps the whole holder, so observers of the old instance stop getting updates
     * from later loads.
     */
    var mMottoEntity: MutableLiveData<MottoEntity>
        get() = mottoEntity
        set(value) {
            mottoEntity = value
        }


    var mMottoWidgetEntity: MutableLiveData<MottoWidgetEntity?>
        get() = mottoWidgetEntity
        set(value) {
            mottoWidgetEntity = value
        }


    // Shows the cached motto when the network gives nothing usable
    private fun setEntityFromCache(pull: Int) {
        // If the cache has no motto, nothing is published and the LiveData keeps its previous
        // value.
        val entity = CacheHelper.getObject("cache_key_main_motto", MottoEntity::class.java)
        if (entity == null) return
        entity.pullState = pull
        mottoEntity.setValue(entity)

        if (entity.data != null) {
            loadWidgetData(pull)
        }
    }

    /**
     * If a JSONException is thrown, the map is returned with whatever was added before it. For
     * example, key "" and pull -1 give a map with only passid.
     */
    private fun getVerParams(key: String, pull: Int): HashMap<String, String> {
        val params = HashMap<String, String>()
        try {
            val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppContext())
            params["passid"] = passId
            if (!TextUtils.isEmpty(key)) {
                params["ver"] = CacheHelper.getVerFromVerDataCache(key).toString()
            }
            if (pull >= 0) {
                params["pullStatus"] = pull.toString()
            }
        } catch (ignore: JSONException) {
        }
        return params
    }

    fun loadData(pull: Int) {
        val url = ApiList.getHost() + "?c=OneSentenceDay&m=index"
        // Passing -1 leaves out pullStatus, while the non-empty key adds the cached version as
        // ver.
        ApiProvider.apiList.fetchOneSentenceDay(url, getVerParams("cache_key_main_motto", -1))
            .enqueue(object : Callback<Response<MottoEntity?>?> {
                override fun onResponse(call: Call<Response<MottoEntity?>?>?, response: Response<MottoEntity?>?) {
                    // A response that is not a success falls back to the cached motto, as
                    // onFailure does.
                    if (HttpProxyFactory.isSuccess(response)) {
                        // The fresh entity is published before its data is checked, so a motto
                        // with null data is shown briefly, then replaced by the cached one if the
                        // cache has one.
                        val entity = response?.data?.apply {
                            pullState = pull
                            mMottoEntity.value = this
                        }
                        if (entity?.data != null) {
                            loadWidgetData(pull)
                        } else {
                            setEntityFromCache(pull)
                        }
                    } else {
                        setEntityFromCache(pull)
                    }
                }

                override fun onFailure(call: Call<Response<MottoEntity?>?>?, t: Throwable?) {
                    setEntityFromCache(pull)
                }
            })
    }

    fun loadWidgetData(pull: Int) {
        val url = ApiList.getHost() + "?c=OneSentenceDay&m=Other"
        // The empty key leaves out ver, and pullStatus is sent only when pull is 0 or more.
        ApiProvider.apiList.fetchMottoWidget(url, getVerParams("", pull))
            .enqueue(object : Callback<Response<MottoWidgetEntity>> {
                override fun onResponse(call: Call<Response<MottoWidgetEntity>>?, response: Response<MottoWidgetEntity>?) {
                    if (HttpProxyFactory.isSuccess(response)) {
                        // A successful response with null data publishes null to the widget
                        // LiveData first. The cached widget, if there is one, then replaces it.
                        val entity = if (response?.data != null) {
                            response
                        } else {
                            null
                        }
                        entity?.data?.pullState = pull
                        mMottoWidgetEntity.value = entity?.data
                        // No widget data in the response: fall back to the cached one
                        if (entity == null) {
                            setWidgetEntityFromCache(pull)
                        }
                    } else {
                        setWidgetEntityFromCache(pull)
                    }
                }

                override fun onFailure(call: Call<Response<MottoWidgetEntity>>?, t: Throwable?) {
                    setWidgetEntityFromCache(pull)
                }
            })
    }

    private fun setWidgetEntityFromCache(pull: Int) {
        // When nothing is cached, the current value stays, which may be the null just posted.
        CacheHelper.getObject("cache_key_main_motto_widget", MottoWidgetEntity::class.java)?.apply {
            this.pullState = pull
            mMottoWidgetEntity.value = this
        }
    }
}
