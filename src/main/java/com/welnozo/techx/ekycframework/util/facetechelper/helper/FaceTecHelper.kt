/*
 * Creates the FaceTec networking stack and starts a session as soon as the object is built. The
 * constructor makes a Retrofit-backed API and wraps it in a data repository. It passes that and
 * itself, as the contract, to a new presenter, then starts the session with the request on I/O and
 * the results on the Android main thread.
 */
package com.welnozo.techx.ekycframework.util.facetechelper.helper

import android.content.Context
import com.welnozo.techx.ekycframework.data.facetec.api.FaceTecAPI
import com.welnozo.techx.ekycframework.data.facetec.datarepository.FaceTecDataRepository
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.RetrofitFactory
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.util.facetechelper.model.FaceTecFeature
import com.welnozo.techx.ekycframework.util.facetechelper.presenter.FaceTecHelperContract
import com.welnozo.techx.ekycframework.util.facetechelper.presenter.FaceTecPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FaceTecHelper : FaceTecHelperContract {

    constructor(
        context: Context,
        feature: FaceTecFeature,
        isPhotoMatch: Boolean,
        pref: EkycPreferences
    ) {


        val create = RetrofitFactory.createRetrofit()
            .create(FaceTecAPI::class.java)
        // The presenter is not kept in a field. The helper only acts as the contract it is given,
        // and all further work happens in the subscription and SDK callbacks that startSession
        // registers.
        FaceTecPresenterImpl(
            this, FaceTecDataRepository(create)
        ).startSession(
            context,
            feature,
            isPhotoMatch,
            pref,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    }

}
