/*
 * Wraps an RxJava interval so a caller can start one repeating tick, check whether it is running,
 * and cancel it. The Disposable captured in onSubscribe is the only state used: interval refuses
 * to start while it is set, and cancel clears it.
 */
package com.bellerio.heartbeat

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class RxTimer {

    private var subscription: Subscription? = null
    private var disposable: Disposable? = null

    interface RxAction {
        fun action(number: Long)
    }

    //定时
    fun interval(seconds: Long, rxAction: RxAction?, observeOn: Scheduler? = null) {
        // A second interval call is ignored until cancel resets disposable.
        if (disposable != null) {
            return
        }
        Observable.interval(seconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(observeOn ?: Schedulers.io())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(number: Long) {
                    // number counts ticks from zero; when observeOn is null the action runs on an
                    // io thread.
                    rxAction?.action(number)
                }

                override fun onError(e: Throwable) {}


                override fun onComplete() {}
            })
    }

    //取消订阅
    fun cancel() {
        disposable?.let { if (!it.isDisposed) it else null }?.dispose()
        disposable = null
    }

    fun isRunning(): Boolean {
        return disposable != null && disposable?.isDisposed == false
    }
}
