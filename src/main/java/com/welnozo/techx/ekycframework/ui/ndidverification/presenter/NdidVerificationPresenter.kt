/*
 * Holds the view, preferences, context, two RxJava schedulers and the NDID repository, which the
 * consumers in this package read through the presenter. It adds no logic beyond BasePresenter.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.presenter

import android.content.Context

import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.ndid.repository.NdidRepository
import com.welnozo.techx.ekycframework.ui.base.presenter.BasePresenter

import io.reactivex.rxjava3.core.Scheduler

class NdidVerificationPresenter internal constructor(
  view: NdidVerificationViewContract,
  pref: EkycPreferences,
  val context: Context,
  val processScheduler: Scheduler,
  val androidScheduler: Scheduler,
  val ndidRepository: NdidRepository
) :
  BasePresenter(pref) {

  val view: NdidVerificationViewContract = view

  /**
   * This is the same preferences object given to BasePresenter, exposed under a public name.
   */
  val preferenceUseCase: EkycPreferences = pref

}
