/*
 * Declares the single GET endpoint that TokenXAPI calls through getAccessDenied.
 */
package com.melnevex.core.bnkcore.services

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET

interface TokenXAPIRetro {
    @GET("/access-denied")
    fun accessDenied(): Observable<ResponseBody>
}
