/*
 * A SingleObserver that ignores subscription, result and error, for subscribing when no callback
 * is needed.
 */
package com.bellerio.database;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class EmptySingleObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
