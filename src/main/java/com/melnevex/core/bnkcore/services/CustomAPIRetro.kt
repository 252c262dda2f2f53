/*
 * Declares a Retrofit interface for a single parameterless GET, whose returned list may hold null
 * items.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderItemModel

import io.reactivex.Observable

import retrofit2.http.GET

interface CustomAPIRetro {


    @GET("/api/jsonblob/920249401650462720")
    fun onClaimTicketShopeeMock(

    ): Observable<List<ShopeeClaimOrderItemModel?>>
}
