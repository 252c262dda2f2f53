/*
 * Builds the passport review-confirm presenter. It passes the activity both as the named view and
 * as the second argument, the IO scheduler, the Android main-thread scheduler, and the FaceTec
 * provider.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm

import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.presenter.PassportReviewConfirmPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PresenterProvider(private val activity: PassportReviewConfirmInfoActivity): () -> PassportReviewConfirmPresenter {

    override fun invoke(): PassportReviewConfirmPresenter {
        val processScheduler = Schedulers.io()
        val androidScheduler = AndroidSchedulers.mainThread()
        // This is the shared provider object, not a built repository.
        val faceTecRepository = FaceTecRepositoryProvider.instance
        return PassportReviewConfirmPresenter(
            view = activity,
            activity,
            processScheduler,
            androidScheduler,
            faceTecRepository
        )
    }

}
