/*
 * Loads compass data for the view. It reads a version from the cache, requests data with it,
 * stores the result back in the cache under the same key, and reports success or failure to the
 * view. The callback-based request is wrapped in an Observable. The request runs on io threads and
 * the view is called on the main thread. A reply only counts as success when
 * HttpProxyFactory.isSuccess passes and data is non-null. After onDestroyView clears the view,
 * late results are dropped through the safe calls.
 */
package com.bellerio.compass.presenter

import android.annotation.SuppressLint
import com.bellerio.compass.view.ICompassView
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.CompassEntity
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CompassPresenter(private var view: ICompassView?) : ICompassPresenter {

    @SuppressLint("CheckResult")
    override fun fetchCompassData() {
        // 先从缓存中取版本
        val ver = CacheHelper.getVerFromVerDataCache("cache_key_huanglitab_compass")
        // Turns the enqueue callback into one emission followed by completion, or into a single
        // error.
        Observable.create<CompassEntity> { emitter: ObservableEmitter<CompassEntity> ->
            ApiProvider.apiList
                .fetchCompassData(ver.toString())
                .enqueue(object : Callback<Response<CompassEntity?>?> {
                    override fun onResponse(call: Call<Response<CompassEntity?>?>?,
                                            response: Response<CompassEntity?>?) {
                        // A null response, a response failing isSuccess, or null data each end in
                        // onError with a plain Exception, which reaches onFetchCompassFailure.
                        response
                            ?.takeIf { HttpProxyFactory.isSuccess(it) }
                            ?.data
                            ?.let {
                                emitter.onNext(it)
                                emitter.onComplete()
                            }
                            ?: emitter.onError(Exception())
                    }

                    override fun onFailure(call: Call<Response<CompassEntity?>?>?, e: Throwable?) {
                        // A null throwable is replaced so the error path always receives a value.
                        emitter.onError(e ?: Exception())
                    }
                })
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                // Writes the cache on an io thread, before switching to the main thread, under the
                // key whose version was read above.
                CacheHelper.putCache("cache_key_huanglitab_compass", it)
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.onFetchCompassSuccess(it)
            }, {
                view?.onFetchCompassFailure(it)
            })
    }

    /**
     * The request itself keeps running; only its delivery to the view stops.
     */
    override fun onDestroyView() {
        view = null
    }
}
