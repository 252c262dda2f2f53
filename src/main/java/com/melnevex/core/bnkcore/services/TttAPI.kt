/*
 * Wraps the TTT score, reward, achievement, province and check-in endpoints for callers that pass
 * an IRequestListener. initialService creates the Retrofit proxy for TttAPIRetro and derives a
 * device name. Every request method then hands that proxy's Observable to the shared call
 * extension, which yields a Disposable, as redeemReward's declared type shows. buildRequest adds
 * headers to each outgoing request, reading the access token at that moment, and getServiceUrl
 * picks the host from the current ServiceEnvironment mode. initialService must have run before any
 * request method, because service is set only there.
 */
package com.melnevex.core.bnkcore.services

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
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
import com.melnevex.core.bnkcore.utils.extensions.call
import io.reactivex.disposables.Disposable
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Retrofit
import java.util.Locale

class TttAPI(context: Context) : BaseAPI(context) {

    /**
     * Left null when the device is below API 31 and BluetoothAdapter.getDefaultAdapter() returns
     * null, since neither branch of initialService assigns it then.
     */
    private var mDeviceName: String? = null
    private var mContext: Context = context
    /**
     * Assigned only in initialService; a request method called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: TttAPIRetro

    /**
     * The token is read on every request, so a token stored after construction takes effect on the
     * next call. Without a token the Authorization header is left out. Both branches still send
     * the ANDROID_ID as device id, a fixed th-TH Accept-Language, and the brand plus model.
     */
    override fun buildRequest(builder: Request.Builder): Request.Builder {
        val accessToken = TokenManager.getInstance().accessToken
        return if (accessToken == null) {
            super.buildRequest(builder)
                .addHeader(
                    "BNK48-Device-Id",
                    Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
                )
                .addHeader(ACCEPT_LANGUAGE, "th-TH")
                .addHeader("BNK48-Device-Model", Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
        } else
            super.buildRequest(builder)
                .addHeader(AUTHORIZATION, "Bearer $accessToken")
                .addHeader(
                    "BNK48-Device-Id",
                    Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
                )
                .addHeader(ACCEPT_LANGUAGE, "th-TH")
                .addHeader("BNK48-Device-Model", "${Build.BRAND} ${Build.MODEL}")
    }

    fun getProvince(listener: IRequestListener<List<ProvinceInfo>>) =
        call(service.getProvince(), listener)

    fun getTttStats(listener: IRequestListener<List<TttStatsRankingInfo>>) =
        call(service.getTttStats(), listener)

    fun getProvinceById(provinceId: Long, listener: IRequestListener<ProvinceDetailInfo>) =
        call(service.getProvinceById(provinceId), listener)

    fun getMyScore(listener: IRequestListener<MyScoreInfo>) =
        call(service.getMyScore(), listener)

    /**
     * skip and take go straight into the query string, so skip=20 and take=10 ask for
     * /my/score/transaction?skip=20&take=10; no range check is done here.
     */
    fun getMyTransaction(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<MyScoreTransactionInfo>>
    ) =
        call(service.getMyTransaction(skip, take), listener)

    fun getMyReward(skip: Int, take: Int, listener: IRequestListener<List<MyRewardInfo>>) =
        call(service.getMyReward(skip, take), listener)

    fun getMyAchievement(listener: IRequestListener<List<MyAcheivementInfo>>) =
        call(service.getMyAchievement(), listener)

    fun getReward(listener: IRequestListener<List<RewardInfo>>) =
        call(service.getReward(), listener)

    fun getRewardById(rewardId: Long, listener: IRequestListener<RewardInfo>) =
        call(service.getRewardById(rewardId), listener)

    /**
     * Packs the reward id and the score into a MissionRedeemInfo body for POST /reward/redeem. The
     * reply is left as a raw ResponseBody for the listener to read.
     */
    fun redeemReward(rewardId: Long, score: Long, listener: IRequestListener<ResponseBody>): Disposable {
        val missionRedeem = MissionRedeemInfo()
        missionRedeem.score = score
        missionRedeem.rewardId = rewardId
        return call(service.redeemReward(missionRedeem), listener)
    }

    fun getAchievement(listener: IRequestListener<List<AchievementInfo>>) =
        call(service.getAchievement(), listener)

    fun getAchievementById(achievementId: Long, listener: IRequestListener<AchievementInfo>) =
        call(service.getAchievementById(achievementId), listener)

    fun getBadge(listener: IRequestListener<List<BadgeInfo>>) =
        call(service.getBadge(), listener)

    fun getMyRank(listener: IRequestListener<MyRankInfo>) =
        call(service.getMyRank(), listener)

    fun getMyProvince(listener: IRequestListener<List<MyProvinceInfo>>) =
        call(service.getMyProvince(), listener)

    fun getHowTo(listener: IRequestListener<HowToInfo>) =
        call(service.getHowTo(), listener)

    /**
     * data is sent as the POST /checkin body, and the parsed CheckInResponseInfo goes to the
     * listener.
     */
    fun checkIn(data: CheckInBodyInfo, listener: IRequestListener<CheckInResponseInfo>) =
        call(service.checkIn(data), listener)

    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(TttAPIRetro::class.java)

        //Because of Android 12
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // On API 31 and later the name joins the profile display name, an underscore, the
            // uppercased brand and the model, so display name Fan with brand acme and model X1
            // gives "Fan_ACME X1". With no profile the string starts with "null", because a Kotlin
            // template prints a null value as that text.
            mDeviceName =
                "${UserManager.INSTANCE.profile?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            val blueToothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (blueToothAdapter != null) {
                val permission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH
                )
                // The adapter name is used only when BLUETOOTH is granted. Otherwise the
                // same display-name form as on API 31 and later is used.
                mDeviceName = if (permission != PackageManager.PERMISSION_GRANTED)
                    "${UserManager.INSTANCE.profile?.displayName}_${Build.BRAND.uppercase(
                        Locale.getDefault()
                    )} ${Build.MODEL}" else blueToothAdapter.name
            }
        }
    }

    /**
     * UAT and PROD resolve to the same host, prefixed with ServiceEnvironment's httpStat. Any
     * other mode falls back to a fixed plain-http development host that has no trailing slash.
     */
    override fun getServiceUrl(): String {
        return when (ServiceEnvironment.getInstance().getMode()) {
            ServiceEnvironment.Mode.UAT  -> ServiceEnvironment.getInstance().httpStat + "ttt-api.app.example/"
            ServiceEnvironment.Mode.PROD -> ServiceEnvironment.getInstance().httpStat + "ttt-api.app.example/"
            else -> "http://ttt-api.dev.app.example"
        }
    }
}
