/*
 * Declares the Retrofit calls for the 3D enrollment, ID-scan matching, info confirmation and
 * session endpoints, and each one returns an RxJava Single that emits one decoded response or an
 * error. No method has a fixed path. The caller passes the target in dynamicUrl, so
 * FaceTecDataRepository picks every path from its Config constants. Every call also takes the
 * caller's authenticated header map, which is sent alongside the fixed JSON Content-Type that
 * every POST method declares.
 */
package com.welnozo.techx.ekycframework.data.facetec.api

import com.welnozo.techx.ekycframework.data.facetec.model.request.ConfirmationInfoRequestEntity
import com.welnozo.techx.ekycframework.data.facetec.model.request.ConfirmationInfoRequestEntityV2
import com.welnozo.techx.ekycframework.data.facetec.model.request.Enrollment3DRequestEntity
import com.welnozo.techx.ekycframework.data.facetec.model.request.Match3D2DIdScanBackRequestEntity
import com.welnozo.techx.ekycframework.data.facetec.model.request.Match3D2DIdScanFrontRequestEntity
import com.welnozo.techx.ekycframework.data.facetec.model.response.ConfirmationInfoResponseEntity
import com.welnozo.techx.ekycframework.data.facetec.model.response.Enrollment3DResponseEntity
import com.welnozo.techx.ekycframework.data.facetec.model.response.Match3D2DIdScanResponseEntity
import com.welnozo.techx.ekycframework.data.facetec.model.response.SessionFaceTecResponseEntity
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface FaceTecAPI {

    /**
     * The converter the Retrofit instance was built with turns the body object into bytes. The
     * Content-Type annotation only labels the request.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getConfirmationInfo(@Url dynamicUrl: String, @HeaderMap authedHeaders: AuthenticatedHeaders,
                            @Body request: ConfirmationInfoRequestEntity)
            : Single<ConfirmationInfoResponseEntity>

    @Headers("Content-Type: application/json")
    @POST
    fun getConfirmationInfoV2(@Url dynamicUrl: String, @HeaderMap authedHeaders: AuthenticatedHeaders,
                            @Body request: ConfirmationInfoRequestEntityV2)
            : Single<ConfirmationInfoResponseEntity>

    @Headers("Content-Type: application/json")
    @POST
    fun getEnrollment3D(@Url dynamicUrl: String, @HeaderMap authedHeaders: AuthenticatedHeaders,
                            @Body request: Enrollment3DRequestEntity)
            : Single<Enrollment3DResponseEntity>

    /**
     * getIdScanOnly is overloaded. This one sends the front-side request body and the next one
     * sends the back-side body. Kotlin chooses between them by the static type of the request
     * argument.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getIdScanOnly(@Url dynamicUrl: String, @HeaderMap authedHeaders: AuthenticatedHeaders,
                @Body request: Match3D2DIdScanFrontRequestEntity)
            : Single<Match3D2DIdScanResponseEntity>

    @Headers("Content-Type: application/json")
    @POST
    fun getIdScanOnly(@Url dynamicUrl: String, @HeaderMap authedHeaders: AuthenticatedHeaders,
                      @Body request: Match3D2DIdScanBackRequestEntity)
            : Single<Match3D2DIdScanResponseEntity>

    /**
     * Takes the same body type as the second getIdScanOnly overload. The two differ only in name
     * and in the dynamicUrl the caller passes.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getMatch3D2DIdScanBack(@Url dynamicUrl: String, @HeaderMap authedHeaders: AuthenticatedHeaders,
                    @Body request: Match3D2DIdScanBackRequestEntity)
            : Single<Match3D2DIdScanResponseEntity>

    @Headers("Content-Type: application/json")
    @POST
    fun getMatch3D2DIdScanFront(@Url dynamicUrl: String, @HeaderMap authedHeaders: AuthenticatedHeaders,
                @Body request: Match3D2DIdScanFrontRequestEntity)
            : Single<Match3D2DIdScanResponseEntity>

    /**
     * The only GET call. It sends no body, so it declares no Content-Type and carries just the
     * authenticated headers.
     */
    @GET
    fun getSessionFaceTec(@Url dynamicUrl: String, @HeaderMap authedHeaders: AuthenticatedHeaders)
        : Single<SessionFaceTecResponseEntity>
}
