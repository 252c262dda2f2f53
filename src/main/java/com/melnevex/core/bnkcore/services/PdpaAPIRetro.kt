/*
 * Declares the Retrofit GET endpoints used by PdpaAPI, both keyed by app code and numeric user id.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.models.pdpa.PdpaConsentStatusResponseInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface PdpaAPIRetro {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL returned by getServiceUrl.
     */
    @GET("/{appCode}/consent/{melnevexNumericId}/check")
    fun checkConsentStatus(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: Long
    ): Observable<PdpaConsentStatusResponseInfo>

    @GET("/{appCode}/consent/{melnevexNumericId}/currentversion")
    fun checkCurrentVersionPDPA(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: Long
    ): Observable<PdpaCurrentVersionResponseInfo>
}
