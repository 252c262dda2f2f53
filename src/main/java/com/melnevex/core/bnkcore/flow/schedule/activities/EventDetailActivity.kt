/*
 * Shows one schedule event, picked by the static scheduleId and the type flags in the companion
 * object. It loads the event from a theater, studio or handshake manager, or from the public API,
 * and setupEventDetail then fills the banner, texts, participant row and ticket buttons. Clicks
 * lead to a full-screen or web ticket purchase, to the live screen, or to replay playback.
 * watchTheaterLive plays a bought replay when contentId is set and the event is not live;
 * otherwise it asks the server whether the user may watch live, and shows a subscribe dialog when
 * not. Callers must set the flags before launch, because initService reads them during onCreate.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.TheaterSubscribePackageEvent
import com.melnevex.core.bnkcore.flow.live.dialogs.SubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.Utils.ScheduleUtil
import com.melnevex.core.bnkcore.flow.schedule.adapters.ParticipantAdapter
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.EventTheaterStatus
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.theater.TheaterStatLiveInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.setResizeImageURIBlur

import app.ui.binding.ActivityEventDetailBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import res.R

/**
 * Listens to clicks on its own four views and receives the subscribe and buy callbacks of
 * TheaterSubscribeDialogFragment.
 */
class EventDetailActivity : BaseActivity(), View.OnClickListener, TheaterSubscribeDialogFragment.OnClickListener {

    private lateinit var binding: ActivityEventDetailBinding
    /**
     * Stays null until a load succeeds and setupEventDetail stores the event. Handlers read it
     * with safe calls, so a click before loading falls back to -1 ids or does nothing.
     */
    private var detailInfo: ScheduleEvent? = null

    private var participantAdapter: ParticipantAdapter? = null
    /**
     * Read from the profile on first use and then kept; it is -1 when no profile exists. It is
     * sent as the user id to both watch requests.
     */
    private val userId by lazy {
        UserManager.INSTANCE.profile?.id ?: -1

    }

    private var mockUserId = UserManager.instance.profile?.id ?: 0
    /**
     * Set from the event's referenceItemId on every secondaryButton click, just before
     * watchTheaterLive uses it for the live check and the subscribe dialog.
     */
    private var liveId: Long = -1
    /**
     * Together with the theater* strings below, filled by setupEventDetail. theaterDate and
     * theaterTime are forwarded to BuyTicketActivity, so they are empty if purchase opens before a
     * load.
     */
    private var dateTimeFormatted: String = ""
    private var theaterTitle: String = ""
    private var theaterDate: String = ""
    private var theaterTime: String = ""
    private var theaterPlace: String = ""

    /**
     * Static state shared by every instance and set by the launching code. Only onCreate sets
     * isScheduleTheater here and nothing resets any flag, so a value from an earlier launch stays
     * until a caller changes it.
     */
    companion object {
        var scheduleId: Long = 0
        var isScheduleTheater = false
        var isScheduleStudio = false
        var isScheduleHandshake = false
        var isBuyOnlineTicket = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ActivityEventDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (detailInfo?.type == "theater") {
            isScheduleTheater = true
        }
        // initView must run first: it creates participantAdapter, which setupEventDetail
        // dereferences with !! once a load returns.
        initView()
        initValue()
        initService()
    }

    override fun initValue() {}

    /**
     * The first true flag wins, in the order theater, studio, handshake; for example, theater and
     * studio both true loads the theater detail. With no flag set, the generic public event detail
     * is fetched.
     */
    override fun initService() {
        if (true == isScheduleTheater) {
            loadTheaterDetail()
        }else if (true == isScheduleStudio) {
            loadStudioDetail()
        }else if (true == isScheduleHandshake){
            loadHandShakeDetail()
        }else {
            onLoadEventDetail()
        }
    }

    @SuppressLint("SetTextI18n")


    override fun initView() {
        // The list scrolls horizontally and shows the members taking part in the event.
        participantAdapter = ParticipantAdapter()
        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.list.adapter = participantAdapter

        // All four views route to onClick, which tells them apart by identity.
        binding.overlay.setOnClickListener(this)
        binding.heading.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
    }

    /**
     * ซ่อนปุ่มและภาพ
     */
    private fun hideButtonTicket() {
         binding.emptyView.isGone = true
    }

    /**
     * แสดงปุ่มและภาพ
     */
    private fun showButtonTicket() {
        // setupButtonSubmit also makes this container visible, so calling both is harmless.
        binding.actions.isVisible = true
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        // Overlay tap bounces the overlay, and the trailing lambda closes the screen.
        if (view == binding.overlay) {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(
                binding.overlay,
                1.2f,
                2,
                250,
            ){
                finish()
            }
        } else if (view == binding.heading) {
            onSeeEvent()
        } else if (view == binding.secondaryButton) {
            // Refreshed on each tap so the live check uses the loaded event, or -1 if nothing is
            // loaded yet.
            liveId = detailInfo?.referenceItemId ?: -1L
            watchTheaterLive()
        } else if(view == binding.primaryButton) {
            goToBuyTicketByEventPop()
        }
    }

    /**
     * Both arguments are force-unwrapped, so a null from the server throws. The secondary label
     * depends on isCanPurchase. The heading depends on isPurchase and the flags: a purchased
     * theater shows watch_theater, a purchased handshake shows join_hand_shake, and an unpurchased
     * studio shows join_by_pop. Other unpurchased cases hide the heading, and a purchased studio
     * leaves it as it was.
     */
    private fun setupButtonSubmit(isCanPurchase: Boolean?, isPurchase: Boolean?) {
        if (isCanPurchase!!) {
            binding.actions.isVisible = true
            binding.secondaryButton.setText(getString(R.string.buy_ticket_normal))
            binding.secondaryButton.setBackgroundResource(R.drawable.PrimaryBackGround)
            binding.secondaryButton.isEnabled = true
        } else {
            binding.actions.isVisible = true
            binding.secondaryButton.setText(getString(R.string.purchased))
            binding.secondaryButton.setBackgroundResource(R.drawable.accentBackground)
            binding.secondaryButton.isEnabled = true
        }

        if (isPurchase!!) {
            if (true == isScheduleTheater) {
                binding.heading.isVisible = true
                binding.heading.text = getString(R.string.watch_theater)
            } else if (true == isScheduleHandshake) {
                binding.heading.isVisible = true
                binding.heading.text = getString(R.string.join_hand_shake)
            }
        } else {
            if (true == isScheduleStudio) {
                binding.heading.isVisible = true
                binding.heading.text = getString(R.string.join_by_pop)
            } else {
                binding.heading.isGone = true
            }
        }
    }


    private fun setupButtonAvailable() {
        binding.secondaryButton.text = getString(R.string.buy_ticket_normal)
        binding.secondaryButton.setBackgroundResource(R.drawable.accentBackground)
        binding.secondaryButton.isEnabled = true

        binding.primaryButton.text = getString(R.string.buy_ticket)
        binding.primaryButton.setBackgroundResource(R.drawable.PrimaryBackGround)
        binding.primaryButton.isEnabled = true
    }

    private fun setupButtonUnAvailable() {
        binding.secondaryButton.text = getString(R.string.purchased)
        binding.secondaryButton.setBackgroundResource(R.drawable.accentBackground)
        binding.secondaryButton.isEnabled = true

        binding.primaryButton.text = getString(R.string.buy_ticket)
        binding.primaryButton.setBackgroundResource(R.drawable.accentBackground)
        binding.primaryButton.isEnabled = false
    }

    /**
     * สำหรับนำเข้าหน้าซื้อบัตรแบบเต็มจอ
     */
    private fun goToBuyTicketScreen() {
        // The id is sent as an Int, so the receiver must read it with getIntExtra; the detail goes
        // along as a Parcelable.
        val goToBuyTicketScreenIntent = Intent(this, BuyTicketActivity::class.java)
        goToBuyTicketScreenIntent.putExtra(ScheduleUtil.THEATER_EVENT_ID, scheduleId.toInt())
        goToBuyTicketScreenIntent.putExtra(ScheduleUtil.THEATER_DETAIL, detailInfo)
        goToBuyTicketScreenIntent.putExtra(ScheduleUtil.THEATER_DATE, theaterDate)
        goToBuyTicketScreenIntent.putExtra(ScheduleUtil.THEATER_TIME, theaterTime)

        startActivity(goToBuyTicketScreenIntent)
    }


    /**
     * สำหรับไปหน้าวีดีโอ Theater หรือ studio
     */
    private fun goToScheduleLiveScreen(isTheaterLive: Boolean, isStudioLive: Boolean) {
        // Both branches start the same live screen. On a non-emulator it opens at once. Otherwise
        // a remote config value decides: a value starting with "false" shows a failure dialog and
        // leaves secondaryButton disabled.
        if (!UserManager.instance.isEmulator) {
            // The button is disabled while the intent is built and re-enabled right after
            // startActivity returns. This does not wait for the new screen to appear.
            binding.secondaryButton.isEnabled = false
            val intent = Intent(this, ScheduleTheaterAndStudioLiveActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(ScheduleTheaterAndStudioLiveActivity.INFO, detailInfo)
            bundle.putBoolean(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK,false)
            intent.putExtras(bundle)
            // These static flags on the target activity are set just before startActivity so that
            // its creation reads the values for this launch.
            ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = isTheaterLive
            ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = isStudioLive
            startActivity(intent)
            binding.secondaryButton.isEnabled = true
        } else {

            FirebaseRemoteConfigUtils().getIsNoxEnabled(this) {
                if (it.startsWith("false")) {
                    dialogControl.setLoadingDialogFailed("This device is not supported") { dialog -> dialog.dismissWithAnimation() }
                    binding.secondaryButton.isEnabled = false
                } else {
                    binding.secondaryButton.isEnabled = false
                    val intent = Intent(this, ScheduleTheaterAndStudioLiveActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable(ScheduleTheaterAndStudioLiveActivity.INFO, detailInfo)
                    bundle.putBoolean(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK,false)
                    intent.putExtras(bundle)
                    ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = isTheaterLive
                    ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = isStudioLive
                    startActivity(intent)
                    binding.secondaryButton.isEnabled = true
                }
            }
        }

    }


    /**
     * สำหรับนำไปหน้าซื้อแบบ pop up
     */
    private fun goToBuyTicketByEventPop() {
        // Opens the web purchase page with the user id (-1 without a profile) and the Long
        // scheduleId. It serves both the primaryButton and the handshake heading.
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.USER_ID, UserManager.instance.profile?.id ?: -1)
        intent.putExtra(WebViewActivity.SCHEDULE_ID, scheduleId)
        intent.putExtra(WebViewActivity.THEATER, true)
        startActivity(intent)
    }


    /**
     * Heading tap: theater and studio open the live screen with the matching flag, handshake opens
     * the web purchase, and with no flag set nothing happens.
     */
    private fun onSeeEvent() {
        if (true == isScheduleTheater) {
            goToScheduleLiveScreen(true, false)
        } else if (true == isScheduleStudio) {
            goToScheduleLiveScreen(false, true)
        } else if (true == isScheduleHandshake) {
            goToBuyTicketByEventPop()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupEventDetail(eventDetail: ScheduleEvent) {
        // Stored first so that click handlers and watchTheaterLive see this event from now on.
        detailInfo = eventDetail
        if (!eventDetail.imageFileUrl.isNullOrBlank()) {
            binding.banner.setResizeImageURI(eventDetail.imageFileUrl)
            binding.thumbnail.setResizeImageURIBlur(eventDetail.imageFileUrl)
        } else {
            binding.banner.isGone = true
            binding.thumbnail.isGone = true
        }
        theaterTitle = eventDetail.title ?: ""
        theaterDate = eventDetail.date ?: ""
        // String templates print a null field as "null". A from of "19:00" and a to of "21:00"
        // give "19:00 - 21:00"; placeName.toString() below behaves the same way.
        theaterTime = "${eventDetail.from} - ${eventDetail.to}"
        theaterPlace = eventDetail.placeName.toString()
        // Joins date and time with a Thai connecting word; infoFive then adds the place after
        // another Thai phrase.
        dateTimeFormatted = "$theaterDate เวลา $theaterTime"
        binding.infoOne.text = eventDetail.title
        binding.infoSix.text = eventDetail.title
        binding.infoFive.text = "$dateTimeFormatted พบกันที่ $theaterPlace"
        // Raw newlines are turned into <br/> because HTML parsing would otherwise fold them into
        // spaces.
        binding.infoTwo.text = Html.fromHtml(eventDetail.description?.replace("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY)

        // memberIdList is force-unwrapped, so null throws. When it is empty, the list's visibility
        // and the adapter's previous items are left unchanged.
        if (eventDetail.memberIdList!!.isNotEmpty()) {
            binding.list.isVisible = true
            // Keeps the app's known members whose id, converted to Int, appears in the event's
            // list. A null memberList gives null and leads to an empty list below.
            val participated = UserManager.INSTANCE.memberList?.filter { member ->
                eventDetail.memberIdList?.contains(member.id?.toInt()) ?: false
            }

            if (!participated.isNullOrEmpty()) {
                participantAdapter!!.setItemList(participated)
            } else {
                participantAdapter!!.setItemList(emptyList())
            }

        }
        //เช็คว่าเป็น Studio หรือ Theater
        if ((eventDetail.type == "theater") || (eventDetail.type == "studio")) {

            showButtonTicket()
            // Its watch link opens the live screen, so a bought replay (VOD, below) hides it.
            setupButtonSubmit(eventDetail.canPurchase, eventDetail.contentId != null)

            //เช็คว่าเป็น LIVE หรือ VOD
            if (detailInfo?.isLive == true) { //LIVE
                binding.secondaryButton.isVisible = true
                binding.primaryButton.isGone = true
                binding.secondaryButton.isEnabled = true
                binding.primaryButton.isEnabled = false
            } else { //VOD
                 if(detailInfo?.contentId != null){ //ซื้อแล้ว
                    binding.heading.isGone = true
                    binding.secondaryButton.isVisible = true
                    binding.primaryButton.isGone = true
                    binding.secondaryButton.isEnabled = true
                    binding.primaryButton.isEnabled = false
                }else {
                    binding.secondaryButton.isGone = true
                    binding.primaryButton.isVisible = true
                    binding.secondaryButton.isEnabled = false
                    binding.primaryButton.isEnabled = (eventDetail.canPurchase == true)
                }
            }

            //เช็ค Text Color
            val isCanPurchase = eventDetail.canPurchase!!
            if (isCanPurchase) {
                binding.primaryButton.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.primaryButton.setTextColor(ContextCompat.getColor(this, R.color.gray))
            }
            
        } else {
            hideButtonTicket()
        }
    }

    private fun watchTheaterLive() {
        // Replay playback only when contentId is set and isLive is exactly false. A null isLive
        // falls to the live branch.
        if ((detailInfo?.contentId != null) && (detailInfo?.isLive == false)) {
            // The request is added to compositeDisposable together with the activity's other
            // calls.
            compositeDisposable.add(ClientService.getInstance()
                .realUserAPI
                .getTheaterPlaybackWatch(
                    userId,
                    detailInfo?.contentId ?: -1,
                    object : IRequestListener<SignedVideoContent> {

                        override fun onComplete(result: SignedVideoContent) {
                            // The extras keys here must match what ScheduleTheaterPlaybackActivity
                            // reads. The signed result supplies the request id, resource URL,
                            // watermark config and last play position.
                            val intent = Intent(this@EventDetailActivity, ScheduleTheaterPlaybackActivity::class.java)
                            val bundle = Bundle()
                            bundle.putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, detailInfo?.contentId ?: -1)
                            bundle.putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, "theater")
                            bundle.putString("userAgent", result.requestId)
                            bundle.putString("url", result.resourceUrl)
                            bundle.putParcelable("watermarkinfo", result.watermarkConfig)
                            bundle.putParcelable("latestseconds", result.latestPlayInfo)

                            intent.putExtras(bundle)
                            startActivity(intent)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            // Any error, not only a missing purchase, opens the replay subscribe
                            // dialog. If a dialog with this tag already exists, it gets the new
                            // arguments and is shown again instead of a second instance.
                            val fragment = SubscribeDialogFragment.newInstance(detailInfo?.contentId
                                ?: -1, "theater").run {
                                val tempFragment =
                                    supportFragmentManager.findFragmentByTag(SubscribeDialogFragment::class.java.name)
                                if (tempFragment != null) {
                                    tempFragment.arguments = this.arguments
                                    tempFragment as SubscribeDialogFragment
                                } else {
                                    this
                                }
                            }
                            val launcher = FragmentLauncher(fragment)
                            launcher.show(supportFragmentManager)
                        }

                    })
            )
        } else {
            onCanWatchTheaterLive(liveId) { isCanWatchTheaterLive ->
                dialogControl.dismissDialog()
                if (isCanWatchTheaterLive) {
                    goToScheduleLiveScreen(true, false)
                } else {
                    // Refused while not live leads to nothing being shown.
                    if (detailInfo?.isLive == true) {
                        // Same reuse-by-tag pattern as the replay dialog, keyed to
                        // TheaterSubscribeDialogFragment.
                        val fragment = TheaterSubscribeDialogFragment.newInstance(liveId).run {
                            val tempFragment =
                                supportFragmentManager.findFragmentByTag(
                                    TheaterSubscribeDialogFragment::class.java.name,
                                )
                            if (tempFragment != null) {
                                tempFragment.arguments = this.arguments
                                tempFragment as TheaterSubscribeDialogFragment
                            } else {
                                this
                            }
                        }
                        fragment.let { FragmentLauncher(it).show(supportFragmentManager) }
                    }
                }
            }
        }
    }

    private fun loadTheaterDetail() {
        binding.loading.showLoading(true)
        // The Long scheduleId is sent as an Int. Loading hides on both outcomes, but only success
        // fills the screen; failure leaves it empty with no message.
        ScheduleEventManager.getInstance().theatersManager.onLoadEventTheaterDetail(scheduleId.toInt(),
            { b: Boolean, eventDetailsTheater: ScheduleEvent ->
                if (b) {
                    binding.loading.hideLoadingAfterAnimationEnd()
                    setupEventDetail(eventDetailsTheater)
                } else {
                    binding.loading.hideLoadingAfterAnimationEnd()
                }
            }
        )

    }

    private fun loadStudioDetail() {
        binding.loading.showLoading(true)
        // Same flow as loadTheaterDetail, using the studios manager.
        ScheduleEventManager.getInstance().studiosManager.onLoadEventStudioDetail(scheduleId.toInt(),
            { b: Boolean, eventDetailsStudio: ScheduleEvent ->
                if (b) {
                    binding.loading.hideLoadingAfterAnimationEnd()
                    setupEventDetail(eventDetailsStudio)
                } else {
                    binding.loading.hideLoadingAfterAnimationEnd()
                }
            }
        )
    }

    private fun loadTheaterStatus(scheduleId: Int, userId: Long) {
        binding.loading.showLoading(true)
        ScheduleEventManager.getInstance().theatersManager.onLoadTheaterStatus(scheduleId, userId,
             { b: Boolean, eventTheatersStatus: EventTheaterStatus ->
                if (b) {
                    binding.loading.hideLoadingAfterAnimationEnd()
                } else {
                    binding.loading.hideLoadingAfterAnimationEnd()
                }
            }
        )
    }

    private fun loadHandShakeDetail() {
        binding.loading.showLoading(true)
        // Unlike the theater and studio loads, this one passes scheduleId as a Long.
        ScheduleEventManager.getInstance().handshakes.onLoadEventHandshakeDetail(scheduleId,
            { b, eventDetailsHandshake ->
                if (b) {
                    binding.loading.hideLoadingAfterAnimationEnd()
                    setupEventDetail(eventDetailsHandshake)

                } else {
                    binding.loading.hideLoadingAfterAnimationEnd()
                }
            }

        )
    }

    /**
     * Opens a loading dialog that the caller must dismiss inside the callback. A null
     * canWatchTheaterLive or any request error reports false.
     */
    private fun onCanWatchTheaterLive(theaterLiveId: Long, callback: (isCanWatchTheaterLive: Boolean) -> Unit) {
        dialogControl.showLoadingDialog(null)
        compositeDisposable.add(
            ClientService.getInstance()
                .realUserAPI
                .getTheaterLiveStatInfo(
                   userId,
                    theaterLiveId,
                    object : IRequestListener<TheaterStatLiveInfo> {
                        override fun onComplete(result: TheaterStatLiveInfo) {
                            val isCanWatchTheaterLive = result.canWatchTheaterLive
                            if (isCanWatchTheaterLive != null) {
                                callback.invoke(isCanWatchTheaterLive)
                            } else {
                                callback.invoke(false)
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            callback.invoke(false)
                        }

                    }
                )
        )
    }

    /**
     * Default path when no type flag is set. Unlike the manager loads, a failure here shows the
     * server's message in a toast.
     */
    private fun onLoadEventDetail() {
        binding.loading.showLoading(true)
        compositeDisposable.add(
            ClientService.getInstance()
                .realPublicApi
                .getEventDetails(
                    scheduleId,
                    object : IRequestListener<ScheduleEvent> {
                        override fun onComplete(result: ScheduleEvent) {
                            binding.loading.hideLoadingAfterAnimationEnd()
                            setupEventDetail(result)

                        }

                        @SuppressLint("ShowToast")
                        override fun onError(errorInfo: ErrorInfo) {
                            binding.loading.hideLoadingAfterAnimationEnd()
                            Toast.makeText(
                                this@EventDetailActivity,
                                errorInfo.message,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }

                    }

                )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * ทำหน้าที่เป็น Theater Subscribe Dialog ดักจับการ onClick เพื่อทำการ subscribe
     */
    override fun onSubscribeButtonClick() {
        val bundle = Bundle().apply {
            putBoolean(WebViewActivity.KEY_IS_SUBSCRIPTION, true)
            putBoolean(WebViewActivity.KEY_IS_AUTO_THEATER_LIVE, true)
            // Environment picks the base URL: PROD and UAT use SUBSCRIPTION_URL_PROD and other
            // modes use the dev URL. The current access token is appended as the w query
            // parameter.
            val url = when (ServiceEnvironment.getInstance().mode) {
                ServiceEnvironment.Mode.PROD -> WebViewActivity.SUBSCRIPTION_URL_PROD
                ServiceEnvironment.Mode.UAT -> WebViewActivity.SUBSCRIPTION_URL_PROD
                else -> WebViewActivity.SUBSCRIPTION_URL_DEV
            } + "/?w=${TokenManager.getInstance().getAccessToken()}"
            putString("linkUrl", url)
        }

        startActivity(Intent(this, WebViewActivity::class.java).apply { putExtras(bundle) })
    }

    /**
     * The dialog's buy button opens the full-screen purchase, not the web page.
     */
    override fun onBuyTicketButtonClick() {
        goToBuyTicketScreen()
    }

    /**
     * ทำหน้าที่เป็น รอ response จาก server เพื่อ start Activity Theater
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTheaterSubscribePackageEvent(event: TheaterSubscribePackageEvent) {
        // Delivered on the main thread. Only events flagged isAutoTheaterLive run watchTheaterLive
        // again, using the current detailInfo and the last liveId.
        if (event.isAutoTheaterLive) {
                watchTheaterLive()
        }

    }


}
