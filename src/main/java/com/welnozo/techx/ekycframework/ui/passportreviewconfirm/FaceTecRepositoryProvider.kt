/*
 * Builds a FaceTecDataRepository on a FaceTecAPI created from RetrofitFactory's Retrofit. The
 * shared companion instance is the provider, not a repository. Each invoke calls createRetrofit
 * again and returns a newly constructed repository.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm

import com.welnozo.techx.ekycframework.data.facetec.api.FaceTecAPI
import com.welnozo.techx.ekycframework.data.facetec.datarepository.FaceTecDataRepository
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.RetrofitFactory

class FaceTecRepositoryProvider: () -> FaceTecDataRepository {

    companion object {
        val instance = FaceTecRepositoryProvider()
    }

    override fun invoke(): FaceTecDataRepository {
        val faceTecAPI = RetrofitFactory.createRetrofit().create(FaceTecAPI::class.java)
        return FaceTecDataRepository(faceTecAPI)
    }

}
