/*
 * Subscribes an RxJava Observable or Single so the work runs on the io scheduler and results
 * arrive on the main thread. Errors go to CrashlyticsUtils before the listener hears of them.
 * RxSubscriber and RxThrowable adapt the listener to the success and error callbacks.
 */
package com.melnevex.core.bnkcore.utils.extensions

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.services.RxSubscriber
import com.melnevex.core.bnkcore.services.RxThrowable
import com.melnevex.core.bnkcore.utils.CrashlyticsUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Disposing the returned Disposable stops any further callbacks to the listener.
 */
fun <T> Observable<T>.call(callback: IRequestListener<T>): Disposable {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError { ex -> CrashlyticsUtils().recordException(ex) }
        .subscribe(
            RxSubscriber(callback),
            RxThrowable(callback)
        )
}

fun <T> Single<T>.call(callback: IRequestListener<T>): Disposable {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError { ex -> CrashlyticsUtils().recordException(ex) }
        .subscribe(
            RxSubscriber(callback),
            RxThrowable(callback)
        )
}
