/*
 * Retrofit endpoints for the meeting service. Both paths start with "/", so Retrofit resolves them
 * against the root of the base URL's host and drops any path on that URL.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.models.meetyou.JoinLobbyInfo
import com.melnevex.core.bnkcore.models.meetyou.MeetingReviewRequest
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MeetingYouAPIRetro {

    /**
     * memberId fills the {memberId} segment of the path.
     */
    @POST("/channel/user/join/{memberId}")
    fun joinLobby(@Path("memberId") memberId: Long?): Observable<JoinLobbyInfo>

    @POST("/review/submit")
    fun submitReview(@Body data: MeetingReviewRequest): Observable<ResponseBody>


}
