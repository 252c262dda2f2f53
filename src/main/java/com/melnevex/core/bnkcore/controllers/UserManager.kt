/*
 * Caches the signed-in user's data and many app settings in shared preferences through
 * SharePrefUtil, as JSON text for objects and lists and as plain values for flags, counters and
 * version strings. Readers parse the stored JSON with org.json first and then map it with Gson,
 * returning null or an empty list when nothing usable is stored. Several readers start a network
 * load through ClientService when their key is empty, and the load's listeners write the result
 * back, so a later read finds it. Ads sections are versioned: each fetch compares server versions
 * with stored ones, then replaces changed sections and their image folders. A single instance is
 * made by initial() and reached through the companion.
 */
package com.melnevex.core.bnkcore.controllers

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnevex.core.bnkcore.event.UpdateLocalBalance
import com.melnevex.core.bnkcore.flow.ranking.model.RankingBatchInfo
import com.melnevex.core.bnkcore.interfaces.ActionCallback
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.models.AdsAll
import com.melnevex.core.bnkcore.models.AdsSections
import com.melnevex.core.bnkcore.models.BlockedUserInfo
import com.melnevex.core.bnkcore.models.CurrentActiveBadge
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.TabBarIconUrlListInfo
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import com.melnevex.core.bnkcore.models.security.Initial2FASetupResponseInfo
import com.melnevex.core.bnkcore.models.shop.ShopProductInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopProductDetailInfo
import com.melnevex.core.bnkcore.models.signalr.SignalRLogInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.deleteFileFromDir
import io.reactivex.disposables.Disposable
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Process-wide store for profile, member, gift, shop, ads and settings data. Instances are made
 * only through the private constructor from the companion's initial(), and every method reads and
 * writes the same preferences file through mSharePrefUtil.
 */
class UserManager private constructor(private val mContext: Context) {

    interface OnSignInCallback {
        fun onSignin()
    }

    /**
     * Registered with setUnregisNotiCallBack and run by checkAc.
     */
    interface OnUnregisNotiCallback {
        fun onCheckAccess()
    }

    /**
     * Every read and write in this class goes through this helper, so all keys below share one
     * preferences store.
     */
    private val mSharePrefUtil: SharePrefUtil = SharePrefUtil(mContext)
    /**
     * Keys whose values are JSON text (profile, member lists, shop lists, gifts, blocked users,
     * badge, cookies package) are parsed back by the matching getter; the rest hold booleans,
     * numbers or plain strings.
     */
    private val USER_PROFILE = "USER_PROFILE"
    private val MEMBER_LIST = "MEMBER_LIST"
    private val SHOP_PRODUCT_LIST = "SHOP_PRODUCT_LIST"
    private val SHOP_PRODUCT_LIST_V2 = "SHOP_PRODUCT_LIST_V2"
    private val SHOP_PRODUCT_LIST_VARIANT = "SHOP_PRODUCT_LIST_VARIANT"
    private val CGM_LIST = "CGM_LIST"
    private val BNK_LIST = "BNK_LIST"
    private val GIFT_LIST = "GIFT_LIST"
    private val IS_FIRSTTIME = "IS_FIRSTTIME"
    private val IS_FIRSTTIME_TAB_DEFAULT = "IS_FIRSTTIME_TAB_DEFAULT"
    private val BLOCKED_USER_LIST = "BLOCKED_USER_LIST"
    private val IS_FIRST_TIME_MUSIC_CARD = "IS_FIRST_TIME_MUSIC_CARD"
    private val IS_FIRST_TIME_REDEEM = "IS_FIRST_TIME_REDEEM"
    private val KEY_IS_HAS_WALLET = "key_is_has_wallet"
    private val THEME_NAME = "theme_name"
    private val ICON_NAME = "icon_name"
    private val IS_THEATER_FIRST_TIME = "is_theater_first_time"
    private val IS_AUTO_SENDING_COOKIES = "is_auto_sending_cookies"
    private val IS_VIDEO_FILL_SCREEN = "is_video_fill_screen"
    private val IS_SEND_GIFT_TO_COMMENT = "is_send_gift_to_comment"
    private val NINE_COOKIES = "NINE_COOKIES"
    private val BADGE_INFO = "BADGE_INFO"
    private val BALANCE_COOKIES = "BALANCE_COOKIES"
    private val TOTAL_COMMENT = "TOTAL_COMMENT"
    private val MAP_THEME = "MAP_THEME"
    private val IS_SUBSCRIPTION = "is_subscription"
    private val KEY_IS_FIRST_TIME_CAMPAIGN_REWARDS_INFO = "key_is_first_time_campaign_rewards_info"
    private val KEY_IS_FIRST_TIME_THEATER_MIRROR = "key_is_first_time_theater_mirror"
    private val KEY_IS_MYO_CAMERA_CLOSE = "key_is_myo_camera_close"
    private val KEY_IS_MYO_AUDIO_CLOSE = "key_is_myo_audio_close"
    private val KEY_IS_MYO_VIDEO_DATA_SEND = "key_is_myo_video_data_send"
    private val KEY_IS_MYO_AUDIO_DATA_SEND = "key_is_myo_audio_data_send"
    private val KEY_IS_MEETYOU_MENU_ENABLED = "key_is_meetyou_menu_enabled"
    private val KEY_IS_TOKEN_X_ENABLED = "key_is_token_x_enabled"
    private val KEY_360_NET_USAGE = "key_360_net_usage"
    private val IS_COMMENT_FIRST_TIME = "is_comment_first_time"
    private val CURRENT_MUSIC_ID = "CURRENT_MUSIC_ID"
    /**
     * Each ads section has a JSON key and a version key, written together by the save*Json helpers
     * and compared by checkAdsVersionChange.
     */
    private val ADS_EXPIRE_DATE = "expireDate"
    private val ADS_SPLASH_SCREEN_JSON = "splashscreenJson"
    private val ADS_SPLASH_SCREEN_VERSION = "splashscreenVersion"
    private val ADS_DISCOVER_BANNER_JSON = "discoverBannerJson"
    private val ADS_DISCOVER_BANNER_VERSION = "discoverBannerVersion"
    private val ADS_BALLOON_JSON = "balloonJson"
    private val ADS_BALLOON_VERSION = "balloonVersion"
    /**
     * Plain version strings for the four tab bar slots, read with getStrings and written by the
     * matching setters.
     */
    private val FIRST_TABBAR_VERSION = "firstTabBarVersion"
    private val SECOND_TABBAR_VERSION = "secondTabBarVersion"
    private val THIRD_TABBAR_VERSION = "thirdTabBarVersion"
    private val FOURTH_TABBAR_VERSION = "fourthTabBarVersion"
    private val SIGNAL_R_LIST = "signalrList"
    private val PDPA_VERSION_INFO = "pdpaVersionInfo"
    private val CHAMP_OF_THE_WEEK_INFO = "champOfTheWeekInfo"
    private val CURRENT_TAB = "currentTabBar"
    private val TWO_FA_JSON = "two_fa_setup"
    /**
     * Only one listener is held; setOnBlockUserUpdateListener replaces it and saveBlockedUserList
     * notifies it after each save.
     */
    private var blockUserCallback: OnUpdateListener<List<BlockedUserInfo>>? = null

    /**
     * Single listener for SignalR log updates, notified by saveSignalRList in the same way as the
     * blocked-user listener.
     */
    private var signalRListCallback: OnUpdateListener<List<SignalRLogInfo>>? = null
    var acallBack: OnUnregisNotiCallback? = null
    /**
     * Precondition: setUnregisNotiCallBack must have run first, since the !! throws
     * NullPointerException when no callback is set.
     */
    fun checkAc() {
        acallBack!!.onCheckAccess()
    }

    fun clearBadgeInfo() {
        mSharePrefUtil.save(BADGE_INFO, null)
    }

    fun clearNineCookies() {
        mSharePrefUtil.save(NINE_COOKIES, null)
    }

    fun clearPDPAInfo() {
        mSharePrefUtil.save(PDPA_VERSION_INFO, null)
    }

    /**
     * Removes the stored profile and full member list, then deletes a recording folder under the
     * app's external files directory. The brand sublists under CGM_LIST and BNK_LIST are left in
     * place, so getCGMList and bNKList still return their old contents afterwards.
     */
    fun clearProfile(context: Context) {
        mSharePrefUtil.save(USER_PROFILE, null as String?)
        mSharePrefUtil.save(MEMBER_LIST, null as String?)
        val fileFromDir = context.getExternalFilesDir(null).toString() + "/iAM48/Greeting You Online Record"
        val dir = File(fileFromDir)
        if (dir.exists()) {
            // Each child file is deleted first, then deleteRecursively removes the folder along
            // with anything left inside it.
            for (child in dir.listFiles()) child.delete()
            dir.deleteRecursively()
        }
    }

    fun clearShopProductList() {
        mSharePrefUtil.save(SHOP_PRODUCT_LIST, null as String?)
    }

    fun clearShopProductListVariant() {
        mSharePrefUtil.save(SHOP_PRODUCT_LIST_VARIANT, null as String?)
    }

    /**
     * Same as saveProfile except that the Boolean result is dropped; a null profile cannot reach
     * this path.
     */
    fun forceSetProfile(profileInfo: UserProfileInfo) {
        saveProfile(profileInfo)
    }

    /**
     * Reads the stored 2FA setup object. Text that org.json rejects comes back as null without a
     * report, while any other failure, such as a Gson mapping error, is also sent to Crashlytics
     * and the debug log.
     */
    fun get2FASetupInfo(): Initial2FASetupResponseInfo? {
        val jsonString = mSharePrefUtil.getString(TWO_FA_JSON)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonObject = JSONObject(jsonString)
                val listType = object : TypeToken<Initial2FASetupResponseInfo?>() {}.type
                return Gson().fromJson(jsonObject.toString(), listType)
            } catch (e: JSONException) {
                return null
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
                return null
            }
        }
        return null
    }

    fun get360netUsage(): Boolean {
        return mSharePrefUtil.getBoolean(KEY_360_NET_USAGE)
    }

    /**
     * When balloon JSON is stored, it is parsed into AdsSections. The JSONObject step rejects text
     * that is not an object, such as the text null written for a missing section, and that case
     * comes back as null.
     */
    fun getAdsBalloon(): AdsSections? {
        val jsonString = mSharePrefUtil.getString(ADS_BALLOON_JSON)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonObject = JSONObject(jsonString)
                val listType = object : TypeToken<AdsSections?>() {}.type
                return Gson().fromJson(jsonObject.toString(), listType)
            } catch (e: JSONException) {
                return null
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
                return null
            }
        } else loadAdsAll { _: Boolean, _: AdsAll -> getAdsBalloon() }
        return null
    }

    fun getAdsDiscoverBanner(): AdsSections? {
        val jsonString = mSharePrefUtil.getString(ADS_DISCOVER_BANNER_JSON)
        // Unlike the splash and balloon readers, this uses isBlank, so whitespace-only text also
        // counts as missing and triggers a refetch instead of a parse attempt.
        if (jsonString != null && !jsonString.isBlank()) {
            try {
                val jsonObject = JSONObject(jsonString)
                val listType = object : TypeToken<AdsSections?>() {}.type
                return Gson().fromJson(jsonObject.toString(), listType)
            } catch (e: JSONException) {
                return null
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
                return null
            }
        } else loadAdsAll { _: Boolean, _: AdsAll -> getAdsDiscoverBanner() }
        return null
    }

    fun getAdsSplashScreen(): AdsSections? {
        val jsonString = mSharePrefUtil.getString(ADS_SPLASH_SCREEN_JSON)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonObject = JSONObject(jsonString)
                val listType = object : TypeToken<AdsSections?>() {}.type
                return Gson().fromJson(jsonObject.toString(), listType)
            } catch (e: JSONException) {
                return null
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
                return null
            }
        } else loadAdsAll { _: Boolean, _: AdsAll -> getAdsSplashScreen() }
        return null
    }

    /**
     * Same parse as memberList, but with an empty key this returns null without starting a member
     * load.
     */
    fun getAllMember(): List<MemberProfile>? {
        val jsonString = mSharePrefUtil.getString(MEMBER_LIST)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonArray = JSONArray(jsonString)
                val listType = object : TypeToken<List<MemberProfile>?>() {}.type
                return Gson().fromJson(jsonArray.toString(), listType)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
                return null
            }
        }
        return null
    }

    /**
     * Brand sublist written by saveMemberList. When it is empty, a member load is started whose
     * callback only re-reads memberList, and this getter returns null for the current call.
     */
    val bNKList: List<MemberProfile>?
        get() {
            val jsonString = mSharePrefUtil.getString(BNK_LIST)
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    val jsonArray = JSONArray(jsonString)
                    val listType = object : TypeToken<List<MemberProfile>?>() {}.type
                    return Gson().fromJson(jsonArray.toString(), listType)
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    DebugLog.info(USER_PROFILE, e.message)
                    return null
                }
            } else loadMemberprofiles { memberList }
            return null
        }

    /**
     * Badge text is parsed into a single CurrentActiveBadge; a JSONException is logged under the
     * badge key and gives null.
     */
    fun getBadgeInfo(): CurrentActiveBadge? {
        val jsonString = mSharePrefUtil.getString(BADGE_INFO)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonObject = JSONObject(jsonString)
                return Gson().fromJson(jsonObject.toString(), CurrentActiveBadge::class.java)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(BADGE_INFO, e.message)
                return null
            }
        }
        return null
    }

    fun getBalanceCookies(): Long {
        return mSharePrefUtil.getLong(BALANCE_COOKIES)
    }

    /**
     * Two different empty results: an absent or empty key gives an empty list, while stored text
     * that is not a JSON array, such as null written by saveBlockedUserList(null), gives null.
     */
    fun getBlockedUserList(): List<BlockedUserInfo>? {
        val jsonString = mSharePrefUtil.getString(BLOCKED_USER_LIST)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonArray = JSONArray(jsonString)
                val listType = object : TypeToken<List<BlockedUserInfo>?>() {}.type
                return Gson().fromJson(jsonArray.toString(), listType)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(BLOCKED_USER_LIST, e.message)
                return null
            }
        }
        return emptyList()
    }

    /**
     * Reads the other brand sublist written by saveMemberList, falling back to a member load and a
     * null result when the key is empty, as bNKList does.
     */
    fun getCGMList(): List<MemberProfile>? {
        val jsonString = mSharePrefUtil.getString(CGM_LIST)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonArray = JSONArray(jsonString)
                val listType = object : TypeToken<List<MemberProfile>?>() {}.type
                return Gson().fromJson(jsonArray.toString(), listType)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
                return null
            }
        } else loadMemberprofiles { memberList }
        return null
    }

    /**
     * Stored ranking object only; no network load happens when it is missing.
     */
    fun getChampOfTheWeekInfo(): RankingBatchInfo? {
        val jsonString = mSharePrefUtil.getString(CHAMP_OF_THE_WEEK_INFO)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonObject = JSONObject(jsonString)
                val listType = object : TypeToken<RankingBatchInfo?>() {}.type
                return Gson().fromJson(jsonObject.toString(), listType)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
                return null
            }
        }
        return null
    }

    /**
     * Returns the inverse of the stored flag, so setCommentFirstTime(true) makes this return
     * false.
     */
    fun getCommentFirstTime(): Boolean {
        return !mSharePrefUtil.getBoolean(IS_COMMENT_FIRST_TIME)
    }

    /**
     * Uses getStrings, which returns a non-null String, unlike the nullable getString used for
     * JSON keys.
     */
    fun getCurrentTabbar(): String {
        return mSharePrefUtil.getStrings(CURRENT_TAB)
    }

    fun getFirstTabbarVersion(): String {
        return mSharePrefUtil.getStrings(FIRST_TABBAR_VERSION)
    }

    fun getFourthTabbarVersion(): String {
        return mSharePrefUtil.getStrings(FOURTH_TABBAR_VERSION)
    }

    fun getIcon(): String {
        return mSharePrefUtil.getStrings(ICON_NAME)
    }

    /**
     * Inverted like the other first-time readers: after setFirstTime(true) this returns false.
     */
    fun getIsFirstTime(): Boolean {
        return !mSharePrefUtil.getBoolean(IS_FIRSTTIME)
    }

    /**
     * Not inverted: this returns the stored value exactly as setFirstTimeTabDefault wrote it.
     */
    fun getIsFirstTimeTabDefault(): Boolean {
        return mSharePrefUtil.getBoolean(IS_FIRSTTIME_TAB_DEFAULT)
    }

    fun getMapTheme(): Int {
        return mSharePrefUtil.getInt(MAP_THEME)
    }

    /**
     * Full member list. With an empty key, a member load fills the stored lists in the background
     * and this read returns null.
     */
    val memberList: List<MemberProfile>?
        get() {
            val jsonString = mSharePrefUtil.getString(MEMBER_LIST)
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    val jsonArray = JSONArray(jsonString)
                    val listType = object : TypeToken<List<MemberProfile>?>() {}.type
                    return Gson().fromJson(jsonArray.toString(), listType)
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    DebugLog.info(USER_PROFILE, e.message)
                    return null
                }
            } else loadMemberprofiles { }
            return null
        }

    /**
     * Callback form of memberList: when the list is stored, the callback runs before this returns;
     * otherwise it runs after the load, once per listener call. If stored text fails to parse, the
     * callback is never run.
     */
    fun getMemberListWithCallback(callback: (List<MemberProfile>) -> Unit) {
        val jsonString = mSharePrefUtil.getString(MEMBER_LIST)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonArray = JSONArray(jsonString)
                val listType = object : TypeToken<List<MemberProfile>?>() {}.type
                callback.invoke(Gson().fromJson<List<MemberProfile>>(jsonArray.toString(), listType))
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
            }
        } else loadMemberprofiles { callback.invoke(it) }
    }

    /**
     * Reads the stored Skus object written by saveNineCookies; missing text gives null.
     */
    fun getNinecookies(): Skus? {
        val jsonString = mSharePrefUtil.getString(NINE_COOKIES)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonObject = JSONObject(jsonString)
                return Gson().fromJson(jsonObject.toString(), Skus::class.java)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(NINE_COOKIES, e.message)
                return null
            }
        }
        return null
    }

    fun getPDPAVersionInfo(): PdpaCurrentVersionResponseInfo? {
        val jsonString = mSharePrefUtil.getString(PDPA_VERSION_INFO)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonObject = JSONObject(jsonString)
                val listType = object : TypeToken<PdpaCurrentVersionResponseInfo?>() {}.type
                return Gson().fromJson(jsonObject.toString(), listType)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
                return null
            }
        }
        return null
    }

    /**
     * Re-parses the stored JSON on each call, so callers such as isAuthorized and
     * updateUserProfile see the latest saveProfile result.
     */
    fun getProfile(): UserProfileInfo? {
        val jsonString = mSharePrefUtil.getString(USER_PROFILE)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonObject = JSONObject(jsonString)
                return Gson().fromJson(jsonObject.toString(), UserProfileInfo::class.java)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
                return null
            }
        }
        return null
    }

    fun getSecondTabbarVersion(): String {
        return mSharePrefUtil.getStrings(SECOND_TABBAR_VERSION)
    }

    /**
     * When the key is empty, an empty list is written and null is returned. The next call then
     * parses the stored empty array and returns an empty list instead.
     */
    fun getShopProductList(): List<ShopProductInfo>? {
        val jsonString = mSharePrefUtil.getString(SHOP_PRODUCT_LIST)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonArray = JSONArray(jsonString)
                val listType = object : TypeToken<List<ShopProductInfo>?>() {}.type
                return Gson().fromJson(jsonArray.toString(), listType)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
                return null
            }
        } else instance.saveProductList(emptyList())
        return null
    }

    /**
     * Same pattern for variants: an empty key writes an empty list, so later reads return an empty
     * list rather than null.
     */
    fun getShopProductListVariant(): List<ShopProductDetailInfo?>? {
        val jsonString = mSharePrefUtil.getString(SHOP_PRODUCT_LIST_VARIANT)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonArray = JSONArray(jsonString)
                val listType = object : TypeToken<List<ShopProductDetailInfo?>?>() {}.type
                return Gson().fromJson(jsonArray.toString(), listType)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(USER_PROFILE, e.message)
                return null
            }
        } else instance.saveProductListVariant(emptyList())
        return null
    }

    /**
     * Missing text gives an empty list and text that is not a JSON array gives null; the null
     * check also narrows the nullable string for JSONArray.
     */
    fun getSignalRList(): List<SignalRLogInfo>? {
        val jsonString = mSharePrefUtil.getString(SIGNAL_R_LIST)
        if (jsonString == null || TextUtils.isEmpty(jsonString)) {
            return emptyList()
        }
        try {
            val jsonArray = JSONArray(jsonString)
            val listType = object : TypeToken<List<SignalRLogInfo>?>() {}.type
            return Gson().fromJson(jsonArray.toString(), listType)
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            DebugLog.info(SIGNAL_R_LIST, e.message)
            return null
        }
    }

    fun getTheaterFirstTime(): Boolean {
        return !mSharePrefUtil.getBoolean(IS_THEATER_FIRST_TIME)
    }

    fun getTheme(): String {
        return mSharePrefUtil.getStrings(THEME_NAME)
    }

    fun getThirdTabbarVersion(): String {
        return mSharePrefUtil.getStrings(THIRD_TABBAR_VERSION)
    }

    fun getTotalComment(): Long {
        return mSharePrefUtil.getLong(TOTAL_COMMENT)
    }

    /**
     * Stored gift list; with an empty key, loadUserGift starts with a no-op callback and this call
     * returns null.
     */
    fun getUserGiftList(): List<UserGiftsInfo>? {
        val jsonString = mSharePrefUtil.getString(GIFT_LIST)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonArray = JSONArray(jsonString)
                val listType = object : TypeToken<List<UserGiftsInfo>?>() {}.type
                return Gson().fromJson(jsonArray.toString(), listType)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(GIFT_LIST, e.message)
                return null
            }
        } else loadUserGift { }
        return null
    }

    /**
     * Callback is run directly when gifts are stored; otherwise it runs from loadUserGift's
     * listener, which passes an empty list on error.
     */
    fun getUserGiftListWithCallback(callback: (List<UserGiftsInfo>) -> Unit) {
        val jsonString = mSharePrefUtil.getString(GIFT_LIST)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                val jsonArray = JSONArray(jsonString)
                val listType = object : TypeToken<List<UserGiftsInfo>?>() {}.type
                callback.invoke(Gson().fromJson<List<UserGiftsInfo>>(jsonArray.toString(), listType))
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DebugLog.info(GIFT_LIST, e.message)
            }
        } else loadUserGift { objectValue -> callback.invoke(objectValue) }
    }

    /**
     * Flag written by checkAdsVersionChange on every ads fetch: true when any of the three section
     * versions differed from the stored one.
     */
    fun isAdsChangeVersion(): Boolean {
        return mSharePrefUtil.getBoolean(IS_VERSION_CHANGE)
    }

    /**
     * Signed in means a stored profile with an id above zero; for example, a profile with id 0
     * gives false. getProfile parses the stored JSON twice here.
     */
    val isAuthorized: Boolean
        get() = if (getProfile() != null) {
            getProfile()!!.id > 0
        } else false

    fun isAutoSendingCookies(): Boolean {
        return mSharePrefUtil.getBoolean(IS_AUTO_SENDING_COOKIES)
    }

    /**
     * True when any single build field matches a listed marker. An empty radio version counts only
     * when the model matches none of the exceptions below; for example, a model with no radio that
     * contains a listed entry is not reported as an emulator.
     */
    val isEmulator: Boolean
        get() = (Build.FINGERPRINT.contains("generic", false)
                || Build.FINGERPRINT.startsWith("unknown", false)
                || Build.MODEL.contains("google_sdk", false)
                || Build.MODEL.contains("Emulator", false)
                || Build.MODEL.contains("Android SDK built for x86", false)
                || Build.MANUFACTURER.contains("Genymotion", false)
                || (TextUtils.isEmpty(Build.getRadioVersion()) && !isExceptionalDevices)
                || "google_sdk" == Build.PRODUCT)

    // Device models not treated as emulators even though they report no radio version
    private val isExceptionalDevices: Boolean
        get() {
            // Matching is by substring, so short entries such as the ones ending in a dash cover
            // every model name that contains them.
            val listToCheck = listOf(
                "AGS2-W09",
                "SM-T515",
                "SM-T510",
                "Lenovo TB-X704F",
                "SM-T860",
                "SM-P615",
                "SM-P610",
                "SCM-AL09",
                "SM-T870",
                "SM-T875",
                "SM-T876B",
                "SM-",
                "BAH3-",
                "VOG-",
                "21051182G",
                "M2105K81AC",
                "9081X",
                "RMP",
                "23043RP34G"
            )
            return listToCheck.any { Build.MODEL.contains(it, false) }
        }

    /**
     * Not inverted, unlike the other first-time readers; returns exactly what
     * setCampaignRewardsInfo stored.
     */
    fun isFirstTimeCampaignRewardsInfo(): Boolean {
        return mSharePrefUtil.getBoolean(KEY_IS_FIRST_TIME_CAMPAIGN_REWARDS_INFO)
    }

    /**
     * Inverted: setIsFirstTimeMusicCard(true) makes this return false.
     */
    fun isFirstTimeMusicCard(): Boolean {
        return !mSharePrefUtil.getBoolean(IS_FIRST_TIME_MUSIC_CARD)
    }

    fun isFirstTimeRedeem(): Boolean {
        return !mSharePrefUtil.getBoolean(IS_FIRST_TIME_REDEEM)
    }

    fun isFirstTimeTheaterMirror(): Boolean {
        return !mSharePrefUtil.getBoolean(KEY_IS_FIRST_TIME_THEATER_MIRROR)
    }

    fun isHasWallet(): Boolean {
        return mSharePrefUtil.getBoolean(KEY_IS_HAS_WALLET)
    }

    fun isMeetYouMenuEnabled(): Boolean {
        return mSharePrefUtil.getBoolean(KEY_IS_MEETYOU_MENU_ENABLED)
    }

    fun isMyoAudioClose(): Boolean {
        return mSharePrefUtil.getBoolean(KEY_IS_MYO_AUDIO_CLOSE)
    }

    /**
     * Reads the audio data-send key, which setMYOAudioNotSend writes; the video pair works the
     * same way.
     */
    fun isMyoAudioNotSend(): Boolean {
        return mSharePrefUtil.getBoolean(KEY_IS_MYO_AUDIO_DATA_SEND)
    }

    fun isMyoCameraClose(): Boolean {
        return mSharePrefUtil.getBoolean(KEY_IS_MYO_CAMERA_CLOSE)
    }

    fun isMyoVideoNotSend(): Boolean {
        return mSharePrefUtil.getBoolean(KEY_IS_MYO_VIDEO_DATA_SEND)
    }

    /**
     * Decides which branch loadAdsAll takes; its key lives in the companion, and no setter for it
     * exists in this class.
     */
    val isSaveAds: Boolean
        get() = mSharePrefUtil.getBoolean(IS_SAVE_ADS)

    /**
     * Matched by substring against the device model string.
     */
    val isSecondaryScreenException: Boolean
        get() = Build.MODEL.contains("vivo V3", false)

    fun isSendGiftToComment(): Boolean {
        return mSharePrefUtil.getBoolean(IS_SEND_GIFT_TO_COMMENT)
    }

    fun isSubscription(): Boolean {
        return mSharePrefUtil.getBoolean(IS_SUBSCRIPTION)
    }

    fun isTokenXEnabled(): Boolean {
        return mSharePrefUtil.getBoolean(KEY_IS_TOKEN_X_ENABLED)
    }

    /**
     * Read through getBooleanTrue rather than getBoolean, unlike every other flag here.
     */
    fun isVideoFillScreen(): Boolean {
        return mSharePrefUtil.getBooleanTrue(IS_VIDEO_FILL_SCREEN)
    }

    /**
     * Fetches all ads sections. On success, checkAdsVersionChange always runs and replaces changed
     * sections; when isSaveAds is false, all three sections are also written again. The callback
     * then gets true and the result. Errors are dropped, so the callback never runs on failure.
     */
    fun loadAdsAll(callback: (Boolean, AdsAll) -> Unit): Disposable {
        return ClientService.instance.realPublicApi.getAds(object : IRequestListener<AdsAll> {
            override fun onComplete(result: AdsAll) {
                // Both branches replace changed or missing sections; the only difference is the
                // extra full save in the else branch.
                if (instance.isSaveAds) {
                    checkAdsVersionChange(result) {
                    }
                } else {
                    checkAdsVersionChange(result) {
                        instance.saveAdsAll(result)
                    }
                }
                callback(true, result)
            }

            override fun onError(errorInfo: ErrorInfo) {
            }
        })
    }

    /**
     * Picks one member by id from the full list. For example, with ids 3 and 7, userId 7 gives
     * member 7, and userId 9 gives a blank MemberProfile(). An error gives an empty list and so a
     * blank profile.
     */
    fun loadMemberprofiles(userId: Long, callback: (MemberProfile) -> Unit): Disposable {
        return loadMemberprofiles { memberList ->
            val memberProfiles = memberList.filter { it.id == userId }
            if (memberProfiles.isNotEmpty()) {
                callback.invoke(memberProfiles[0])
            } else {
                callback.invoke(MemberProfile())
            }
        }
    }

    /**
     * Requests gifts for the stored profile id, or 1 when there is no profile. Each listener
     * outcome runs the callback, and an error passes an empty list.
     */
    fun loadUserGift(callback: (List<UserGiftsInfo>) -> Unit): Disposable {
        return ClientService.instance.realUserAPI.getUserGift(
            getProfile()?.id ?: 1L,
            object : IRequestListener<List<UserGiftsInfo>> {
                // A cached body is used only when nothing is stored yet; otherwise the stored list
                // wins and the cached result is ignored.
                override fun onCachingBody(result: List<UserGiftsInfo>) {
                    val userGiftList = instance.getUserGiftList()
                    if (userGiftList != null) {
                        callback.invoke(userGiftList)
                    } else {
                        instance.saveGiftList(result)
                        callback.invoke(result)
                    }
                }

                // Every fetched gift is marked as a backpack item before saving, so the stored
                // list and the callback both carry the flag.
                override fun onComplete(result: List<UserGiftsInfo>) {
                    for (gift in result) {
                        gift.isBackpack = true
                    }
                    instance.saveGiftList(result)
                    callback.invoke(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(emptyList())
                }
            })
    }

    fun removeOnBlockUserUpdateListener() {
        blockUserCallback = null
    }

    /**
     * Stores the 2FA setup as Gson JSON, which get2FASetupInfo parses back.
     */
    fun save2FAInfo(info: Initial2FASetupResponseInfo) {
        mSharePrefUtil.save(TWO_FA_JSON, Gson().toJson(info))
    }

    /**
     * Writes all three sections with their versions, without touching the image folders or the
     * change flag.
     */
    fun saveAdsAll(info: AdsAll) {
        saveSplashScreenJson(info)
        saveDiscoverBannerJson(info)
        saveBalloonJson(info)
    }

    /**
     * A null badge writes nothing and returns false; otherwise the result is the save result.
     */
    fun saveBadgeInfo(badgeInfo: CurrentActiveBadge?): Boolean {
        return badgeInfo != null && mSharePrefUtil.save(BADGE_INFO, Gson().toJson(badgeInfo))
    }

    /**
     * Saves first, then notifies the listener, so a listener that reads getBlockedUserList sees
     * the new data. A null list is stored as the JSON text null and reported to the listener as an
     * empty list.
     */
    fun saveBlockedUserList(info: List<BlockedUserInfo>?): Boolean {
        val isSuccess = mSharePrefUtil.save(BLOCKED_USER_LIST, Gson().toJson(info))
        if (info == null && blockUserCallback != null) {
            blockUserCallback!!.onUpdated(emptyList())
        } else if (blockUserCallback != null) {
            blockUserCallback!!.onUpdated(info.orEmpty())
        }
        return isSuccess
    }

    fun saveChampOfTheWeekInfo(info: RankingBatchInfo) {
        mSharePrefUtil.save(CHAMP_OF_THE_WEEK_INFO, Gson().toJson(info))
    }

    fun saveGiftList(info: List<UserGiftsInfo>): Boolean {
        return mSharePrefUtil.save(GIFT_LIST, Gson().toJson(info))
    }

    /**
     * Stores the full list and two brand sublists filtered by exact brand string. The && chain
     * stops at the first failed save, so a failed full-list save leaves both sublists unwritten.
     */
    fun saveMemberList(info: List<MemberProfile>): Boolean {
        val cgm = info.filter { it.brand == "CGM48" }
        val bnk = info.filter { it.brand == "BNK48" }
        return (mSharePrefUtil.save(MEMBER_LIST, Gson().toJson(info))
                && mSharePrefUtil.save(CGM_LIST, Gson().toJson(cgm))
                && mSharePrefUtil.save(BNK_LIST, Gson().toJson(bnk)))
    }

    /**
     * Null writes nothing and returns false.
     */
    fun saveNineCookies(info: Skus?): Boolean {
        return info != null && mSharePrefUtil.save(NINE_COOKIES, Gson().toJson(info))
    }

    fun savePDPAVersionInfo(info: PdpaCurrentVersionResponseInfo) {
        mSharePrefUtil.save(PDPA_VERSION_INFO, Gson().toJson(info))
    }

    fun saveProductList(info: List<ShopProductInfo>): Boolean {
        return mSharePrefUtil.save(SHOP_PRODUCT_LIST, Gson().toJson(info))
    }

    fun saveProductListVariant(info: List<ShopProductDetailInfo?>): Boolean {
        return mSharePrefUtil.save(SHOP_PRODUCT_LIST_VARIANT, Gson().toJson(info))
    }

    /**
     * Null writes nothing and returns false, so an existing stored profile is kept.
     */
    fun saveProfile(info: UserProfileInfo?): Boolean {
        return info != null && mSharePrefUtil.save(USER_PROFILE, Gson().toJson(info))
    }

    /**
     * Same save-then-notify order as saveBlockedUserList, with null stored as JSON null and
     * reported as an empty list.
     */
    fun saveSignalRList(info: List<SignalRLogInfo>?): Boolean {
        val isSuccess = mSharePrefUtil.save(SIGNAL_R_LIST, Gson().toJson(info))
        if (info == null && signalRListCallback != null) {
            signalRListCallback!!.onUpdated(emptyList())
        } else if (signalRListCallback != null) {
            signalRListCallback!!.onUpdated(info.orEmpty())
        }
        return isSuccess
    }

    /**
     * Whatever is passed is stored as the 360 net usage flag, which get360netUsage returns
     * unchanged.
     */
    fun set360NetUsage(isFirstTime: Boolean): Boolean {
        return mSharePrefUtil.save(KEY_360_NET_USAGE, isFirstTime)
    }

    fun setAutoSendingCookies(isAuto: Boolean): Boolean {
        return mSharePrefUtil.save(IS_AUTO_SENDING_COOKIES, isAuto)
    }

    fun setBalanceCookies(balance: Long): Boolean {
        // The new balance is saved before the event goes out, so a subscriber that reads
        // getBalanceCookies during delivery sees the new value.
        val isSaved = mSharePrefUtil.save(BALANCE_COOKIES, balance)
        EventBus.getDefault().post(UpdateLocalBalance())
        return isSaved
    }

    fun setCampaignRewardsInfo(isFirstTime: Boolean): Boolean {
        return mSharePrefUtil.save(KEY_IS_FIRST_TIME_CAMPAIGN_REWARDS_INFO, isFirstTime)
    }

    fun setCommentFirstTime(isFirstTime: Boolean): Boolean {
        return mSharePrefUtil.save(IS_COMMENT_FIRST_TIME, isFirstTime)
    }

    fun setCurrentTabbar(tabBar: String): Boolean {
        return mSharePrefUtil.save(CURRENT_TAB, tabBar)
    }

    fun setFirstTabbarVersion(version: String): Boolean {
        return mSharePrefUtil.save(FIRST_TABBAR_VERSION, version)
    }

    /**
     * Stores the raw flag, and getIsFirstTime reports its inverse.
     */
    fun setFirstTime(isFirstTime: Boolean): Boolean {
        return mSharePrefUtil.save(IS_FIRSTTIME, isFirstTime)
    }

    fun setFirstTimeTabDefault(isFirstTimeTabDefault: Boolean): Boolean {
        return mSharePrefUtil.save(IS_FIRSTTIME_TAB_DEFAULT, isFirstTimeTabDefault)
    }

    fun setFourthTabbarVersion(version: String): Boolean {
        return mSharePrefUtil.save(FOURTH_TABBAR_VERSION, version)
    }

    fun setHasWallet(isHasWallet: Boolean): Boolean {
        return mSharePrefUtil.save(KEY_IS_HAS_WALLET, isHasWallet)
    }

    fun setIcon(iconName: String): Boolean {
        return mSharePrefUtil.save(ICON_NAME, iconName)
    }

    fun setIsFirstTimeMusicCard(isFirstTimeMusicCard: Boolean): Boolean {
        return mSharePrefUtil.save(IS_FIRST_TIME_MUSIC_CARD, isFirstTimeMusicCard)
    }

    fun setIsFirstTimeRedeem(isFirstTimeRedeem: Boolean): Boolean {
        return mSharePrefUtil.save(IS_FIRST_TIME_REDEEM, isFirstTimeRedeem)
    }

    fun setIsSubscription(isSubscription: Boolean): Boolean {
        return mSharePrefUtil.save(IS_SUBSCRIPTION, isSubscription)
    }

    fun setMYOAudioClose(isClose: Boolean): Boolean {
        return mSharePrefUtil.save(KEY_IS_MYO_AUDIO_CLOSE, isClose)
    }

    /**
     * Writes the audio data-send key that isMyoAudioNotSend reads; setMYOVideoNotSend is the video
     * counterpart.
     */
    fun setMYOAudioNotSend(isSend: Boolean): Boolean {
        return mSharePrefUtil.save(KEY_IS_MYO_AUDIO_DATA_SEND, isSend)
    }

    fun setMYOCameraClose(isClose: Boolean): Boolean {
        return mSharePrefUtil.save(KEY_IS_MYO_CAMERA_CLOSE, isClose)
    }

    fun setMYOVideoNotSend(isSend: Boolean): Boolean {
        return mSharePrefUtil.save(KEY_IS_MYO_VIDEO_DATA_SEND, isSend)
    }

    fun setMapTheme(themeId: Int): Boolean {
        return mSharePrefUtil.save(MAP_THEME, themeId)
    }

    fun setMeetYouMenuEnabled(isEnabled: Boolean): Boolean {
        return mSharePrefUtil.save(KEY_IS_MEETYOU_MENU_ENABLED, isEnabled)
    }

    /**
     * Replaces any earlier listener; removeOnBlockUserUpdateListener clears it.
     */
    fun setOnBlockUserUpdateListener(callback: OnUpdateListener<List<BlockedUserInfo>>) {
        this.blockUserCallback = callback
    }

    fun setOnSignalRUpdateListener(callback: OnUpdateListener<List<SignalRLogInfo>>) {
        this.signalRListCallback = callback
    }

    fun setSecondTabbarVersion(version: String): Boolean {
        return mSharePrefUtil.save(SECOND_TABBAR_VERSION, version)
    }

    fun setSendGiftToComment(isGift: Boolean): Boolean {
        return mSharePrefUtil.save(IS_SEND_GIFT_TO_COMMENT, isGift)
    }

    fun setTheaterFirstTime(isFirstTime: Boolean): Boolean {
        return mSharePrefUtil.save(IS_THEATER_FIRST_TIME, isFirstTime)
    }

    fun setTheaterMirror(isFirstTime: Boolean): Boolean {
        return mSharePrefUtil.save(KEY_IS_FIRST_TIME_THEATER_MIRROR, isFirstTime)
    }

    fun setTheme(themeName: String): Boolean {
        return mSharePrefUtil.save(THEME_NAME, themeName)
    }

    fun setThirdTabbarVersion(version: String): Boolean {
        return mSharePrefUtil.save(THIRD_TABBAR_VERSION, version)
    }

    fun setTokenXEnabled(isEnabled: Boolean): Boolean {
        return mSharePrefUtil.save(KEY_IS_TOKEN_X_ENABLED, isEnabled)
    }

    fun setTotalComment(totalComment: Long): Boolean {
        return mSharePrefUtil.save(TOTAL_COMMENT, totalComment)
    }

    fun setUnregisNotiCallBack(acallback: OnUnregisNotiCallback) {
        this.acallBack = acallback
    }

    fun setVideoFillScreen(isFillScreen: Boolean): Boolean {
        return mSharePrefUtil.save(IS_VIDEO_FILL_SCREEN, isFillScreen)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start the sign-in screen from a non-Activity context such
     * as the application context.
     */
    fun signIn(context: Context) {
        val intent = Intent(context, SigninActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Refreshes the profile without a result callback; the returned Disposable is dropped.
     */
    fun updateUserProfile() {
        updateUserProfile(null)
    }

    /**
     * For each of the three section types, a section counts as updated when its server version
     * differs from the stored one. Updated or missing sections have their JSON, version and image
     * folder removed and are then saved again. For example, a stored splash version 3 against a
     * server version 4 clears and re-saves the splash section and sets the change flag.
     */
    private fun checkAdsVersionChange(result: AdsAll, callback: (Boolean) -> Unit) {
        // Only the first section of each type is used; if sections is null, all three lookups are
        // null.
        val splashScreenSection = result.sections?.firstOrNull { it.type == "splash-screen" }
        val discoverBannerSection = result.sections?.firstOrNull { it.type == "discover-banner" }
        val ballonSection = result.sections?.firstOrNull { it.type == "member-live-balloon" }

        var isSplashScreenSectionUpdated = false
        var isDiscoverBannerSectionUpdated = false
        var isBalloonSectionUpdated = false

        // A missing section compares as null, so it counts as updated whenever a version string is
        // stored.
        if (mSharePrefUtil.getString(ADS_SPLASH_SCREEN_VERSION) != splashScreenSection?.version) {
            isSplashScreenSectionUpdated = true
        }

        if (mSharePrefUtil.getString(ADS_DISCOVER_BANNER_VERSION) != discoverBannerSection?.version) {
            isDiscoverBannerSectionUpdated = true
        }

        if (mSharePrefUtil.getString(ADS_BALLOON_VERSION) != ballonSection?.version) {
            isBalloonSectionUpdated = true
        }

        // A missing section is also replaced, which stores the JSON text null and clears its
        // images.
        if (isSplashScreenSectionUpdated || splashScreenSection == null) {
            mSharePrefUtil.delete(ADS_SPLASH_SCREEN_JSON)
            mSharePrefUtil.delete(ADS_SPLASH_SCREEN_VERSION)
            // Cached images live in a private app folder named per section type.
            deleteImageFromDir("splash-screen-file-name")
            saveSplashScreenJson(result)
        }

        if (isDiscoverBannerSectionUpdated || discoverBannerSection == null) {
            mSharePrefUtil.delete(ADS_DISCOVER_BANNER_JSON)
            mSharePrefUtil.delete(ADS_DISCOVER_BANNER_VERSION)
            deleteImageFromDir("discover-banner-file-name")
            saveDiscoverBannerJson(result)
        }

        if (isBalloonSectionUpdated || ballonSection == null) {
            mSharePrefUtil.delete(ADS_BALLOON_JSON)
            mSharePrefUtil.delete(ADS_BALLOON_VERSION)
            deleteImageFromDir("live-balloon-file-name")
            saveBalloonJson(result)
        }

        // The flag is rewritten on every fetch, so it reflects only the latest comparison.
        if (isSplashScreenSectionUpdated || isDiscoverBannerSectionUpdated || isBalloonSectionUpdated) {
            mSharePrefUtil.save(IS_VERSION_CHANGE, true)
        } else {
            mSharePrefUtil.save(IS_VERSION_CHANGE, false)
        }

        // The callback always gets true, whatever changed.
        callback.invoke(true)
    }

    private fun checkTabBarIconChange(
        tabbarList: TabBarIconUrlListInfo,
        callback: (Boolean) -> Unit
    ) {
    }

    /**
     * getDir creates the folder if it does not exist, and its path is then passed to
     * deleteFileFromDir.
     */
    private fun deleteImageFromDir(fileName: String) {
        val dir = ContextWrapper(mContext).getDir(fileName, Context.MODE_PRIVATE)
        dir.path.deleteFileFromDir()
    }

    /**
     * Stores the first balloon section and its version as a pair; a missing section is stored as
     * the JSON text null.
     */
    private fun saveBalloonJson(info: AdsAll) {
        val ballonSection = info.sections?.firstOrNull { it.type == "member-live-balloon" }
        mSharePrefUtil.save(ADS_BALLOON_JSON, Gson().toJson(ballonSection))
        mSharePrefUtil.save(ADS_BALLOON_VERSION, ballonSection?.version)
    }

    private fun saveDiscoverBannerJson(info: AdsAll) {
        val discoverBannerSection = info.sections?.firstOrNull { it.type == "discover-banner" }
        mSharePrefUtil.save(ADS_DISCOVER_BANNER_JSON, Gson().toJson(discoverBannerSection))
        mSharePrefUtil.save(ADS_DISCOVER_BANNER_VERSION, discoverBannerSection?.version)
    }

    private fun saveSplashScreenJson(info: AdsAll) {
        val splashScreenSection = info.sections?.firstOrNull { it.type == "splash-screen" }
        mSharePrefUtil.save(ADS_SPLASH_SCREEN_JSON, Gson().toJson(splashScreenSection))
        mSharePrefUtil.save(ADS_SPLASH_SCREEN_VERSION, splashScreenSection?.version)
    }

    /**
     * initial must run before any access to instance, INSTANCE or the getters, because reading an
     * unset lateinit property throws UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * The getter is synchronized, but initial assigns a new instance on every call, so each
         * call replaces the shared one.
         */
        @get:Synchronized
        lateinit var INSTANCE: UserManager
            private set

        val instance: UserManager
            get() = INSTANCE

        /**
         * Distinct JVM names keep these Java-callable accessors from clashing with the generated
         * getter of INSTANCE.
         */
        @JvmName("instanceOf") fun getInstance(): UserManager = INSTANCE
        @JvmName("instanceOfUpper") fun getINSTANCE(): UserManager = INSTANCE

        /**
         * Preference keys shared outside the class; IS_SAVE_ADS and IS_VERSION_CHANGE are also
         * read and written by the ads code above.
         */
        val IS_SAVE_ADS = "is-save-ads"
        val IS_VERSION_CHANGE = "is-version-change"
        val ADS_VERSION = "version"
        val SIGN_IN_REQ_CODE = 286
        fun initial(context: Context) {
            INSTANCE = UserManager(context)
        }
    }

    // The same values in the forms that callers use: properties for the getters above, and
    // functions for the properties. The JVM names keep them apart from the members they stand for.
    val adsBalloon: AdsSections? @JvmName("adsBalloonValue") get() = getAdsBalloon()
    val adsDiscoverBanner: AdsSections? @JvmName("adsDiscoverBannerValue") get() = getAdsDiscoverBanner()
    val adsSplashScreen: AdsSections? @JvmName("adsSplashScreenValue") get() = getAdsSplashScreen()
    val badgeInfo: CurrentActiveBadge? @JvmName("badgeInfoValue") get() = getBadgeInfo()
    val blockedUserList: List<BlockedUserInfo>? @JvmName("blockedUserListValue") get() = getBlockedUserList()
    val cgmList: List<MemberProfile>? @JvmName("cgmListValue") get() = getCGMList()
    /**
     * Alias for bNKList, so it too may start a member load and return null.
     */
    val bnkList: List<MemberProfile>? @JvmName("bnkListValue") get() = bNKList
    val champOfTheWeekInfo: RankingBatchInfo? @JvmName("champOfTheWeekInfoValue") get() = getChampOfTheWeekInfo()
    var commentFirstTime: Boolean @JvmName("commentFirstTimeValue") get() = getCommentFirstTime()
        @JvmName("commentFirstTimeAssign") set(value) { setCommentFirstTime(value) }
    var currentTabbar: String @JvmName("currentTabbarValue") get() = getCurrentTabbar()
        @JvmName("currentTabbarAssign") set(value) { setCurrentTabbar(value) }
    var firstTabbarVersion: String @JvmName("firstTabbarVersionValue") get() = getFirstTabbarVersion()
        @JvmName("firstTabbarVersionAssign") set(value) { setFirstTabbarVersion(value) }
    var secondTabbarVersion: String @JvmName("secondTabbarVersionValue") get() = getSecondTabbarVersion()
        @JvmName("secondTabbarVersionAssign") set(value) { setSecondTabbarVersion(value) }
    var thirdTabbarVersion: String @JvmName("thirdTabbarVersionValue") get() = getThirdTabbarVersion()
        @JvmName("thirdTabbarVersionAssign") set(value) { setThirdTabbarVersion(value) }
    var fourthTabbarVersion: String @JvmName("fourthTabbarVersionValue") get() = getFourthTabbarVersion()
        @JvmName("fourthTabbarVersionAssign") set(value) { setFourthTabbarVersion(value) }
    var icon: String @JvmName("iconValue") get() = getIcon()
        @JvmName("iconAssign") set(value) { setIcon(value) }
    /**
     * Carries the inversion from getIsFirstTime: true until setFirstTime(true) has been stored.
     */
    val isFirstTime: Boolean @JvmName("isFirstTimeValue") get() = getIsFirstTime()
    val isFirstTimeTabDefault: Boolean @JvmName("isFirstTimeTabDefaultValue") get() = getIsFirstTimeTabDefault()
    val isAdsChangeVersion: Boolean @JvmName("isAdsChangeVersionValue") get() = isAdsChangeVersion()
    val isAutoSendingCookies: Boolean @JvmName("isAutoSendingCookiesValue") get() = isAutoSendingCookies()
    val isFirstTimeTheaterMirror: Boolean @JvmName("isFirstTimeTheaterMirrorValue") get() = isFirstTimeTheaterMirror()
    var isMeetYouMenuEnabled: Boolean @JvmName("isMeetYouMenuEnabledValue") get() = isMeetYouMenuEnabled()
        @JvmName("isMeetYouMenuEnabledAssign") set(value) { setMeetYouMenuEnabled(value) }
    val isMyoAudioClose: Boolean @JvmName("isMyoAudioCloseValue") get() = isMyoAudioClose()
    val isMyoAudioNotSend: Boolean @JvmName("isMyoAudioNotSendValue") get() = isMyoAudioNotSend()
    val isMyoCameraClose: Boolean @JvmName("isMyoCameraCloseValue") get() = isMyoCameraClose()
    val isMyoVideoNotSend: Boolean @JvmName("isMyoVideoNotSendValue") get() = isMyoVideoNotSend()
    var isSendGiftToComment: Boolean @JvmName("isSendGiftToCommentValue") get() = isSendGiftToComment()
        @JvmName("isSendGiftToCommentAssign") set(value) { setSendGiftToComment(value) }
    var isTokenXEnabled: Boolean @JvmName("isTokenXEnabledValue") get() = isTokenXEnabled()
        @JvmName("isTokenXEnabledAssign") set(value) { setTokenXEnabled(value) }
    val isVideoFillScreen: Boolean @JvmName("isVideoFillScreenValue") get() = isVideoFillScreen()
    val mapTheme: Int @JvmName("mapThemeValue") get() = getMapTheme()
    val ninecookies: Skus? @JvmName("ninecookiesValue") get() = getNinecookies()
    val pdpaVersionInfo: PdpaCurrentVersionResponseInfo? @JvmName("pdpaVersionInfoValue") get() = getPDPAVersionInfo()
    val profile: UserProfileInfo? @JvmName("profileValue") get() = getProfile()
    val userGiftList: List<UserGiftsInfo>? @JvmName("userGiftListValue") get() = getUserGiftList()
    val shopProductListVariant: List<ShopProductDetailInfo?>? @JvmName("shopProductListVariantValue") get() = getShopProductListVariant()
    val theaterFirstTime: Boolean @JvmName("theaterFirstTimeValue") get() = getTheaterFirstTime()
    var theme: String @JvmName("themeValue") get() = getTheme()
        @JvmName("themeAssign") set(value) { setTheme(value) }
    /**
     * Assigning goes through setBalanceCookies, so each assignment also posts UpdateLocalBalance.
     */
    var balanceCookies: Long @JvmName("balanceCookiesValue") get() = getBalanceCookies()
        @JvmName("balanceCookiesAssign") set(value) { setBalanceCookies(value) }
    var totalComment: Long @JvmName("totalCommentValue") get() = getTotalComment()
        @JvmName("totalCommentAssign") set(value) { setTotalComment(value) }
    /**
     * Same stored flag as isSendGiftToComment, under a second name.
     */
    var sendGiftToComment: Boolean @JvmName("sendGiftToCommentValue") get() = isSendGiftToComment()
        @JvmName("sendGiftToCommentAssign") set(value) { setSendGiftToComment(value) }
    /**
     * Function forms of properties, named apart on the JVM so they do not clash with the property
     * getters.
     */
    @JvmName("getMemberListOf") fun getMemberList(): List<MemberProfile>? = memberList
    @JvmName("getBNKListOf") fun getBNKList(): List<MemberProfile>? = bNKList
    @JvmName("isAuthorizedOf") fun isAuthorized(): Boolean = isAuthorized
    @JvmName("isEmulatorOf") fun isEmulator(): Boolean = isEmulator
    @JvmName("isSecondaryScreenExceptionOf") fun isSecondaryScreenException(): Boolean = isSecondaryScreenException
    @JvmName("getAcallBackOf") fun getAcallBack(): OnUnregisNotiCallback? = acallBack

    fun callSignoutService(refreshToken: String) {
    }

    /**
     * Runs only when isAuthorized is true; otherwise it returns null and the callback is not
     * invoked. On success, the profile is saved before the callback and the crash and analytics
     * ids are set afterwards.
     */
    fun updateUserProfile(callback: ActionCallback<UserProfileInfo>?): Disposable? {
        return if (isAuthorized) {
            ClientService.instance.realUserAPI.getUserProfile(
                instance.getProfile()!!.id,
                object : IRequestListener<UserProfileInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        if (callback != null) callback.onFailed(errorInfo.message)
                    }

                    override fun onComplete(result: UserProfileInfo) {
                        saveProfile(result)
                        if (callback != null) callback.onSuccess(result)
                        // The id is read back from the freshly saved profile; with no stored
                        // profile the text would be the string null.
                        FirebaseCrashlytics.getInstance().setUserId(
                            instance.getProfile()?.id
                                .toString()
                        )
                        FirebaseAnalytics.getInstance(mContext).setUserProperty(
                            "bnk_user_id",
                            instance.getProfile()?.id.toString()
                        )
                    }
                }
            )
        } else null
    }

    /**
     * Loads all members. A cached body is used only when no member list is stored; a completed
     * response always overwrites the stored lists; an error passes an empty list. If the request
     * layer reports both a cached and a completed body, the callback runs once for each.
     */
    fun loadMemberprofiles(callback: (List<MemberProfile>) -> Unit): Disposable {
        return ClientService.instance.realPublicApi.getAllMembers(object : IRequestListener<List<MemberProfile>> {
            override fun onCachingBody(result: List<MemberProfile>) {
                // The local name hides the memberList property, but it is read through instance,
                // so it holds the stored list or null.
                val memberList: List<MemberProfile>? = instance.memberList
                if (memberList != null) {
                    callback.invoke(memberList)
                } else {
                    instance.saveMemberList(result)
                    callback.invoke(result)
                }
            }

            // Saving before the callback means the callback and any later getter see the same
            // lists.
            override fun onComplete(result: List<MemberProfile>) {
                instance.saveMemberList(result)
                callback.invoke(result)
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(emptyList())
            }
        })
    }
}
