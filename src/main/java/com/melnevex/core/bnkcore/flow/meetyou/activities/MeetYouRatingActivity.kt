/*
 * Runs a screen where the user rates a met member on five levels, adds text, submits a review and
 * is then invited to send a thank-you gift. onCreate inflates the binding, secures the window,
 * then calls initValue and initView, which wires the rating view, the two footer buttons and the
 * toolbar. A review goes out through ClientService, and on success the rating controls are hidden.
 * Until a SendMeetingGiftEvent sets isSendGift, leaving by back or home shows RatingAlertDialog
 * instead of finishing, and its callbacks either open the donate fragment or finish.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SendMeetingGiftEvent
import com.melnevex.core.bnkcore.flow.meetyou.component.AssortedRatingData
import com.melnevex.core.bnkcore.flow.meetyou.component.AssortedRatingView
import com.melnevex.core.bnkcore.flow.meetyou.dialog.RatingAlertDialog
import com.melnevex.core.bnkcore.flow.meetyou.dialog.ThankYouDialog
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.meetyou.MeetingReviewRequest
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.content
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import app.ui.binding.ActivityMeetYouRatingBinding
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the rating view's change listener and as the RatingAlertDialog listener, so those
 * components call back into this activity.
 */
class MeetYouRatingActivity : BaseActivity(), AssortedRatingView.OnRatingChanged, RatingAlertDialog.OnDialogListener {

    private lateinit var binding: ActivityMeetYouRatingBinding
    /**
     * Stays -1 when the intent has no memberId extra, in which case no member matches and
     * memberProfile stays null.
     */
    private var memberId: Long? = null
    private var refCode: String? = null
    /**
     * Guards only the two-second click lock in lockClick, not whether the network request has
     * finished.
     */
    private var isLoading: Boolean = false
    /**
     * Set only when a gift event arrives; while false, leaving the screen asks first instead of
     * finishing.
     */
    private var isSendGift: Boolean = false
    private var memberProfile: MemberProfile? = null

    override fun initService() {

    }

    override fun initValue() {
        refCode = intent?.getStringExtra("refCode")
        // Must run before initView, because initView looks up the member by this id.
        memberId = intent?.getLongExtra("memberId", -1L)
    }

    override fun initView() {
        val actorList = UserManager.instance.memberList
        // With no matching member, the cover and caption keep their layout defaults and the
        // success subtitle later shows an empty name.
        actorList?.firstOrNull { it.id == memberId }?.also { actor ->
            memberProfile = actor
            binding.coverImage?.loadProfileImage(actor.profileImageUrl, actor.brand)
            binding.headerCaption?.text = actor.displayName ?: ""
        }

        binding.ratingView?.ratingList = getRatingList()
        binding.ratingView.onRatingChanged = this

        binding.toolbar?.setOnHomeButtonClick {
            checkSendGiftBeforeFinish()
        }

        binding.footerRight?.setOnClickListener {
            it.playBounceAnimation {
                var fragment = ProfileDonateFragment.newInstance(
                    DonateType.MEETING_THANK_YOU.donateType,
                    refCode ?: ""
                )
                // Reuse an already attached instance with the fresh arguments
                supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)?.let { existing ->
                    existing.arguments = fragment.arguments
                    // Reusing the attached instance keeps a single donate fragment under this tag
                    // instead of stacking a second one.
                    fragment = existing as ProfileDonateFragment
                }
                FragmentLauncher(fragment).show(supportFragmentManager)
            }
        }

        // The submit button stays disabled until onRatingChanged fires for the first time, so a
        // review cannot be sent with no rating picked.
        binding.footerLeft?.isEnabled = false

        binding.footerLeft?.setOnClickListener {
            lockClick {
                performSubmitReview()
            }
        }
    }

    private fun performSubmitReview() {
        // Missing values fall back to an empty refCode, a rating of 0 and empty text rather than
        // blocking the request.
        val request = MeetingReviewRequest(
            refCode ?: "",
            binding.ratingView?.rating?.toLong() ?: 0L,
            binding.searchInput?.let { it.content() } ?: ""
        )

        val disposable = ClientService.getInstance()
            .meetingYouAPI
            .submitReview(
                request,
                object : IRequestListener<ResponseBody> {
                    // Hiding the input controls on success stops the same review from being sent
                    // again, leaving the gift button as the remaining action.
                    override fun onComplete(result: ResponseBody) {
                        binding.footerLeft?.gone()
                        binding.searchInput?.gone()
                        binding.ratingView?.gone()
                        binding.divider?.gone()

                        binding.headerTitle?.text = "Thank you for rating!"
                        binding.headerSubtitle?.text = "${memberProfile?.displayName ?: ""} has something to tell you. \n Try sending a gift"
                    }

                    // On failure the controls stay visible, so the user can submit again once the
                    // click lock has expired.
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.setLoadingDialogFailedWithMessage(
                            getString(R.string.MEET_YOU_SUBMIT_FAILED), errorInfo.message) {
                            it.dismissWithAnimation()
                        }
                    }
                }
            )
        // The request is added to the activity's composite disposable.
        compositeDisposable.add(disposable)
    }

    /**
     * Builds five entries that share one icon and differ only in the colour used when active.
     */
    private fun getRatingList(): ArrayList<AssortedRatingData> {
        val ratingList: ArrayList<AssortedRatingData> = ArrayList()
        ratingList.add(AssortedRatingData(R.drawable.ic_rate_1, activeColorFilter = R.color.rating_color_1))
        ratingList.add(AssortedRatingData(R.drawable.ic_rate_1, activeColorFilter = R.color.rating_color_2))
        ratingList.add(AssortedRatingData(R.drawable.ic_rate_1, activeColorFilter = R.color.rating_color_3))
        ratingList.add(AssortedRatingData(R.drawable.ic_rate_1, activeColorFilter = R.color.rating_color_4))
        ratingList.add(AssortedRatingData(R.drawable.ic_rate_1, activeColorFilter = R.color.rating_color_5))
        return ratingList
    }

    // Ignores repeated clicks for two seconds after the first one
    private fun lockClick(callback: () -> Unit) {
        // For example, a click at 0 s runs the callback, a click at 1.5 s is dropped, and a click
        // after 2 s runs again.
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed({
                isLoading = false
            }, 2000)
        }
    }

    private fun checkSendGiftBeforeFinish() {
        // Before any gift has been sent, leaving the screen shows the alert dialog instead of
        // finishing.
        if (!isSendGift) {
            val builder = RatingAlertDialog.Builder()
            builder.memberId = memberId
            var dialog = builder.build()
            // An already attached dialog is reused with the new arguments rather than adding a
            // duplicate.
            supportFragmentManager.findFragmentByTag(RatingAlertDialog::class.java.name)?.let { existing ->
                existing.arguments = dialog.arguments
                dialog = existing as RatingAlertDialog
            }
            this.showDialog(FragmentLauncher(dialog).fragment)
            // Returning here keeps the activity open; it closes only if the dialog later calls
            // onClickToFinished.
            return
        }

        finish()
    }

    /**
     * The rating value itself is ignored here; every change enables the submit button and applies
     * its active background and text colour.
     */
    override fun onRatingChanged(rating: Int) {
        binding.footerLeft?.isEnabled = true
        if (binding.footerLeft?.isEnabled == true) {
            binding.footerLeft?.background = ContextCompat.getDrawable(this, R.drawable.btn_primary_default)
            binding.footerText?.setTextColor(ContextCompat.getColor(this, R.color.color_D9D9D9))
        }
    }

    /**
     * Back is routed through the same gift check as the toolbar's home button.
     */
    override fun onBackPressed() {
        checkSendGiftBeforeFinish()
    }

    /**
     * Opens the same thank-you donate fragment as the footer gift button, but without the bounce
     * animation.
     */
    override fun onClickSendGift() {
        var fragment = ProfileDonateFragment.newInstance(
            DonateType.MEETING_THANK_YOU.donateType,
            refCode ?: ""
        )
        supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)?.let { existing ->
            existing.arguments = fragment.arguments
            fragment = existing as ProfileDonateFragment
        }
        FragmentLauncher(fragment).show(supportFragmentManager)
    }

    override fun onClickToFinished() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setStatusBarColor(isLightStatusBar = true)
        binding = ActivityMeetYouRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // FLAG_SECURE keeps this window out of screenshots and away from non-secure displays.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        initValue()
        initView()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBalance(event: SendMeetingGiftEvent) {
        // The flag is set before the content check, so later exits finish directly even when no
        // thank-you dialog is shown.
        isSendGift = true
        with(event.specialContentUrl) {
            // The thank-you dialog opens only for a non-null, non-blank content URL, and a null
            // isLandscape is treated as false.
            if (this != null && !this.isBlank()) {
                ThankYouDialog.newInstance(event.specialContentUrl ?: "", event.isLandscape ?: false)
                    .show(supportFragmentManager, ThankYouDialog::class.java.simpleName)
            }
        }
    }

}
