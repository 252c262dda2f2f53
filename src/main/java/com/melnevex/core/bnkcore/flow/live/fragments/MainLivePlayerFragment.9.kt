package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.AnimIds
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.profile.fragment.KamiCancelAlertFragmentDialog
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.LiveVipInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.extensions.getDrawable
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.views.ChatView
import app.ui.binding.FeedItemBinding

class MainLivePlayerFragment : BNKFragment(), SignalREventCallback, NetworkConnectionReceiver.OnConnectionListener, OnUpdateListener,
    KeyboardUtils.SoftKeyboardToggleListener, BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    private var vipRankList: MutableList<LiveVipInfo>? = null



    private var mChatView: ChatView? = null



    private var isOshi: Boolean = false



    private var mMemberProfile: MemberProfile? = null




    private var isBalloon = false
    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null

    private lateinit var binding: FeedItemBinding


    /**
     * Requires vipRankList to be non-null, or the !! throws. Shows one avatar slot per entry,
     * capped at three: an empty list hides all slots and a list of five still shows only the first
     * three. A null image URL is passed on as "".
     */
    private fun setVipBagde() {
        if (vipRankList!!.size == 1) {
            //first
            vipTopThreeLive.firstAvatar?.setImageURI(vipRankList!![0].userImageProfleUrl ?: "")
            vipTopThreeLive.firstLayout.visibility = View.VISIBLE
            vipTopThreeLive.secondLayout.visibility = View.GONE
            vipTopThreeLive.thirdLayout.visibility = View.GONE
        } else if (vipRankList!!.size == 2) {
            //first
            vipTopThreeLive.firstAvatar?.setImageURI(vipRankList!![0].userImageProfleUrl ?: "")
            //second
            vipTopThreeLive.secondAvatar?.setImageURI(vipRankList!![1].userImageProfleUrl ?: "")
            vipTopThreeLive.firstLayout.visibility = View.VISIBLE
            vipTopThreeLive.secondLayout.visibility = View.VISIBLE
            vipTopThreeLive.thirdLayout.visibility = View.GONE
        } else if (vipRankList!!.size >= 3) {
            //first
            vipTopThreeLive.firstAvatar?.setImageURI(vipRankList!![0].userImageProfleUrl ?: "")
            //second
            vipTopThreeLive.secondAvatar?.setImageURI(vipRankList!![1].userImageProfleUrl ?: "")
            //third
            vipTopThreeLive.thirdAvatar?.setImageURI(vipRankList!![2].userImageProfleUrl ?: "")
            vipTopThreeLive.firstLayout.visibility = View.VISIBLE
            vipTopThreeLive.secondLayout.visibility = View.VISIBLE
            vipTopThreeLive.thirdLayout.visibility = View.VISIBLE
        } else {
            vipTopThreeLive.firstLayout.visibility = View.GONE
            vipTopThreeLive.secondLayout.visibility = View.GONE
            vipTopThreeLive.thirdLayout.visibility = View.GONE
        }
    }


    private fun setupFollowMember() {
        // Gifts being disabled takes priority over every other state, including oshi.
        if (mMemberProfile?.isGiftEnabled == false) {
            binding.iconImage?.gone()
        } else if (isOshi) {//เป็น Oshi
            binding.iconImage?.setImageResource(ResourceIdTable.oshiFollowIcon)

            // In the oshi case the icon is swapped and then hidden 1500 ms later, so it only
            // flashes briefly.
            Handler().postDelayed({
                binding.iconImage?.visibility = View.GONE
            }, 1500)
        } else if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.iconImage?.gone()
        } else {
            binding.iconImage?.visibility = View.VISIBLE
            binding.iconImage?.setImageResource(ResourceIdTable.followIcon)
        }

    }

    private var canSendMessage: Boolean = false
    private fun setupSendMessageButton() {
        // When sending is not allowed, nothing here changes, and the button keeps whatever
        // visibility it already had.
        if (canSendMessage) {
            // Whitespace-only input counts as empty, so "   " hides the send button.
            if (mChatView?.getLiveEditText()?.text.toString().isNotEmpty() && !mChatView?.getLiveEditText()?.text.toString().isBlank()) {
                // Brand apps use the text send button. Other apps use the icon button, whose image
                // follows balloon mode.
                if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                    mChatView?.getSendTextButton()?.visible()
                } else {
                    mChatView?.getSendButton()?.visibility = View.VISIBLE
                    if (isBalloon) {
                        mChatView?.getSendButton()?.setImageDrawable(getDrawable(this, ResourceIdTable.sendBalloonIcon))
                    } else {
                        mChatView?.getSendButton()?.setImageDrawable(getDrawable(this, ResourceIdTable.sendIcon))
                    }
                }
            } else {
                if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                    mChatView?.getSendTextButton()?.gone()
                } else {
                    mChatView?.getSendButton()?.visibility = View.GONE
                }
            }
        }
    }

    private var listAllBalloon: List<GiftFloatMessageLiveInfo> = emptyList()

    private fun setupSwitchBalloonOff() {
        isBalloon = false
        chatController?.setBalloonMessage(isBalloon)
        mChatView?.apply {
            getSwitchBalloonOn()?.visibility = View.GONE
            getSwitchBalloonOff()?.visibility = View.VISIBLE

            getChatBox()?.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.chatBoxBackground)
            getPlaceholderChatNormal()?.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.chatPlaceholder))
            getLiveEditText()?.setHintTextColor(ContextCompat.getColor(context, ColorRes.chatTextColor))
            getLiveEditText()?.hint = "Aa"
            getLiveEditText()?.setTextColor(ContextCompat.getColor(context, ColorRes.chatTextColor))

            mChatView?.getSendButton()?.setImageDrawable(getDrawable(this, ResourceIdTable.sendIcon))
        }
    }

    /**
     * listAllBalloon must hold at least one entry before this runs, because the hint reads index 0
     * and would throw on an empty list.
     */
    private fun setupSwitchBalloonOn() {
        isBalloon = true
        // The controller is switched before the view is restyled, so messages sent from now on go
        // out as balloons.
        chatController?.setBalloonMessage(isBalloon)
        mChatView?.apply {
            getSwitchBalloonOn()?.visibility = View.VISIBLE
            getSwitchBalloonOff()?.visibility = View.GONE
            getChatBox()?.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.chatBoxBalloonBackground)
            getPlaceholderChatNormal()?.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.chatBalloonPlaceholder))
            // The hint shows the price of the first balloon only. For example, a coinPrice of 10
            // gives "10 Cookies per balloon".
            getLiveEditText()?.hint = "${listAllBalloon[0].coinPrice} Cookies per balloon"
            getLiveEditText()?.setHintTextColor(ContextCompat.getColor(context, ColorRes.balloonTextColor))
            getLiveEditText()?.setTextColor(ContextCompat.getColor(context, ColorRes.balloonTextColor))

            mChatView?.getSendButton()?.setImageDrawable(getDrawable(this, ResourceIdTable.sendBalloonIcon))
        }
    }

    // [Start] Kami Oshi Dialog
    private fun showAlertCancelKamiOshiDialog(memberName: String, memberImage: String) {
        val dialog = KamiCancelAlertFragmentDialog.newInstance(memberName, memberImage, true)

        val manager = requireFragmentManager()
        dialog.show(manager, "")
    }

    // [End] Kami Oshi Dialog

    private fun showAnimateSendFavorite() {
        // Alpha is reset to full because the previous run faded the view to 0 and left it VISIBLE.
        binding.spinnerThree?.alpha = 1F
        binding.spinnerThree?.visibility = View.VISIBLE
        binding.spinnerThree?.playAnimation()
        // The fade starts 1 s after playback and lasts 2 s, so the spinner is fully transparent
        // about 3 s after the call.
        Handler().postDelayed({
            binding.spinnerThree?.animate()?.alpha(0F)?.setDuration(2000)
        }, 1000)
    }

    private fun showButtonInChatView() {
        if (mMemberProfile?.isGiftEnabled == false) {
            mChatView?.getGiftButton()?.gone()
            mChatView?.getSwitchBalloon()?.gone()
        } else {
            mChatView?.getLikeButton()?.visibility = View.VISIBLE
            mChatView?.getShareButton()?.visibility = View.VISIBLE
            mChatView?.getGiftButton()?.visibility = View.VISIBLE

            mChatView?.getLiveChatText()?.visibility = View.VISIBLE
            mChatView?.getLiveChatTextUp()?.visibility = View.GONE
            mChatView?.getBalloonRecyclerView()?.visibility = View.GONE
            mChatView?.getButtonInventory()?.visibility = View.GONE
        }

    }

    private fun showDialogError(errorMessage: String) {
        // With no context no dialog is shown. The context must also be an Activity, or the cast
        // throws.
        context?.let {
            DialogControl(it as Activity)
                .showAlertDialog("Oops!", errorMessage, it.getString(SecondaryResIds.alertConfirmText), null, 3, { dialog ->
                    dialog.dismissWithAnimation()
                })
        }
    }

    private fun showMyGift(liveGiftId: Long, viewFavoriteLive: LottieAnimationView, viewTemp: View, giftPath: String?) {
        // The tag holds the gift id as text, for example 345L becomes "345".
        viewTemp.tag = liveGiftId.toString()
        // Falls back to the bundled asset when the gift has no path or an empty one.
        viewFavoriteLive.setAnimation(if (giftPath.isNullOrEmpty()) "music-gift-1.json" else giftPath)
        viewFavoriteLive.playAnimation()

        val animIn = AlphaAnimation(0.0f, 1.0f)
        animIn.duration = 250
        viewTemp.startAnimation(animIn)
        viewTemp.visibility = View.VISIBLE
    }

    private fun showNotifyGiftSend(
        wrapper: View, textViewName: TextView?, name: String?, imgProfile: SimpleDraweeView?, avatarUrl: String?,
        lottieAnimationView: LottieAnimationView?, liveGiftId: Long, senderId: Long, giftPath: String?
    ) {
        // Bails out once the view is gone or the fragment is detached, since the steps below touch
        // views and need a context to load animations.
        if (isDestroyedView() || context == null) return

        // The tag is the two ids joined as text, not added together. For example, senderId 12 and
        // liveGiftId 345 give "12345".
        wrapper.tag = "" + senderId + liveGiftId
        imgProfile?.setResizeImageURI(avatarUrl)
        textViewName?.text = name
        lottieAnimationView?.setAnimation(giftPath)
        lottieAnimationView?.playAnimation()

        wrapper.visibility = View.VISIBLE

        // The overlay wrapper uses its own entry animation, and every other wrapper shares the
        // standard gift one.
        if (wrapper == binding.overlayLayout) {
            wrapper.startAnimation(AnimationUtils.loadAnimation(context, AnimIds.overlayGiftNotify))
        } else {
            wrapper.startAnimation(AnimationUtils.loadAnimation(context, AnimIds.giftNotify))
        }
    }

    private fun showNotifyGiftSendWithFadingIn(wrapper: View) {
        // This is the same 250 ms fade-in used for the player's own gift.
        val animIn = AlphaAnimation(0.0f, 1.0f)
        animIn.duration = 250
        wrapper.startAnimation(animIn)
        wrapper.visibility = View.VISIBLE
    }

}
