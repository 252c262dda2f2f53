package com.melnevex.core.bnkcore.flow.live.fragments

import android.os.Handler
import android.os.Looper
import android.view.View
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.models.GiftReceiveInfo
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.toNumberFormat
import databinding.FragmentMainLivePlayerBinding

class MainLivePlayerFragment : BNKFragment(),
    SignalREventCallback,
    NetworkConnectionReceiver.OnConnectionListener,
    OnUpdateListener,
    KeyboardUtils.SoftKeyboardToggleListener,
    BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    private lateinit var binding: FragmentMainLivePlayerBinding

    /**
     * Queue for the third lane. Entries leave it only when the lane hides after its timer.
     */
    private val listReceiveGiftThirdLane: MutableList<GiftReceiveInfo> = ArrayList()

    /**
     * Timer for the third lane only. Each new third-lane gift clears and reposts it.
     */
    private val handler4 = Handler(Looper.getMainLooper())

    private val myHandler = Handler(Looper.getMainLooper())

    /**
     * These handlers must first be read while the fragment has a context. Otherwise the `!!`
     * throws.
     */
    private val animateGiftHandler by lazy {
        object : Handler(context?.mainLooper!!) {}
    }

    private val animateGiftSecondLaneHandler by lazy {
        object : Handler(context?.mainLooper!!) {}
    }

    private val animateGiftThirdLaneHandler by lazy {
        object : Handler(context?.mainLooper!!) {}
    }

    /**
     * Only lanes 1 and 2 are handled. Any other value does nothing.
     */
    fun animateGift(current: GiftReceiveInfo, line: Int) {
        when (line) {
            1 -> {
                current.isUsing = true
                // The full notification is built only when the lane is hidden. A lane already on
                // show just gets a new count and fade.
                if (binding.layoutNotiGift1?.visibility != View.VISIBLE) {
                    showNotifyGiftSend(
                        binding.layoutNotiGift1,
                        binding.textViewSenderName1,
                        current.senderName,
                        binding.simpleDraweeViewNoti1,
                        current.avatarUrl,
                        binding.lottie1,
                        current.giftSkuId ?: -1L,
                        current.senderId ?: -1L,
                        current.giftFileName
                    )
                }
                // A null quantity sets the text to null, leaving the count blank.
                binding.textViewX1.text = current.quantity?.toNumberFormat()
                showNotifyGiftSendWithFadingIn(binding.textViewX1)
                showNotifyGiftSendWithFadingIn(binding.textViewXx1)
                setBorderAndBadge(
                    current,
                    binding.liveBadgePremium1,
                    binding.liveImgBorderPremium1,
                    binding.liveVipProfile1,
                    binding.liveVipUnderThird1
                )
                delayFirstLane()
            }
            2 -> {
                current.isUsing = true
                if (binding.layoutNotiGift2?.visibility != View.VISIBLE) {
                    showNotifyGiftSend(
                        binding.layoutNotiGift2,
                        binding.textViewSenderName2,
                        current.senderName,
                        binding.simpleDraweeViewNoti2,
                        current.avatarUrl,
                        binding.lottie2,
                        current.giftSkuId ?: -1L,
                        current.senderId ?: -1L,
                        current.giftFileName
                    )
                }
                binding.textViewX2.text = current.quantity?.toNumberFormat()
                showNotifyGiftSendWithFadingIn(binding.textViewX2)
                showNotifyGiftSendWithFadingIn(binding.textViewXx2)
                setBorderAndBadge(
                    current,
                    binding.liveBadgePremium2,
                    binding.liveImgBorderPremium2,
                    binding.liveVipProfile2,
                    binding.liveVipUnderThird2
                )
                delayFirstLaneLineTwo()
            }
        }
    }

    fun animateGiftSecondLane(current: GiftReceiveInfo) {
        // The lane's tag holds the sender and gift of the gift on show; skip while another one is shown
        if (binding.layoutNotiGiftSpecial1?.tag != null &&
            binding.layoutNotiGiftSpecial1?.tag != "${current.senderId}${current.giftSkuId}"
        ) {
            // Returns before isUsing is set, so this entry is left untouched.
            return
        }
        current.isUsing = true
        if (binding.layoutNotiGiftSpecial1?.visibility != View.VISIBLE) {
            showNotifyGiftSend(
                binding.layoutNotiGiftSpecial1,
                binding.textViewSpecial1,
                current.senderName,
                binding.simpleDraweeViewSpecial1,
                current.avatarUrl,
                binding.lottieSpecial1,
                current.giftSkuId ?: -1L,
                current.senderId ?: -1L,
                current.giftFileName
            )
        }
        binding.textViewSpecialX1.text = current.quantity?.toNumberFormat()
        showNotifyGiftSendWithFadingIn(binding.textViewSpecialX1)
        showNotifyGiftSendWithFadingIn(binding.textViewSpecialXx1)
        setBorderAndBadge(
            current,
            binding.liveBadgePremium3,
            binding.liveImgBorderPremium3,
            binding.liveVipProfile3,
            binding.liveVipUnderThird3
        )
        delaySecondLane()
    }

    fun animateGiftThirdLane(current: GiftReceiveInfo) {
        // The lane's tag holds the sender and gift of the gift on show; skip while another one is shown
        if (binding.layoutNotiGiftSpecial2.root.tag != null &&
            binding.layoutNotiGiftSpecial2.root.tag != "${current.senderId}${current.giftSkuId}"
        ) {
            return
        }
        current.isUsing = true
        if (binding.layoutNotiGiftSpecial2.root.visibility != View.VISIBLE) {
            showNotifyGiftSend(
                binding.layoutNotiGiftSpecial2.root,
                binding.layoutNotiGiftSpecial2.textViewSpecial2,
                current.senderName,
                binding.layoutNotiGiftSpecial2.simpleDraweeViewSpecial2,
                current.avatarUrl,
                binding.layoutNotiGiftSpecial2.lottieSpecial2,
                current.giftSkuId ?: -1L,
                current.senderId ?: -1L,
                current.giftFileName
            )
        }
        binding.layoutNotiGiftSpecial2.textViewSpecialX2.text = current.quantity?.toNumberFormat()
        showNotifyGiftSendWithFadingIn(binding.layoutNotiGiftSpecial2.textViewSpecialX2)
        showNotifyGiftSendWithFadingIn(binding.layoutNotiGiftSpecial2.textViewSpecialXx2)
        setBorderAndBadge(
            current,
            binding.layoutNotiGiftSpecial2.liveBadgePremium4,
            binding.layoutNotiGiftSpecial2.liveImgBorderPremium4,
            binding.layoutNotiGiftSpecial2.liveVipProfile4,
            binding.layoutNotiGiftSpecial2.liveVipUnderThird4
        )
        // Clearing pending callbacks restarts the 3800 ms timer, so the third lane hides 3800 ms
        // after its latest update, not its first.
        handler4.removeCallbacksAndMessages(null)
        handler4.postDelayed({
            // Drops every queued third-lane entry whose sender-and-gift key matches the tag of the
            // gift just shown, e.g. sender 12 and gift 3 give "123".
            listReceiveGiftThirdLane.removeAll {
                "${it.senderId}${it.giftSkuId}" == binding.layoutNotiGiftSpecial2.root.tag
            }
            hideThirdLaneView()

            // The first and second lanes still on show have their delay calls run again once the
            // third lane hides.
            if (binding.layoutNotiGift1?.visibility == View.VISIBLE) {
                delayFirstLane()
            }

            if (binding.layoutNotiGift2?.visibility == View.VISIBLE) {
                // The no-argument Handler binds to the calling thread's looper, the main one here
                // since this runs inside handler4. Lane two's call runs 500 ms after lane one's.
                Handler().postDelayed({
                    delayFirstLaneLineTwo()
                }, 500L)
            }

            if (binding.layoutNotiGiftSpecial1?.visibility == View.VISIBLE) {
                delaySecondLane()
            }
        }, 3800L)
    }

    fun animateMyGift(current: GiftReceiveInfo) {
        // The tag holds the gift on show; skip while another gift is shown
        if (binding.layoutMyGift?.tag != null &&
            binding.layoutMyGift?.tag != current.giftSkuId.toString()
        ) {
            return
        }
        current.isUsing = true
        if (binding.layoutMyGift?.visibility != View.VISIBLE) {
            showMyGift(
                current.giftSkuId ?: -1L,
                binding.lottieMe,
                binding.layoutMyGift,
                current.giftFileName
            )
        }
        binding.textViewXMe?.text = current.quantity?.toNumberFormat()
        showNotifyGiftSendWithFadingIn(binding.textViewXMe)
        showNotifyGiftSendWithFadingIn(binding.textViewXxMe)
        // Same restart as the third lane: the own-gift view hides 3000 ms after the last update.
        // Clearing the tag then lets a gift with any SKU show next.
        myHandler.removeCallbacksAndMessages(null)
        myHandler.postDelayed({
            binding.layoutMyGift.visibility = View.GONE
            binding.layoutMyGift.tag = null
        }, 3000L)
    }
}
