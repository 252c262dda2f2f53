/*
 * Shows a brief transparent dialog about a sent gift, placed at the start edge at full height,
 * which closes itself two seconds after it starts. Callers create it through the newInstance
 * factories, which store a donate type and a member profile, video id or member id in the fragment
 * arguments. The instance registers on the default EventBus in onCreate and unregisters in
 * onDestroy. Between those two calls, each UpdateBalance event rewrites a caption with the held
 * balance on the main thread. Sending a gift posts a GiftBody to the streaming API and dismisses
 * the dialog on success or error.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity.START
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.res.AppStyles
import res.R
import app.ui.binding.AnimatedCardBinding
import app.ui.binding.TabbedScreenBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateBalance
import com.melnevex.core.bnkcore.flow.addcoin.model.Gifts
import com.melnevex.core.bnkcore.flow.addcoin.model.PurchaseGifts
import com.melnevex.core.bnkcore.flow.live.models.GiftBody
import com.melnevex.core.bnkcore.flow.profile.fragment.DonateSummaryFragmentDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.SendGiftStringUtil
import com.melnevex.core.bnkcore.utils.toNumberFormat
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also implements OnSentGiftListener itself, but its callback does nothing, so the listener this
 * dialog forwards to is looked up separately by getOnDialogListener.
 */
class NotifySentGiftFragment : DialogFragment(), DonateSummaryFragmentDialog.OnSentGiftListener {


    companion object {

        /**
         * Button identifiers passed to setAmountDonateButtonClick: 1 through 5 select the first
         * through fifth amount button, with CUSTOM as the fifth.
         */
        val ONE = 1
        val TEN = 2
        val FIFTY = 3
        val HUNDRED = 4
        val CUSTOM = 5

        /**
         * With no arguments, donateType keeps its default of 0, which matches none of the button
         * identifiers.
         */
        fun newInstance(): NotifySentGiftFragment {
            return NotifySentGiftFragment()
        }

        /**
         * The keys come from SendGiftStringUtil, so whatever reads these arguments must use the
         * same constants.
         */
        fun newInstance(donateType: Int, memberProfile: MemberProfile): NotifySentGiftFragment {
            val notifySentGiftFragment = NotifySentGiftFragment()
            val args = Bundle()
            args.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            args.putParcelable(SendGiftStringUtil.MEMBER_PROFILE, memberProfile)
            notifySentGiftFragment.setArguments(args)
            return notifySentGiftFragment
        }

        fun newInstance(donateType: Int, videoId: Long): NotifySentGiftFragment {
            val notifySentGiftFragment = NotifySentGiftFragment()
            val args = Bundle()
            args.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            args.putLong(SendGiftStringUtil.VIDEO_ID, videoId)
            notifySentGiftFragment.setArguments(args)
            return notifySentGiftFragment
        }

        /**
         * Stores both ids under separate keys, so one Bundle carries the video and the member
         * together.
         */
        fun newInstance(donateType: Int, videoId: Long, memberId: Long): NotifySentGiftFragment {
            val notifySentGiftFragment = NotifySentGiftFragment()
            val args = Bundle()
            args.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            args.putLong(SendGiftStringUtil.VIDEO_ID, videoId)
            args.putLong(SendGiftStringUtil.MEMBER_ID, memberId)
            notifySentGiftFragment.setArguments(args)
            return notifySentGiftFragment
        }
    }

    private lateinit var profileDonateFragment : TabbedScreenBinding
    private lateinit var binding: AnimatedCardBinding

    private var donateType: Int = 0
    /**
     * donateAmount, memberId and videoId have no initializer, so the init block must assign all
     * three before the object is usable.
     */
    private var donateAmount: Int? 
    private var isProfile: Boolean = false

    private var mBalance: Long? = 0
    private var memberId: Long? 

    private var mDonateAmount: Int = 0

    private var videoId: Long? 

    private var mMemberProfile: MemberProfile? = null

    private var userId: Long = 0L;
    private var gift: Gifts? = null
    private var isSpecialGift: Boolean? = null

    init {
        memberId = 0
        donateAmount = 0
        videoId = 0
        // A profile must already be loaded when the fragment is constructed; otherwise the
        // non-null assertion throws and no instance is created.
        userId = UserManager.instance.getProfile()!!.id
    }
    override fun onSentGiftListener() {}

    /**
     * Prefers the parent fragment and falls back to the host activity. A host that does not
     * implement the listener is recorded to Crashlytics and yields null, while a missing activity
     * casts to null without an exception.
     */
    private fun getOnDialogListener(): DonateSummaryFragmentDialog.OnSentGiftListener? {
        val parentFragment = parentFragment
        try {
            return if (parentFragment != null) {
                parentFragment as DonateSummaryFragmentDialog.OnSentGiftListener
            } else {
                activity as DonateSummaryFragmentDialog.OnSentGiftListener?
            }
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return null
        }
    }

    private fun sendGiftToMemberLive() {
        ClientService.instance.streamingApi.sendGift(
            userId,
            videoId.toString(), GiftBody().also {
                // The selected gift, its id and its coin price must all be set, or these
                // assertions throw before the request is sent.
                it.giftSkuId = gift!!.id!!
                // The quantity is the chosen count, so an mDonateAmount of 10 sends quantity 10 at
                // pricePerUnit each.
                it.quantity = mDonateAmount.toLong()
                it.pricePerUnit = gift!!.coinPrice!!
            }, object : IRequestListener<ResponseBody> {
                // The error details are not shown; success and failure both simply close the
                // dialog.
                override fun onError(errorInfo: ErrorInfo) {
                    dismiss()
                }

                override fun onComplete(result: ResponseBody) {
                    dismiss()
                }

            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this);

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the AnimatedCardBinding root becomes the dialog content; the TabbedScreenBinding is
        // held so the balance and button methods can reach its views.
        profileDonateFragment = TabbedScreenBinding.inflate(inflater, container, false)
        binding = AnimatedCardBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog?.window?.setWindowAnimations(AppStyles.windowAnimations)
            // Wrap-content width with full height, combined with START gravity, keeps the
            // notification as a strip along the start edge.
            dialog?.window?.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.FILL_PARENT
            )
            dialog?.getWindow()?.setGravity(START)
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        }

        // Closes the notification automatically after two seconds
        Handler().postDelayed({
            // Uses the dialog directly; if it is already gone when the delay ends, the safe call
            // does nothing.
            dialog?.dismiss();
        }, 2000)
        // Runs on every start, after the auto-close has been scheduled.
        loadBalance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These three run in this order once the view exists; each body is empty, so the view
        // stays as inflated.
        initView()
        initValue()
        initService()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Dim is set to zero before the base setup runs, so the screen behind the notification is
        // not darkened.
        dialog.window?.setDimAmount(0f)
        super.setupDialog(dialog, style)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBalance(event: UpdateBalance) {
        // Shows the held mBalance rather than any value from the event. A balance of 0 is
        // formatted by toNumberFormat, and a null balance clears the text.
        profileDonateFragment.captionText.text = mBalance?.toNumberFormat()
    }

    private fun initView() {}

    // Highlights the button of the selected amount and resets the others
    private fun setAmountDonateButtonClick(type: Int) {
		val customText = profileDonateFragment.infoText
		val genreText = profileDonateFragment.countText
		val playAllText = profileDonateFragment.likesText
		val allTitleText = profileDonateFragment.subtitleText
		val customAmountText = profileDonateFragment.commentsText

        // Exactly one button gets the save background. For example, type FIFTY (3) highlights
        // likesText and resets the other four, and a type outside 1 to 5 leaves every background
        // unchanged.
        if (type == ONE) {
			customText.setBackgroundResource(R.drawable.save_button_background)

				genreText.setBackgroundResource(R.drawable.default_button_background)
            playAllText.setBackgroundResource(R.drawable.default_button_background)
            allTitleText.setBackgroundResource(R.drawable.default_button_background)
            customAmountText.setBackgroundResource(R.drawable.default_button_background)

        } else if (type == TEN) {

            customText.setBackgroundResource(R.drawable.default_button_background)
			genreText.setBackgroundResource(R.drawable.save_button_background)

				playAllText.setBackgroundResource(R.drawable.default_button_background)
            allTitleText.setBackgroundResource(R.drawable.default_button_background)
            customAmountText.setBackgroundResource(R.drawable.default_button_background)

        } else if (type == FIFTY) {

            customText.setBackgroundResource(R.drawable.default_button_background)
			genreText.setBackgroundResource(R.drawable.default_button_background)
			playAllText.setBackgroundResource(R.drawable.save_button_background)

				allTitleText.setBackgroundResource(R.drawable.default_button_background)
            customAmountText.setBackgroundResource(R.drawable.default_button_background)
        } else if (type == HUNDRED) {

            customText.setBackgroundResource(R.drawable.default_button_background)
			genreText.setBackgroundResource(R.drawable.default_button_background)
			playAllText.setBackgroundResource(R.drawable.default_button_background)
			allTitleText.setBackgroundResource(R.drawable.save_button_background)
            customAmountText.setBackgroundResource(R.drawable.default_button_background)

            
        } else if (type == CUSTOM) {

            customText.setBackgroundResource(R.drawable.default_button_background)
			genreText.setBackgroundResource(R.drawable.default_button_background)
			playAllText.setBackgroundResource(R.drawable.default_button_background)
			allTitleText.setBackgroundResource(R.drawable.default_button_background)
            customAmountText.setBackgroundResource(R.drawable.save_button_background)

            
        }
    }

    private fun setupPurchaseGift(gifts: List<PurchaseGifts>) {
    }


    private fun initValue() {}

    private fun initService() {}


    private fun onSendGift() {

    }

    private fun sendGiftMember() {

    }

    private fun sendGiftToVideo() {

    }


    private fun sendGiftDonateCampaign() {
    }

    /**
     * Called from onStart; with an empty body, mBalance keeps the value it already holds.
     */
    private fun loadBalance() {
    }
}
