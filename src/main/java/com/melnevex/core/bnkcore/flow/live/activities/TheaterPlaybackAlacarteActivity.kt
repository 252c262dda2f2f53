/*
 * Shows a coin-priced offer for one theater playback or media item and lets the user buy it.
 * onCreate reads the content id, content type and playback flag from the intent, then loads the
 * matching model; the setup method fills the views and keeps the model for its price. Tapping the
 * action button opens a confirmation dialog, and a confirmed choice sends the purchase request
 * that matches the content type. Success shows a dialog, closes the screen and posts a playback
 * event and a balance reload event, while error code 402 opens a top-up dialog instead.
 * contentType and eventMediaId must be set before any load or purchase.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.ui.binding.ActivityTheaterPlaybackAlacarteBinding
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.LoadBalance
import com.melnevex.core.bnkcore.event.OpenTheaterPlaybackEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackContentInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmTheaterPurchaseDialog
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.setResizeImageURIBlur
import com.melnevex.core.bnkcore.utils.toNumberFormat
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import app.res.SecondaryResIds

/**
 * Handles its own clicks, so onClick sorts the container and action button views by identity.
 */
class TheaterPlaybackAlacarteActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityTheaterPlaybackAlacarteBinding
    private var eventTheaterInfo : TheaterPlaybackContentInfo? = null
    private var mediaInfo : TimelineRecommendMediaModel? = null
    /**
     * Id sent both to load and to buy the content; it stays -1 when the intent is absent, and
     * initValue also writes -1 when the extra is missing.
     */
    private var eventMediaId : Long? = -1
    /**
     * Read from the intent and only passed on inside the OpenTheaterPlaybackEvent posted after a
     * purchase succeeds.
     */
    private var inPlayback : Boolean = false

    /**
     * Created on first use, so the dialog controller exists only once a load error or a purchase
     * result is shown.
     */
    private val subDialogControl: DialogControl by lazy {
        DialogControl(this)
    }

    /**
     * Only "theater" and "media" lead to a load or a purchase; any other value, null included,
     * leaves the screen unfilled and the purchase description empty.
     */
    private var contentType : String? = ""

    /**
     * initValue has to run before initService, since the load chooses its request from contentType
     * and sends eventMediaId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTheaterPlaybackAlacarteBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(false)
        initValue()
        initView()
        initService()
    }

    /**
     * Picks the loader from contentType; for any other type no request is sent.
     */
    override fun initService() {
        if (contentType == "theater"){
            onLoadTheaterEventInfo()
        }else if (contentType == "media"){
            onLoadMediaEventInfo()
        }
    }

    override fun initValue() {
        intent?.let {
            eventMediaId = it.getLongExtra(KEY_EVENT_THEATER_ID, -1L)
            contentType = it.getStringExtra(KEY_CONTENT_TYPE)
            inPlayback = it.getBooleanExtra(KEY_IN_PLAYBACK, false)
        }
    }

    override fun initView() {
        binding.container?.setOnClickListener(this)
        binding.actionButton?.setOnClickListener(this)
    }

    private fun onLoadTheaterEventInfo(){
        // A load error shows a failure dialog whose button also finishes the activity, so the
        // screen is never left open without content.
        ClientService.getInstance().realPublicApi.getTheaterPlaybackByContentId(eventMediaId ?: -1, object :
            IRequestListener<TheaterPlaybackContentInfo> {
            override fun onError(errorInfo: ErrorInfo) {
                subDialogControl.setLoadingDialogFailed(errorInfo.message.toString()) {
                    it.dismiss()
                    finish()
                }
            }

            override fun onComplete(result: TheaterPlaybackContentInfo) {
                setupEventTheaterInfo(result)
            }

        })
    }

    private fun onLoadMediaEventInfo(){
        // Same error handling as the theater load, but the media model goes to setupMediaInfo.
        ClientService.getInstance().realPublicApi.getMediaInfo(eventMediaId ?: -1, object :
            IRequestListener<TimelineRecommendMediaModel> {
            override fun onError(errorInfo: ErrorInfo) {
                subDialogControl.setLoadingDialogFailed(errorInfo.message.toString()) {
                    it.dismiss()
                    finish()
                }
            }

            override fun onComplete(result: TimelineRecommendMediaModel) {
                setupMediaInfo(result)
            }

        })
    }

    override fun onClick(view: View) {
        when (view) {
            // The container closes the screen only after the bounce animation's completion block
            // runs.
            binding.container -> {
                BounceAnimationController().onClickButtonWithAnimation(binding.container){
                    finish()
                }
            }
            binding.actionButton -> {
                onPurchase(view)
            }
        }
    }

    /**
     * Acts only when the tapped view is an AppCompatButton; it is disabled while the confirmation
     * dialog is up so repeated taps cannot stack dialogs, and re-enabled on either answer.
     */
    private fun onPurchase(view: View) {

        if (view is AppCompatButton) {
            view.isEnabled = false

            // The price comes from whichever model the matching setup method stored, so the text
            // follows the loaded content type.
            val descriptions = if (contentType == "media"){
                "Do you want to buy a video for\n${mediaInfo?.coinAmount?.toNumberFormat()} cookies ?"
            }else if (contentType == "theater"){
                "Do you want to buy a video for\n${eventTheaterInfo?.coinAmount?.toNumberFormat()} cookies ?"
            }else ""

            val closeButton = getString(SecondaryResIds.closeButton)

            var confirmDialog = ConfirmTheaterPurchaseDialog.newInstance(descriptions, closeButton)
            confirmDialog.setOnCLickListener(object : OnClickListener<Boolean> {
                override fun onClick(isConfirm: Boolean) {

                    (view as AppCompatButton).isEnabled = true

                    if (isConfirm) {
                        // The second value is a ResponseBody on success, the Int 402 when coins
                        // are short, or the error message for other failures.
                        onPurchaseProcess { isSuccess, any ->
                            if (isSuccess) {
                                subDialogControl.setLoadingDialogSuccessNew("Success", "Now you can watch the video.") {
                                    it.dismiss()
                                    finish()
                                    // For media content eventTheaterInfo is never set, so the
                                    // subscription flag posted here falls back to false.
                                    if (inPlayback){
                                        EventBus.getDefault().post(OpenTheaterPlaybackEvent(eventMediaId ?: -1, -1, contentType ?: "", inPlayback,
                                                eventTheaterInfo?.isSubscriptionAllowance ?: false))
                                    }else{
                                        EventBus.getDefault().post(OpenTheaterPlaybackEvent(eventMediaId ?: -1, -1, contentType ?: "", inPlayback,
                                                eventTheaterInfo?.isSubscriptionAllowance ?: false))
                                    }
                                    // The balance reload is posted after the playback event, once
                                    // the success dialog is dismissed.
                                    EventBus.getDefault().post(LoadBalance())
                                }
                            } else {
                                // Compares the Any value with the Int 402, which is true only when
                                // a purchase helper passed the error code rather than a message.
                                if (any == 402) {
                                    openConfirmDialog("Top Up Cookies", "You don't have enough cookies.\nPlease top up.", "Cancel", "Top Up")
                                } else {
                                    subDialogControl.setLoadingDialogFailed(any.toString()) {
                                        it.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
            })
            // If a dialog is already registered under the class name tag, it gets the new
            // arguments and is shown instead of the fresh instance; otherwise the fresh one is
            // used.
            confirmDialog = supportFragmentManager.findFragmentByTag(ConfirmTheaterPurchaseDialog::class.java.name)?.also{
                it.arguments = confirmDialog.arguments
            } as ConfirmTheaterPurchaseDialog? ?: confirmDialog
            FragmentLauncher(confirmDialog).show(supportFragmentManager)
        }

    }

    /**
     * Sends the purchase for the current content type; for any other type the callback is never
     * called and nothing follows the confirmation.
     */
    private fun onPurchaseProcess(callback: (Boolean, Any) -> Unit) {
         if (contentType == "media"){
            onPurchaseMedia { isSuccess, any ->
                callback(isSuccess, any)
            }
        }else if (contentType == "theater"){
            onPurchaseTheaterPlayback { isSuccess, any ->
                callback(isSuccess, any)
            }
        }
    }

    /**
     * Buys with the profile id, or -1 when there is no profile, and the content id.
     */
    private fun onPurchaseTheaterPlayback(callback: (Boolean, Any) -> Unit) {
        ClientService.getInstance().realUserAPI.postTheaterPlaybackPurchase(
                UserManager.getInstance().profile?.id ?: -1,
                eventMediaId ?: -1,
                object : IRequestListener<ResponseBody>{
                    override fun onError(errorInfo: ErrorInfo) {
                        // Passing the numeric code only for 402 lets the caller tell a short
                        // balance apart from other errors, which arrive as the message text.
                        if(errorInfo.code == 402){
                            callback.invoke(false, errorInfo.code)
                        }else{
                            callback.invoke(false, errorInfo.message)
                        }
                    }

                    override fun onComplete(result: ResponseBody) {
                        callback.invoke(true, result)
                    }


                }
        )
    }

    /**
     * Same contract as onPurchaseTheaterPlayback, but sent to the media purchase endpoint.
     */
    private fun onPurchaseMedia(callback: (Boolean, Any) -> Unit) {
        ClientService.getInstance().realUserAPI.onPurchaseMedia(
                UserManager.getInstance().profile?.id ?: -1,
                eventMediaId ?: -1,
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        if(errorInfo.code == 402){
                            callback.invoke(false, errorInfo.code)
                        }else{
                            callback.invoke(false, errorInfo.message)
                        }
                    }

                    override fun onComplete(result: ResponseBody) {
                        callback.invoke(true, result)
                    }
                })
    }

    /**
     * Builds the top-up dialog from the given texts; like the purchase dialog, an instance already
     * found under the class name tag is reused with the new arguments.
     */
    private fun openConfirmDialog(titleDialog: String, messageDialog: String, negativeButton:String, positiveButton:String) {
        val fragmentBuilder = TopUpDialogFragment.Builder().apply {
            setTitle(titleDialog)
            message = messageDialog
            negative = negativeButton
            positive = positiveButton
        }
        var fragment = fragmentBuilder.build()
        supportFragmentManager.findFragmentByTag(TopUpDialogFragment::class.java.name)?.also {
            it.arguments = fragment.arguments
            fragment = it as TopUpDialogFragment
        }
        FragmentLauncher(fragment).show(supportFragmentManager)
    }

    /**
     * Makes the detail views visible and fills them. The title goes to timeText, the price to
     * titleText and the member names to countText.
     */
    private fun setupEventTheaterInfo(result: TheaterPlaybackContentInfo) {
        binding.timeText?.visibility = View.VISIBLE
        binding.subtitleText?.visibility = View.VISIBLE
        binding.divider?.visibility = View.VISIBLE
        binding.countText?.visibility = View.VISIBLE

        binding.timeText?.text = result.title

        val duration = result.playableDurationMinute
        val coinAmount = result.coinAmount

        val liveDate = result.liveDate?.let {
            DateTimeUtils.getNormalDateFormat(this, DateTimeUtils.formatDate(it))
        }
        val liveAt = result.liveAt
        // Subtitle reads "date / time", with the date passed through DateTimeUtils before display.
        binding.subtitleText?.text = "$liveDate / $liveAt"
        result.memberIdList?.let {
            binding.countText?.text = setupMemberList(it)
        }
        // The coin amount is converted to Long before formatting, and the price text is left
        // unchanged when the amount is null.
        result.coinAmount?.toLong()?.let {
            binding.titleText?.text = it.toNumberFormat()
        }

        // One URL feeds both images: a resized copy on the left and a blurred one on the right.
        result.imageFileUrl?.let { url ->
            binding.imageLeft?.setResizeImageURI(url)

            binding.imageRight?.setResizeImageURIBlur(url)
        }
        // Stored last, so onPurchase builds its description from this model's coinAmount.
        this.eventTheaterInfo = result
    }

    /**
     * Mirrors setupEventTheaterInfo for media content and stores the model in mediaInfo instead.
     */
    private fun setupMediaInfo(result: TimelineRecommendMediaModel) {
        binding.timeText?.visibility = View.VISIBLE
        binding.subtitleText?.visibility = View.VISIBLE
        binding.divider?.visibility = View.VISIBLE
        binding.countText?.visibility = View.VISIBLE

        binding.timeText?.text = result.title

        result.memberIdList?.let {
            binding.countText?.text = setupMemberList(it)
        }
        result.coinAmount?.toLong()?.let {
            binding.titleText?.text = it.toNumberFormat()
        }

        val liveDate = result.liveDate?.let {
            DateTimeUtils.getNormalDateFormat(this, DateTimeUtils.formatDate(it))
        }
        val liveAt = result.liveAt
        binding.subtitleText?.text = "$liveDate / $liveAt"

        result.imageFileUrl?.let { url ->
            binding.imageLeft?.setResizeImageURI(url)

            binding.imageRight?.setResizeImageURIBlur(url)
        }
        this.mediaInfo = result
    }

    /**
     * Keeps the members whose id appears in memberId and joins their display names with " / ", so
     * two matches give "A / B". An empty id list matches nothing and returns "". The list is
     * filled inside the callback, so the names appear only if getMemberListWithCallback calls back
     * before this method returns; otherwise the text is blank.
     */
    private fun setupMemberList(memberId: List<Long>): String {
        var memberProfileList: List<MemberProfile> = emptyList()
        UserManager.INSTANCE.getMemberListWithCallback { list ->
            memberProfileList = list.filter {
                if (memberId.isEmpty()) false else {
                    memberId.any { id -> it.id == id }
                }
            }
        }
        return StringBuilder().apply {
            if (memberProfileList.isNotEmpty()) {
                memberProfileList.forEachIndexed { index, profile ->
                    append(profile.displayName)
                    if (index != memberProfileList.lastIndex) {
                        append(" / ")
                    }
                }
            }
        }.toString()
    }

    /**
     * Intent extra keys read by initValue.
     */
    companion object {
        const val KEY_EVENT_THEATER_ID = "key_event_theater_id"
        const val KEY_CONTENT_TYPE = "key_content_type"
        const val KEY_IN_PLAYBACK = "key_in_playback"
    }

}
