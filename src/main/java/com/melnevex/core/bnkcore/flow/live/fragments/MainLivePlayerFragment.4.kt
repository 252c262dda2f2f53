package com.melnevex.core.bnkcore.flow.live.fragments

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.models.GiftReceiveInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveInfoData
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.views.ChatView
import app.ui.binding.FeedItemBinding
import app.ui.binding.MediaPageBinding
import app.ui.binding.ProfileCardBinding3
import app.ui.binding.ThumbnailGridBinding
import app.res.AnimIds

class MainLivePlayerFragment : BNKFragment(),
        SignalREventCallback,
        NetworkConnectionReceiver.OnConnectionListener,
        OnUpdateListener,
        KeyboardUtils.SoftKeyboardToggleListener,
        BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {


    private lateinit var fragmentMainPlayback: MediaPageBinding
    /**
     * This reads the lateinit binding, so it throws UninitializedPropertyAccessException until
     * fragmentMainPlayback is assigned.
     */
    private val liveRightMenuLayout: ProfileCardBinding3
        get() = fragmentMainPlayback.liveRightMenuLayout

    private lateinit var binding: FeedItemBinding


    private val vipTopThreeLive: ThumbnailGridBinding
        get() = binding.vipTopThreeLive

    private var mChatView: ChatView? = null
    private var mMemberProfile: MemberProfile? = null
    private var liveModelInfo: LiveInfoData? = null

    /**
     * The list is nullable but starts empty, so readers still need to handle null.
     */
    private var listFloatMessageInfoById: List<GiftFloatMessageLiveInfo>? = emptyList()
    private var isBalloon = false
    private var userId: Long? = null

    private fun getMemberBalloon(onComplete: (Boolean, String?) -> Unit) {
        // Without live info, -1 is sent as the member id.
        val memberId = liveModelInfo?.memberId ?: -1L

        ClientService.getInstance().realPublicApi.getGiftFloatMessageLiveChatById(memberId, object : IRequestListener<List<GiftFloatMessageLiveInfo>> {
            override fun onComplete(result: List<GiftFloatMessageLiveInfo>) {
                // A successful result replaces the whole list. Success reports an empty message
                // and failure reports the server's message.
                listFloatMessageInfoById = result
                onComplete(true, "")
            }

            override fun onError(error: ErrorInfo) {
                onComplete(false, error.message)
            }
        })
    }

    private fun getUserGifts(onComplete: (Boolean) -> Unit) {
        // The request is added to disposables, so it can be cancelled together with the fragment's
        // other subscriptions.
        disposables.add(
                ClientService.getInstance()
                        .realUserAPI
                        .getUserGift(
                                userId ?: -1,
                                UserGiftsRequestListener(onComplete)
                        )
        )
    }

    private fun hideButtonInChatView() {
        // Only an explicit false hides the gift controls. A null profile falls into the else
        // branch.
        if (mMemberProfile?.isGiftEnabled == false) {
            mChatView?.giftButton?.gone()
            mChatView?.switchBalloon?.gone()

        } else {
            mChatView?.likeButton?.visibility = View.GONE
            mChatView?.shareButton?.visibility = View.GONE
            mChatView?.giftButton?.visibility = View.GONE
            mChatView?.liveChatText?.visibility = View.GONE
            mChatView?.liveChatTextUp?.visibility = View.VISIBLE


            // The balloon list and the inventory button are always shown or hidden together.
            if (isBalloon) {
                mChatView?.balloonRecyclerView?.visibility = View.VISIBLE
                mChatView?.buttonInventory?.visibility = View.VISIBLE

            } else {
                mChatView?.balloonRecyclerView?.visibility = View.GONE
                mChatView?.buttonInventory?.visibility = View.GONE

            }
        }

    }

    private val listReceiveGift: MutableList<GiftReceiveInfo> = mutableListOf()
    private val listReceiveGiftSecondLane: MutableList<GiftReceiveInfo> = mutableListOf()
    private val listReceiveGiftThirdLane: MutableList<GiftReceiveInfo> = mutableListOf()
    /**
     * This handler is bound to the looper of the thread that builds the fragment, and the delayed
     * lane refills run there.
     */
    private val mHandlerGift: Handler = Handler()

    private fun hideFirstView(){
        // The work is posted for later, so view state is checked before touching the binding.
        if (!isDestroyedView()) {
            hideNotifyGiftSendWithZoomOut(binding.layoutNotiGift1)
            hideNotifyGiftSendWithFadingOut(binding.textViewX1)
            hideNotifyGiftSendWithFadingOut(binding.textViewXx1)
            binding.spinnerOne.v()

            // Once the lane has faded out, animate the next queued gift that is not in use yet
            mHandlerGift.postDelayed({
                var current: GiftReceiveInfo? = null
                for (temp in listReceiveGift) {
                    // Every queued item must have a non-null using flag; a null one throws
                    // NullPointerException here.
                    if (!temp.using!!) {
                        current = temp
                        break
                    }
                }

                if (current != null) {
                    // The tag keys the lane by sender and SKU joined as text, e.g. senderId 12
                    // with giftSkuId 5 gives "125". It is set before the message is sent, so the
                    // lane is already claimed when the handler runs.
                    binding.layoutNotiGift1?.tag = "" + current.senderId + current.giftSkuId
                    animateGiftHandler.sendMessage(Message().apply {
                        obj = current
                        // Lanes one and two both draw from listReceiveGift, and arg1 tells
                        // animateGiftHandler which lane to fill.
                        arg1 = 1
                    })
                } else {
                    clearViewTag(binding.layoutNotiGift1)
                }
            }, 1000)
        }
    }

    private fun hideSecondView() {
        if (!isDestroyedView()) {
            hideNotifyGiftSendWithZoomOut(binding.layoutNotiGift2)
            hideNotifyGiftSendWithFadingOut(binding.textViewX2)
            hideNotifyGiftSendWithFadingOut(binding.textViewXx2)
            binding.spinnerTwo.v()

            mHandlerGift.postDelayed({
                var current: GiftReceiveInfo? = null
                // This reads the same queue as hideFirstView, so the two lanes compete for the
                // first unused item.
                for (temp in listReceiveGift) {
                    if (!temp.using!!) {
                        current = temp
                        break
                    }
                }

                if (current != null) {
                    binding.layoutNotiGift2?.tag = "" + current.senderId + current.giftSkuId
                    animateGiftHandler.sendMessage(Message().apply {
                        obj = current
                        arg1 = 2
                    })
                } else {
                    clearViewTag(binding.layoutNotiGift2)
                }
            }, 1000)
        }
    }

    private val listMyGift: MutableList<GiftReceiveInfo> = mutableListOf()

    fun hideMyGiftView() {
        if (!isDestroyedView()) {


            hideNotifyGiftSendWithZoomOut(binding.layoutMyGift)
            hideNotifyGiftSendWithFadingOut(binding.textViewXMe)
            showNotifyGiftSendWithFadingIn(binding.textViewXxMe)

            binding.pulseOne?.v()


            // Unlike the other lanes, the next own gift is picked at once, with no delay after the
            // hide animations.
            var currentGiftAnimate: GiftReceiveInfo? = null
            for (current in listMyGift) {
                if (!current.using!!) {
                    currentGiftAnimate = current
                    break
                }
            }

            if (currentGiftAnimate != null) {

                // This lane is keyed by SKU alone, without the sender.
                binding.layoutMyGift?.tag = currentGiftAnimate.giftSkuId.toString()
                animateMyGift(currentGiftAnimate)
            } else {
                clearViewTag(binding.layoutMyGift)
            }


        }
    }

    private fun hideSecondLaneView() {
        if (!isDestroyedView()) {
            hideNotifyGiftSendWithZoomOut(binding.layoutNotiGiftSpecial1)
            hideNotifyGiftSendWithFadingOut(binding.textViewSpecialX1)
            hideNotifyGiftSendWithFadingOut(binding.textViewSpecialXx1)
            binding.pulseTwo.v()

            mHandlerGift.postDelayed({
                var current: GiftReceiveInfo? = null
                for (temp in listReceiveGiftSecondLane) {
                    if (!temp.using!!) {
                        current = temp
                        break
                    }
                }

                if (current != null) {
                    binding.layoutNotiGiftSpecial1?.tag = "" + current.senderId + current.giftSkuId
                    // No arg1 is set, because this handler serves only the second lane.
                    animateGiftSecondLaneHandler.sendMessage(Message().apply {
                        obj = current
                    })
                } else {
                    clearViewTag(binding.layoutNotiGiftSpecial1)
                }
            }, 1000)
        }
    }

    private fun hideThirdLaneView() {
        if (!isDestroyedView()) {
            hideNotifyGiftSendWithZoomOut(binding.voteBar.root)
            hideNotifyGiftSendWithFadingOut(binding.voteBar.textViewSpecialX2)
            hideNotifyGiftSendWithFadingOut(binding.voteBar.textViewSpecialXx2)
            binding.voteBar.giftAnimationView.v()

            mHandlerGift.postDelayed({
                var current: GiftReceiveInfo? = null
                for (temp in listReceiveGiftThirdLane) {
                    if (!temp.using!!) {
                        current = temp
                        break
                    }
                }

                if (current != null) {
                    binding.voteBar.root.tag = "" + current.senderId + current.giftSkuId
                    animateGiftThirdLaneHandler.sendMessage(Message().apply {
                        obj = current
                    })
                } else {
                    clearViewTag(binding.voteBar.root)
                }
            }, 1000)
        }
    }

    //region Hide gift animation method
    private fun hideNotifyGiftSendWithZoomOut(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(context, AnimIds.zoomOut))
        // INVISIBLE rather than GONE keeps the lane's layout space, so the other lanes do not
        // shift while it is empty.
        view.visibility = View.INVISIBLE
    }

    private fun hideNotifyGiftSendWithFadingOut(view: View) {
        val fadingOut = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 1000
        }
        view.startAnimation(fadingOut)
        view.visibility = View.INVISIBLE
    }
    //endregion
}
