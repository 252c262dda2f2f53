package com.melnevex.core.bnkcore.flow.live.fragments

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.ads.BalloonAdsMoving
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.FetchFloatMessageController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.controller.BalloonOtherObject
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.live.models.GiftReceiveInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveInfoData
import com.melnevex.core.bnkcore.flow.live.models.RequestGiftInfo
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreService
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.views.ChatView

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.res.LayoutIds
import app.res.ResourceIdTable

import app.ui.binding.FeedItemBinding

/**
 * Runs float-message ("balloon") chat for a live stream: loads the balloon catalogue, sends the
 * user's own float messages through SignalR, and animates incoming balloons and ad balloons over
 * binding.floatChatviewLayout.
 */
class MainLivePlayerFragment : BNKFragment(),
    SignalREventCallback,
    NetworkConnectionReceiver.OnConnectionListener,
    OnUpdateListener,
    KeyboardUtils.SoftKeyboardToggleListener,
    BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    private lateinit var binding: FeedItemBinding
    private var networkReceiver = NetworkConnectionReceiver()
    private var listAllBalloon: List<GiftFloatMessageLiveInfo> = emptyList()
    private var listFloatMessageInfo: List<GiftFloatMessageLiveInfo>? =
        emptyList()
    private var listFloatMessageInfoById: List<GiftFloatMessageLiveInfo>? =
        emptyList()

    private var liveModelInfo: LiveInfoData? = null
    private var mChatView: ChatView? = null
    private lateinit var livePlayerModel: LivePlayerModel
    private lateinit var signalRServicce: SignalRForDotNetCoreService
    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null

    private var isOshi = false

    /**
     * Kept in the companion object, so every instance of this fragment shares one rank and
     * badgeId, and they outlive a recreated fragment; -1 means not set.
     */
    companion object {
        private var rank = -1L
        private var badgeId = -1L
    }

    private var balloonAdapter: BalloonAdapter? = null
    private var requestFloatMessageInfo: RequestGiftInfo? = null

    private val floatMessageFetching = FetchFloatMessageController()
    private var canSendMessage = true
    /**
     * Stores the server's RequestGiftInfo in requestFloatMessageInfo before calling back, so
     * callers read it from that field. On failure the callback gets (false, false, 0, 0, error)
     * and the field keeps its previous value. userId!! throws while userId is null.
     */
    private fun requestFloatMessage(
        message: String,
        giftSkuId: Long,
        pricePerUnit: Long,
        isVip: Boolean,
        callback: (Boolean, Boolean, Long, Long, ErrorInfo?) -> Unit
    ) {
        ClientService.instance.streamingApi.floatMessageInit(
            userId!!,
            livePlayerModel.liveId.toLong(),
            message,
            giftSkuId,
            pricePerUnit,
            object : IRequestListener<RequestGiftInfo> {
                override fun onComplete(result: RequestGiftInfo) {
                    requestFloatMessageInfo = result
                    callback.invoke(true, isVip, giftSkuId, pricePerUnit, null)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, false, 0L, 0L, errorInfo)
                }
            }
        )
    }

    /**
     * The level-2 VIP frame and badge are updated only when the gift comes from the signed-in
     * profile; the level-1 views are updated for every gift. A badge is hidden (id "0", false)
     * when isShowBadge is 0 or badgeId is -1. Always returns true.
     */
    private fun onMyGiftSend(it: GiftReceiveInfo?): Boolean = run {
        if (it?.appUserId == UserManager.INSTANCE.getProfile()?.appUserId
        ) {
            if (it.isShowBadge == 0 || it.badgeId == -1L) {
                adsImageLiveVipBadgeLv2.setBadgeId(
                    emptyList<BadgeLvModel>(),
                    "0",
                    false
                )
            } else
                it.badgeId?.let {
                    adsImageLiveVipBadgeLv2.setBadgeId(
                        emptyList<BadgeLvModel>(),
                        it.toString(),
                        true
                    )
                }
            adsSimpleDraweeViewLiveVipLv2.setFrameId(
                emptyList<AppUserPremiumAvatarModel>(),
                it.frameId.toString()
            )
            adsSimpleDraweeViewLiveVipLv2.visibility = View.VISIBLE
            adsImageLiveVipBadgeLv2.visibility = View.VISIBLE
        }

        if (it?.isShowBadge == 0 || it?.badgeId == -1L) {
            adsImageBadgeLv1.setBadgeId(
                emptyList<BadgeLvModel>(),
                "0",
                false
            )
        } else
            it?.badgeId?.let {
                adsImageBadgeLv1.setBadgeId(
                    emptyList<BadgeLvModel>(),
                    it.toString(),
                    true
                )
            }

        liveVipLv1.setFrameId(
            emptyList<AppUserPremiumAvatarModel>(),
            it?.frameId.toString()
        )
        // With no gift info the avatar is loaded for user id 0 and a null URL.
        avatarLiveLv1.loadAvatar(
            it?.appUserId ?: 0,
            it?.avatarURL, false
        )
        adsImageBadgeLv1.visibility = View.VISIBLE
        true
    }

    /**
     * Rank 1, 2 and 3 each get their own header image; rank 4 to 7 shows liveVipUnderThird; rank
     * 0, -1 or 8 and above shows the premium border only when a badge is set. The badge animation
     * depends on badgeId alone, not on rank.
     */
    private fun setBorderAndBadge(
        current: GiftReceiveInfo,
        liveBadgePremium: LottieAnimationView?,
        liveImgBorderPremium: SimpleDraweeView?,
        liveVipProfile: AppCompatImageView?,
        liveVipUnderThird: View
    ) {
        when {
            current.rankNo == 1L -> {
                liveVipUnderThird.visibility = View.GONE
                liveImgBorderPremium?.visibility = View.GONE
                liveVipProfile?.visibility = View.VISIBLE
                liveVipProfile?.setImageResource(ResourceIdTable.header_1)
            }
            current.rankNo == 2L -> {
                liveVipUnderThird.visibility = View.GONE
                liveImgBorderPremium?.visibility = View.GONE
                liveVipProfile?.visibility = View.VISIBLE
                liveVipProfile?.setImageResource(ResourceIdTable.header_2)
            }
            current.rankNo == 3L -> {
                liveVipUnderThird.visibility = View.GONE
                liveImgBorderPremium?.visibility = View.GONE
                liveVipProfile?.visibility = View.VISIBLE
                liveVipProfile?.setImageResource(ResourceIdTable.header_3)
            }
            // Reached only when rank is not 1 to 3; a null rankNo throws here.
            current.rankNo!! < 8L && current.rankNo != -1L && current.rankNo != 0L -> {
                liveVipUnderThird.visibility = View.VISIBLE
                liveImgBorderPremium?.visibility = View.GONE
                liveVipProfile?.visibility = View.GONE
            }
            else -> {
                liveVipProfile?.visibility = View.GONE
                liveVipUnderThird.visibility = View.GONE
                if (current.badgeId != null && current.badgeId != -1L) {
                    liveImgBorderPremium?.visibility = View.VISIBLE
                } else {
                    liveImgBorderPremium?.visibility = View.GONE
                }
            }
        }

        if (current.badgeId != null && current.badgeId != -1L) {
            liveBadgePremium?.visibility = View.VISIBLE
        } else {
            liveBadgePremium?.visibility = View.GONE
        }
    }

    private var userId: Long? = null
    private var mUserId = 0L
    /**
     * Sends only when the user is signed in, no cooldown is running (canSendMessage) and the text
     * is not empty.
     */
    private fun setupSendMessageButton() {
        chatSendMessageButton.setOnClickListener {
            if (UserManager.INSTANCE.isAuthorized()) {
                if (canSendMessage && messageChatEditText.length() > 0) {
                    messageChatEditText.clearFocus()
                    KeyboardUtils.hideKeyboard(requireActivity())
                    var userUId = ClientService.instance.userID
                    // ClientService reports 0 when it has no id; the profile id is used instead,
                    // and 0 again if there is no profile.
                    if (userUId == 0L) {
                        userUId = UserManager.INSTANCE.getProfile()?.appUserId ?: 0
                    }

                    requestFloatMessage(
                        messageChatEditText.text.toString(),
                        livePlayerModel.giftSkuId,
                        livePlayerModel.giftPricePerUnit,
                        isVip!!
                    ) { _, _, giftSkuId, giftPrice, _ ->
                        requestFloatMessageInfo?.let {
                            // Must be read before the box is cleared below, or an empty message
                            // would be sent.
                            val message = this.messageChatEditText.text.toString()
                            val requestId = it.requestId.toLong()
                            val messageCount = it.messageCount.toLong()
                            // Blocks further sends until onTimerFinished turns this back on.
                            canSendMessage = false
                            val currentChannelName = requestFloatMessageInfo?.currentTokenName
                            // An unset rank (-1) is sent as 0, and a missing token name as an
                            // empty string.
                            signalRServicce.sendLiveFloatMessage(
                                message, requestId,
                                messageCount,
                                userUId,
                                badgeId.takeIf { it !in listOf(-1, 0) } ?: 0L,
                                rank.takeIf { it != -1L } ?: 0L,
                                livePlayerModel.liveId,
                                giftSkuId,
                                giftPrice,
                                currentChannelName ?: ""
                            )
                            chatController?.setCanSendMessage(false)

                            messageChatEditText.setText("")
                            val bundleFirebase = Bundle().apply {
                                // When joined through a share, the second putString replaces
                                // stream_id with normalLiveId.
                                var streamId = livePlayerModel.liveId.toString()
                                putString("stream_id", streamId)
                                if (livePlayerModel.mode == LiveMode.JOIN_VIA_SHARE) {
                                    putString("stream_id", livePlayerModel.normalLiveId)
                                }
                                putString("message_type", MessageType.FLOAT_MESSAGE.type)
                                putString("type", StreamType.MEMBER_STREAMING_LIVE.type)
                            }
                            FirebaseAnalytics.getInstance(requireContext())
                                .logEvent(BNKFirebaseLogEvents.SEND_MESSAGE_LIVE, bundleFirebase)
                        }
                    }
                }
            }
        }
        messageChatEditText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Runs on lifecycleScope, so the delayed hide of the follow and closed banners is
                // cancelled if the fragment's lifecycle ends within the 1000 ms.
                lifecycleScope.launch {
                    delay(1000)
                    reactiveChannelFollow.visibility = View.GONE
                    reactiveChannelAlreadyClosed.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null response leaves both lists empty rather than null, and still reports success.
     */
    private fun getFloatMessageInfo(callback: (Boolean, String?) -> Unit) {
        disposables.add(
            ClientService.instance.streamingApi.getFloatMessageInfo(
                object : IRequestListener<GiftMessageInfoResponse> {
                    override fun onComplete(isSuccess: GiftMessageInfoResponse?) {
                        listFloatMessageInfo =
                            isSuccess?.info ?: emptyList()
                        listFloatMessageInfoById =
                            isSuccess?.infoById
                                ?: emptyList()

                        callback.invoke(true, null)
                    }

                    override fun onError(errorInfo: ErrorInfo?) {
                        callback.invoke(false, errorInfo?.description)
                    }
                }
            )
        )
    }

    /**
     * Replaces listFloatMessageInfo when the result has items. On a null or empty result the
     * callback is never called, so anything chained after it does not run.
     */
    private fun getMemberBalloon(callback: (Boolean, String?) -> Unit) {
        disposables.add(
            ClientService.instance.realUserAPI.getMemberBalloon(object : IRequestListener<List<GiftFloatMessageLiveInfo>> {
                override fun onComplete(result: List<GiftFloatMessageLiveInfo>?) {
                    if (result?.isNotEmpty() == true) {
                        listFloatMessageInfo = result
                        callback.invoke(true, null)
                    }
                }

                override fun onError(errorInfo: ErrorInfo?) {
                    callback.invoke(false, errorInfo?.description)
                }
            })

        )
    }

    /**
     * Downloads the images of [listAllBalloon] and reports the result to [callback].
     **/
    private fun downloadDefaultBalloon(callback: (Boolean) -> Unit) {
        signalRServicce.downloadFloatMessageImages(listAllBalloon, null, callback)
    }

    /**
     * Keeps only the balloons of [listAllBalloon] that the user can use.
     * [listAllBalloon] is filled by [saveAllBalloonImage].
     */
    private fun filterBalloonUseAble(
        listAllBalloon: List<GiftFloatMessageLiveInfo>,
        callback: (List<GiftFloatMessageLiveInfo>?, Boolean) -> Unit
    ) {
        disposables.add(
            ClientService.instance.streamingApi.getUseableFloatMessage(
                object :
                    IRequestListener<ResponseEx<List<BalloonMessage>>> {
                    override fun onComplete(result: ResponseEx<List<BalloonMessage>>?) {
                        result?.let {
                            if (it.isSuccess) {
                                // An empty usable list counts as success with nothing to show.
                                if (result.result.isNullOrEmpty()) callback.invoke(
                                    emptyList(),
                                    true
                                ) else {
                                    // Output follows the order of the server's usable list. A
                                    // balloon is added once for every usable entry with its
                                    // giftSkuId, and balloons with no match are dropped.
                                    val messageList =
                                        ArrayList<GiftFloatMessageLiveInfo>(listAllBalloon.size)
                                    result.result.forEach {
                                        for (balloon in listAllBalloon) {
                                            if (it.giftSkuId == balloon.giftSkuId) {
                                                messageList.add(balloon)
                                            }
                                        }
                                    }
                                    callback.invoke(messageList, true)
                                }
                            } else callback.invoke(
                                emptyList(),
                                false
                            )
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo?) {
                        callback.invoke(
                            emptyList(),
                            false
                        )
                    }
                }
            )
        )
    }

    /**
     * The steps run strictly in order: info, then member balloons, then merge, download, filter
     * and fill the adapter. Each step starts only from the previous step's callback. The success
     * flag of the first call is ignored.
     */
    private fun saveAllBalloonImage() {
        getFloatMessageInfo { _, message ->
            getMemberBalloon { isSuccess, s ->
                if (isSuccess) {
                    // The !! cannot throw here, because both lists are only ever given non-null
                    // values. infoById entries come first in the merged list.
                    listAllBalloon = listFloatMessageInfoById!! + listFloatMessageInfo!!
                    downloadDefaultBalloon { isDownloaded ->
                        if (isDownloaded) {
                            filterBalloonUseAble(listAllBalloon) { list, _ ->
                                balloonAdapter?.setInfo(list ?: emptyList())
                                balloonAdapter?.setBalloonOnClickListener(this@MainLivePlayerFragment)
                                balloonAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    private val isFirstAdsFinished = 0
    private val isTimeToPrepareFirstAds = 0
    private val isTimeToBalloonFirstAds = 0
    private val isAdsFinished = 0
    private val isTimeToPrepareAds = 0
    private val isTimeToBalloonAds = 0

    private var balloons = mutableListOf<BalloonOtherObject>()
    private var balloonsAds = mutableListOf<BalloonAdsMoving>()
    private var isFirstAds = false
    private var haveBalloonAds: Boolean? = false
    private var temp = 0

    /**
     * Shows at most one incoming balloon per call. Nothing is shown when the sender is blocked,
     * when no message is queued, or when the fragment is detached.
     */
    private fun onSendMessageBalloon() {
        val message = floatMessageFetching.getMessage()
        val senderID = message?.userId ?: 0L
        if (!isBlockedUser(senderID)) {
            if (message != null && context != null) {
                val balloonLayout =
                    View.inflate(context, LayoutIds.item_balloon_message, null)
                // Missing rank and badge become -1 (unset), matching the meaning of -1 in rank and
                // badgeId above. Other missing ids and counts become 0, and a missing name becomes
                // "".
                val balloonObject = BalloonOtherObject(
                    balloonLayout,
                    binding.floatChatviewLayout,
                    message.id ?: 0L,

                    message.userId ?: 0L,
                    message.displayname ?: "",
                    message.displayImageUrl,

                    message.message,
                    message.messageCount ?: 0,

                    message.giftSkuId ?: 0L,
                    message.rank ?: -1L,

                    message.badgeId ?: -1L,
                )
                balloons.add(balloonObject)
                balloonObject.playAnimation()
            }
        }

    }

    private fun onSendAdsBalloon() {
        if (!isDestroyedView() && context != null) {
            val cw = ContextWrapper(context)
            // getDir creates the private directory if it is absent. An ad balloon is shown only
            // when files are already stored there. listFiles()!! throws if the directory cannot be
            // listed.
            val directory = cw.getDir("live-balloon-file-name", Context.MODE_PRIVATE).listFiles()!!
            if (directory.isNotEmpty()) {
                val balloonAdsLayout =
                    View.inflate(context, LayoutIds.item_ads_moving, null)
                val balloonAdsObject =
                    BalloonAdsMoving(
                        balloonAdsLayout,
                        binding.floatChatviewLayout
                    )
                balloonsAds.add(balloonAdsObject)
                balloonAdsObject.playAnimation()
            }
        }

    }

    /**work for balloon message and balloon ads*/
    private fun onSendFirstBalloonAds() {
        if (temp == isFirstAdsFinished) {
            temp = 0
            isFirstAds = false
        }
        if (haveBalloonAds!!) {
            when {
                temp <= isTimeToPrepareFirstAds -> {
                    onSendMessageBalloon()
                }
                temp == isTimeToBalloonFirstAds -> {
                    onSendAdsBalloon()
                }
            }
        } else {
            onSendMessageBalloon()
        }
    }

    private fun onSendBalloonAds() {
        if (temp == isAdsFinished) temp = 0
        if (haveBalloonAds!!) {
            when {
                temp <= isTimeToPrepareAds -> {
                    onSendMessageBalloon()
                }
                temp == isTimeToBalloonAds -> {
                    onSendAdsBalloon()
                }
            }
        } else {
            onSendMessageBalloon()
        }
    }

    private fun onTrackFirebase() {
        // On API 31 and later the name is built as "<displayName>_<BRAND> <MODEL>", with the brand
        // upper-cased. On older versions the Bluetooth adapter name is used, or "" when the device
        // has no adapter.
        val deviceName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            "${UserManager.INSTANCE.getProfile()?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_CONNECT")
                bluetoothAdapter.name
            } else {
                ""
            }
        }
        val deviceId = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
        val bundleFirebase = Bundle().apply {
            putString("id", liveModelInfo?.id?.toString())
            putString("device_name", deviceName)
            putString("device_id", deviceId)
            putString("mode", "live")
        }
        // Skips logging when the fragment is detached, because FirebaseAnalytics needs a context.
        context?.let {
            FirebaseAnalytics.getInstance(it)
                .logEvent("watch_member_live", bundleFirebase)
        }
    }

    /**
     * unregisterReceiver throws when the receiver is not registered. That error is recorded rather
     * than rethrown, so calling this twice is harmless.
     */
    private fun releaseNetworkConnectionReceiver() {
        try {
            context?.unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun openConfirmDialog(titleDialog: String, messageDialog: String, negativeButton: String, positiveButton: String) {
        var dialog = TopUpDialogFragment.Builder().apply {
            setTitle(titleDialog)
            setMessage(messageDialog)
            setNegative(negativeButton)
            setPositive(positiveButton)
        }.build()
        // A dialog already present under the class-name tag is reused and given the new arguments,
        // instead of the freshly built one.
        val localCast = childFragmentManager.findFragmentByTag(TopUpDialogFragment::class.java.name)

        if (localCast != null) {
            localCast.arguments = dialog.arguments
            dialog = localCast as TopUpDialogFragment
        }
        FragmentLauncher(dialog).show(parentFragmentManager)
    }

    private fun setupFollowMember() {
        reactiveChannelFollow.visibility = if (isOshi) View.VISIBLE else View.GONE
    }

    /**
     * A successful call clears isOshi. On error the flag is set back to true so the follow banner
     * stays shown. memberId falls back to 0 when live info is missing.
     */
    private fun onUnOshi() {
        disposables.add(
            ClientService.instance.realUserAPI.putUnfollow(
                mUserId, liveModelInfo?.memberId ?: 0L,
                object : IRequestListener<Boolean> {
                    override fun onComplete(isSuccess: Boolean) {
                        isOshi = false
                        setupFollowMember()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        isOshi = true
                        setupFollowMember()
                    }
                }
            )
        )
    }

    private fun sendLike() {
        signalRServicce.sendLike()
    }

    /**
     * Ends the send cooldown, hides the cooldown indicators and registers the send and focus
     * listeners again.
     */
    private fun onTimerFinished() {
        canSendMessage = true
        chatController?.setCanSendMessage(true)
        mChatView?.liveChatLeft?.visibility = View.INVISIBLE
        mChatView?.liveChatLeftUp?.visibility = View.INVISIBLE
        setupSendMessageButton()
    }

    /**
     * True when the sender's id appears in UserManager's users; a null or empty list blocks no
     * one.
     */
    private fun isBlockedUser(senderID: Long): Boolean {
        val users = UserManager.INSTANCE.users
        if (users != null && users?.isNotEmpty() == true) {
            return !users.filter { it.appUserId == senderID }.isNullOrEmpty()
        }
        return false
    }

    override fun onBalloonListener(balloon: GiftFloatMessageLiveInfo) {
        // The price comes from the live model, not from the balloon. The choice is sent to SignalR
        // only when the init request succeeded.
        requestFloatMessage(
            balloon.message,
            balloon.giftSkuId,
            livePlayerModel.giftPricePerUnit,
            isVip!!
        ) { status, isVip, giftSkuId, giftPrice, message ->
            if (status) {
                requestFloatMessageInfo?.let {
                    signalRServicce.selectFloatMessage(
                        balloon.messageId.toLong(),
                        it.requestId.toLong(),
                        it.messageCount.toLong()

                    )
                }
            }
        }
    }

    override fun onBannerListener(banner: String, link: String?) =
        Unit

    override fun onExpired(isExpired: Boolean) {
        if (isExpired) {
            (callback as? MainLivePlayerViewActivity)?.run {
                PreferencesHelper.setLogin(false)
            }
        }
    }

    override fun onKeyboardShown() {
        // Lifts the content above the keyboard. onKeyboardHidden sets the bottom padding to 0, not
        // back to its value from the layout.
        requireView().setPadding(
            requireView().paddingLeft,
            requireView().paddingTop,
            requireView().paddingRight,
            resources.getDimension(R.dimen.view_keyboard_live_height).toInt()
        )
    }

    override fun onKeyboardHidden() {
        requireView().setPadding(
            requireView().paddingLeft,
            requireView().paddingTop,
            requireView().paddingRight,
            0
        )
    }

    override fun onUpdateBalloon() {
        onSendFirstBalloonAds()
    }

    override fun onUpdateBalloonAds() {
        onSendBalloonAds()
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
    }

}
