package com.melnevex.core.bnkcore.flow.live.fragments

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FeedItemBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.flow.discover.activities.WaitingForLiveActivity
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.live.models.FloatMessageInfo
import com.melnevex.core.bnkcore.flow.live.models.GiftReceiveInfo
import com.melnevex.core.bnkcore.flow.live.models.RequestGiftInfo
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.LiveVipInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.toNumberFormat
import java.io.File

class MainLivePlayerFragment : BNKFragment(), SignalREventCallback,
    NetworkConnectionReceiver.OnConnectionListener, OnUpdateListener, KeyboardUtils.SoftKeyboardToggleListener,
    BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    private var userId: Long? = null
    private var mMemberProfile: MemberProfile? = null
    private lateinit var livePlayerModel: LivePlayerModel
    private var isOpenFromUrl = false
    /**
     * Each timer has its own handler so that resetting one lane never cancels another lane's
     * pending hide.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val handler2 = Handler(Looper.getMainLooper())
    private val handler3 = Handler(Looper.getMainLooper())
    private val handlerMemberChat = Handler(Looper.getMainLooper())

    private var currentGift: Long? = null

    private val animateGiftHandler by lazy {
        val handler = AnimateGiftHandler(this@MainLivePlayerFragment)
        handler
    }

    private val listReceiveGift: MutableList<GiftReceiveInfo> = ArrayList()

    private val animateGiftSecondLaneHandler by lazy {
        val handler = AnimateGiftSecondLaneHandler(this@MainLivePlayerFragment)
        handler
    }
    private val listReceiveGiftSecondLane: MutableList<GiftReceiveInfo> = ArrayList()

    private val animateGiftThirdLaneHandler by lazy {
        val handler = AnimateGiftThirdLaneHandler(this@MainLivePlayerFragment)
        handler
    }
    private val animateMyGiftHandler by lazy {
        createAnimateMyGiftHandler()
    }
    private val listMyGift: MutableList<GiftReceiveInfo> = ArrayList()

    private var requestFloatMessageInfo: RequestGiftInfo? = null

    private var sentFloatMessageInfo: FloatMessageInfo? = null

    private var vipRankList: List<LiveVipInfo>? = null
    private var useAbleBalloonList: List<GiftFloatMessageLiveInfo>? = emptyList()
    private var listAllBalloon: List<GiftFloatMessageLiveInfo> = emptyList()
    private var listFloatMessageInfo: List<GiftFloatMessageLiveInfo>? = emptyList()

    private lateinit var binding: FeedItemBinding
    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null

    private var mCurrentGift: Long = 0L

    private fun createAnimateMyGiftHandler(): AnimateMyGiftHandler {
        // Throws if this lazy value is first read while the fragment has no context.
        return AnimateMyGiftHandler(this@MainLivePlayerFragment, context?.mainLooper!!)
    }

    private fun runAnimateMyGift() {
        // My-gift entries are matched on the SKU id alone, compared as a string with the tag on
        // bodyLayout.
        listMyGift.removeAll { it.giftSkuId.toString() == binding.bodyLayout?.tag }
        hideMyGiftView()
    }

    private fun clearViewTag(container: ConstraintLayout?) {
        container?.tag = null
    }

    // Rank is 1-based; -1 when the user is not in the VIP list
    private fun checkVipAndSetVip() {
        var found = false
        var index = -1
        // vipRankList must be loaded before this runs. A user at index 0 gets rank 1.
        for (i in 0 until vipRankList!!.size) {
            if (userId == vipRankList!![i].userId) {
                found = true
                index = i + 1
                break
            }
        }
        chatController?.setIsVip(found)
        chatController?.setMyRank(index)
    }

    private fun clearLottieView() {
        binding.spinnerOne?.v()
        binding.spinnerTwo?.v()
        binding.pulseOne?.v()
        binding.pulseTwo?.v()
        binding.spinnerThree?.v()
    }

    private fun closeLiveFragment() {
        loadWaitingForLive(livePlayerModel.liveId) { isLive, scheduleModelInfo ->
            showWaitingForLive(isLive, scheduleModelInfo)
        }
    }

    private fun filterBalloonUseAble(
        listAllBalloon: List<GiftFloatMessageLiveInfo>,
        callback: (List<GiftFloatMessageLiveInfo>?, Boolean) -> Unit
    ) {
        val context = context
        if (context != null && !isDestroyedView()) {
            for (item in listAllBalloon) {
                // getDir creates the private directory if it is missing.
                val dir = ContextWrapper(context).getDir("balloonFile", Context.MODE_PRIVATE)
                val file = File(dir, "balloon_" + item.id)
                // A balloon counts as usable only if its file "balloon_<id>" has already been
                // downloaded.
                if (file.exists()) {
                    useAbleBalloonList = (useAbleBalloonList ?: emptyList()) + item
                }
            }
        }
        // Reports false when the list is null or empty. This also happens when there is no context
        // or the view is gone.
        if (useAbleBalloonList.isNullOrEmpty()) {
            callback.invoke(useAbleBalloonList, false)
            return
        }
        callback.invoke(useAbleBalloonList, true)
    }

    private fun downloadDefaultBalloon(listener: (Boolean) -> Unit) {
        val dir = requireActivity().getDir("balloonFile", Context.MODE_PRIVATE)

        // Start from an empty folder so stale balloon files are not kept
        if (!dir.exists()) dir.mkdirs()
        else if (dir.exists() && dir.isDirectory) {
            dir.deleteRecursively()
            dir.mkdirs()
        }

        disposables.add(
            ClientService.getInstance().realPublicApi.downloadBalloons(
                requireContext(),
                dir,
                listAllBalloon,
                object : IRequestListener<Boolean> {
                    override fun onComplete(result: Boolean) {
                        listener.invoke(result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // Errors are reduced to false, so the caller only ever gets a single
                        // boolean.
                        listener.invoke(false)
                    }
                })
        )
    }

    private fun showWaitingForLive(isLive: Boolean, scheduleModelInfo: ScheduleModelInfo) {
        // The schedule load may finish after the view is torn down, so stop here in that case.
        if (isDestroyedView()) return
        if (context == null) return

        // The player is closed first and then the waiting screen opens. KEY_IS_END_LIVE is always
        // true on this path.
        baseActivity()?.onBackPressed()
        val bundle = Bundle().apply {
            putParcelable(WaitingForLiveActivity.KEY_SCHEDULE_INFO, scheduleModelInfo)
            putBoolean(WaitingForLiveActivity.KEY_IS_FROM_URL, isOpenFromUrl)
            putBoolean(WaitingForLiveActivity.KEY_IS_END_LIVE, true)
            putBoolean(WaitingForLiveActivity.KEY_IS_LIVE, isLive)
        }
        startActivity(Intent(context, WaitingForLiveActivity::class.java).apply {
            putExtras(bundle)
        })
    }

    private fun commitTransaction(
        transactionId: Long,
        isVip: Boolean,
        giftSkuId: Long,
        pricePerUnit: Long,
        callback: (Boolean, ErrorInfo?) -> Unit
    ) {
        // userId must be set before committing.
        ClientService.getInstance().streamingApi.floatAndGiftCommit(userId!!, transactionId, object : IRequestListener<FloatMessageInfo> {
            override fun onComplete(result: FloatMessageInfo) {
                sentFloatMessageInfo = result
                // currentGift stays null if it was never set. For example, 120 plus a price of 30
                // shows as 150.
                currentGift = currentGift?.plus(pricePerUnit)
                currentGift?.run {
                    // The total is truncated to Int for display.
                    binding.countFour?.text = toInt().toNumberFormat()
                    mCurrentGift = this
                }

                val isVipStr = if (isVip) "true" else "false"
                val bundle = Bundle().apply {
                    putString("sku", giftSkuId.toString())
                    putString("cookies_amount", "$pricePerUnit cookies")
                    // Each commit is logged as a quantity of one.
                    putDouble("quantity", 1F.toDouble())
                    // Falls back to 0 and an empty name when no member profile is loaded.
                    putDouble("member_id", mMemberProfile?.id?.toDouble() ?: 0.toDouble())
                    putString("member_name", mMemberProfile?.displayName ?: "")
                    putString("is_vip", isVipStr)
                }
                context?.run {
                    FirebaseAnalytics.getInstance(this).logEvent("sent_gift_message_live", bundle)
                }

                // requestFloatMessageInfo must be set. A required payment of zero or less is
                // treated as a free balloon.
                if (requestFloatMessageInfo?.totalRequirePaymentCoin!! <= 0) {
                    Toast.makeText(
                        this@MainLivePlayerFragment.context,
                        "You've sent a free balloon! \nSee your quota in the Inventory.",
                        Toast.LENGTH_LONG
                    ).show()
                }
                callback.invoke(true, null)
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, errorInfo)
            }
        })
    }

    private fun getFloatMessageInfo(callback: (Boolean, String?) -> Unit) {
        // In the brand app, the callback is never invoked.
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            ClientService.getInstance().realPublicApi.getGiftFloatMessageLiveChat(object : IRequestListener<List<GiftFloatMessageLiveInfo>> {
                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, errorInfo.message)
                }

                override fun onComplete(result: List<GiftFloatMessageLiveInfo>) {
                    listFloatMessageInfo = result
                    // An empty result is reported as a failure. Success passes an empty message.
                    if (listFloatMessageInfo.isNullOrEmpty()) {
                        callback.invoke(false, "Balloons not found")
                        return
                    }
                    callback.invoke(true, "")
                }
            })
        }
    }

    private fun runDelayedFirstLane() {
        // While the vote bar is visible, nothing is removed or hidden, and no new timer is posted.
        if (binding.voteBar.root.visibility != View.VISIBLE) {
            // The lane key is the sender id followed directly by the gift SKU id, e.g. sender 12
            // with SKU 5 gives "125". Only entries whose key equals the tag on footerLayout are
            // removed.
            listReceiveGift.removeAll { it.senderId.toString() + it.giftSkuId == binding.footerLayout?.tag }
            hideFirstView()
        }
    }

    private fun delayFirstLane() {
        // Clearing every pending message restarts the timer, so the lane hides 3 s after the last
        // call rather than the first.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ runDelayedFirstLane() }, 3000)
    }

    private fun runDelayedLineTwo() {
        if (binding.voteBar.root.visibility != View.VISIBLE) {
            // This lane is keyed by the tag on actionLayout but removes entries from
            // listReceiveGift, the same list the first lane uses.
            listReceiveGift.removeAll { it.senderId.toString() + it.giftSkuId == binding.actionLayout?.tag }
            hideSecondView()
        }
    }

    private fun delayFirstLaneLineTwo() {
        handler2.removeCallbacksAndMessages(null)
        handler2.postDelayed({ runDelayedLineTwo() }, 3000)
    }

    private fun delayMemberChat() {
        handlerMemberChat.removeCallbacksAndMessages(null)
        // The badge disappears 10 s after the most recent member chat.
        handlerMemberChat.postDelayed({ hideMemberChatBadge() }, 10000)
    }

    private fun hideMemberChatBadge() {
        binding.badgeContainer?.visibility = View.INVISIBLE
    }


    private fun runDelayedSecondLane() {
        if (binding.voteBar.root.visibility != View.VISIBLE) {
            // Same sender-plus-SKU key as the first lane, checked against the tag on overlayLayout
            // and applied to the second-lane list.
            listReceiveGiftSecondLane.removeAll { it.senderId.toString() + it.giftSkuId == binding.overlayLayout?.tag }
            hideSecondLaneView()
        }
    }

    private fun delaySecondLane() {
        handler3.removeCallbacksAndMessages(null)
        // The second lane stays up a little longer, 3.8 s after its last call.
        handler3.postDelayed({ runDelayedSecondLane() }, 3800)
    }

    private fun dismissKeyboard(edtComment: EditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edtComment.windowToken, 0)
    }
}
