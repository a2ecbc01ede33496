/*
 * Base CompletableObserver that ignores subscription and errors, so subclasses implement only
 * onComplete.
 */
package com.bellerio.utils

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

abstract class NoOpCompletableObserver : CompletableObserver {
    override fun onSubscribe(d: Disposable) = Unit
    override fun onError(e: Throwable) = Unit
}
