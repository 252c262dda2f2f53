/*
 * Declares the Retrofit endpoint contract that TttAPI turns into a live proxy with
 * retrofit.create. Each method maps one HTTP call to an RxJava Observable of the parsed model.
 * Nothing is sent until that Observable is subscribed, which TttAPI leaves to its call extension.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.models.ttt.AchievementInfo
import com.melnevex.core.bnkcore.models.ttt.BadgeInfo
import com.melnevex.core.bnkcore.models.ttt.CheckInBodyInfo
import com.melnevex.core.bnkcore.models.ttt.CheckInResponseInfo
import com.melnevex.core.bnkcore.models.ttt.HowToInfo
import com.melnevex.core.bnkcore.models.ttt.MissionRedeemInfo
import com.melnevex.core.bnkcore.models.ttt.MyAcheivementInfo
import com.melnevex.core.bnkcore.models.ttt.MyProvinceInfo
import com.melnevex.core.bnkcore.models.ttt.MyRankInfo
import com.melnevex.core.bnkcore.models.ttt.MyRewardInfo
import com.melnevex.core.bnkcore.models.ttt.MyScoreInfo
import com.melnevex.core.bnkcore.models.ttt.MyScoreTransactionInfo
import com.melnevex.core.bnkcore.models.ttt.ProvinceDetailInfo
import com.melnevex.core.bnkcore.models.ttt.ProvinceInfo
import com.melnevex.core.bnkcore.models.ttt.RewardInfo
import com.melnevex.core.bnkcore.models.ttt.TttStatsRankingInfo
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * from getServiceUrl and drops any path part that base URL might carry.
 */
interface TttAPIRetro {
    @GET("/province")
    fun getProvince(): Observable<List<ProvinceInfo>>

    /**
     * The Long id replaces the {provinceId} placeholder, so 7 gives /province/7. The same pattern
     * applies to /reward/{rewardId} and /achievement/{achievementId}.
     */
    @GET("/province/{provinceId}")
    fun getProvinceById(@Path("provinceId") provinceId: Long): Observable<ProvinceDetailInfo>

    @GET("/my/score")
    fun getMyScore(): Observable<MyScoreInfo>

    /**
     * skip and take become query parameters; the same paging pair is used by /my/reward.
     */
    @GET("/my/score/transaction")
    fun getMyTransaction(@Query("skip") skip: Int, @Query("take") take: Int): Observable<List<MyScoreTransactionInfo>>

    @GET("/my/reward")
    fun getMyReward(@Query("skip") skip: Int, @Query("take") take: Int): Observable<List<MyRewardInfo>>

    @GET("/my/achievement")
    fun getMyAchievement(): Observable<List<MyAcheivementInfo>>

    @GET("/reward")
    fun getReward(): Observable<List<RewardInfo>>

    @GET("/reward/{rewardId}")
    fun getRewardById(@Path("rewardId") rewardId: Long): Observable<RewardInfo>

    /**
     * The body is serialized by whichever converter the Retrofit instance was built with.
     * Returning ResponseBody skips model parsing of the reply.
     */
    @POST("/reward/redeem")
    fun redeemReward(@Body body: MissionRedeemInfo): Observable<ResponseBody>

    @GET("/achievement")
    fun getAchievement(): Observable<List<AchievementInfo>>

    @GET("/achievement/{achievementId}")
    fun getAchievementById(@Path("achievementId") achievementId: Long): Observable<AchievementInfo>

    @GET("/my/rank")
    fun getMyRank(): Observable<MyRankInfo>

    @GET("/badge")
    fun getBadge(): Observable<List<BadgeInfo>>

    @GET("/my/province")
    fun getMyProvince(): Observable<List<MyProvinceInfo>>

    @GET("/howto")
    fun getHowTo(): Observable<HowToInfo>

    @POST("/checkin")
    fun checkIn(@Body data: CheckInBodyInfo): Observable<CheckInResponseInfo>

    @GET("/stats/ranking")
    fun getTttStats(): Observable<List<TttStatsRankingInfo>>
}
