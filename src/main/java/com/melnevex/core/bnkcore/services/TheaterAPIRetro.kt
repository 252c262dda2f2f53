/*
 * Declares the theater-live endpoints as Retrofit methods that return RxJava Observables. Every
 * path starts with "/", so each one resolves from the host root of TheaterAPI's base URL. None of
 * the requests carries a body; all inputs travel as path segments.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.models.theater.TheaterGiftChooseMembersInfo
import com.melnevex.core.bnkcore.models.theater.TheaterGiftInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TheaterAPIRetro {

    @GET("/theater-live/{liveId}/stream/{streamId}")
    fun getStream(@Path("liveId") liveId: Long, @Path("streamId") streamId: Long): Observable<LiveStreamInfo>

    /**
     * This path ends in members/all; the one below stops at members, and both are POSTs without a
     * body.
     */
    @POST("/user/{userId}/theater-live/{liveId}/members/all")
    fun sendTheaterGiftAllMembers(@Path("userId") userId: Long, @Path("liveId") liveId: Long): Observable<TheaterGiftInfo>

    @POST("/user/{userId}/theater-live/{liveId}/members")
    fun sendTheaterGiftChooseMembers(@Path("userId") userId: Long, @Path("liveId") liveId: Long): Observable<TheaterGiftChooseMembersInfo>

    /**
     * This path sits under /live rather than /theater-live.
     */
    @GET("/live/{liveId}/watch")
    fun getTheaterWatch(@Path("liveId") liveId: Int): Observable<TheaterWatchInfo>


}
