/*
 * Shows the details of one theater ticket or monthly package, asks for confirmation in a dialog,
 * sends the purchase request, and opens BuyTicketProcessActivity with the outcome. onCreate reads
 * the event, ticket, date and time from the intent extras. initValue turns them into display
 * strings, and initView binds those strings to the layout, so the two must run in that order. When
 * the process screen returns RESULT_OK for request code 100, this activity passes RESULT_OK back
 * to its caller and closes.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ProfileDetailBinding

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.schedule.Utils.ScheduleUtil
import com.melnevex.core.bnkcore.flow.schedule.fragments.BuyTicketConfirmDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.items.TheaterTicketItem
import com.melnevex.core.bnkcore.flow.schedule.models.PurchaseTheaterTicket
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.setResizeImageURI

import java.text.DecimalFormat

class BuyTicketDetailActivity : BaseActivity(), BuyTicketConfirmDialogFragment.OnDialogListener {
    private var theaterDetail: ScheduleEvent? = null
    private var theaterTicketDetail: TheaterTicketItem? = null

    /**
     * Read once, when the activity is constructed, so a logged-in profile must already exist; a
     * null profile throws here.
     */
    private var mockUserId = UserManager.instance.profile!!.id
    private var theaterEventId = -1
    private var theaterDate = ""
    private var theaterTime = ""

    private var title = ""
    private var subTitle = ""
    private var ticketTitle = ""
    private var ticketSubTitle = ""
    private var ticketPrice = ""

    private lateinit var binding: ProfileDetailBinding

    /**
     * Success path: passes the purchase result along with the date and time. Request code 100 is
     * the value onActivityResult checks for.
     */
    private fun goToPurchaseScreen(isSuccess: Boolean, isSubscription: Boolean, result: PurchaseTheaterTicket?) {
        val intent = Intent(this, BuyTicketProcessActivity::class.java)
        intent.putExtra(ScheduleUtil.THEATER_PURCHASE_STATE, isSuccess)
        intent.putExtra(ScheduleUtil.THEATER_TICKET_TYPE, isSubscription)
        intent.putExtra(ScheduleUtil.THEATER_PURCHASE_TICKET, result)
        intent.putExtra(ScheduleUtil.THEATER_DATE, theaterDate)
        intent.putExtra(ScheduleUtil.THEATER_TIME, theaterTime)
        startActivityForResult(intent, 100)
    }

    private fun onBuyTicket() {

        // This activity implements the dialog's OnDialogListener, and its onConfirmButtonClick is
        // what starts the purchase. The price is built the same way as ticketPrice, for example
        // coin 1500 gives "1,500" followed by the currency unit.
        BuyTicketConfirmDialogFragment.newInstance(
            theaterTicketDetail!!.isSubscription!!,
            theaterDetail!!.imageFileUrl!!,
            theaterDetail!!.title!!,
            subTitle,
            theaterDate,
            theaterTime,
            theaterDetail!!.placeName!!,
            "${setCurrencyFormat(theaterTicketDetail?.coin.toString())}" + " ${getString(SecondaryResIds.currencyUnit)}"
        ).show(
            supportFragmentManager,
            "BuyTicketConfirmDialogFragment"
        )
    }

    private fun onPurchaseTheaterTicket(isSubscription: Boolean) {

        // These let blocks do nothing beyond forcing eventId and id to be non-null, so a missing
        // value throws before any request is sent.
        theaterTicketDetail!!.eventId!!.let {
            theaterTicketDetail!!.id!!.let {
                ClientService.instance.realUserAPI.isPurchaseTheaterTicket(
                    mockUserId,
                    theaterTicketDetail!!.eventId!!,
                    theaterTicketDetail!!.id!!,
                    object : IRequestListener<PurchaseTheaterTicket> {
                        // Failure path: opens the same screen with request code 100 but sends only
                        // the failure flag and the ticket type, with no result, date or time.
                        override fun onError(errorInfo: ErrorInfo) {
                            val intent = Intent(this@BuyTicketDetailActivity, BuyTicketProcessActivity::class.java)
                            intent.putExtra(ScheduleUtil.THEATER_PURCHASE_STATE, false)
                            intent.putExtra(ScheduleUtil.THEATER_TICKET_TYPE, isSubscription)
                            startActivityForResult(intent, 100)
                        }

                        override fun onComplete(result: PurchaseTheaterTicket) {
                            goToPurchaseScreen(true, isSubscription, result)
                        }

                    })
            }
        }
    }

    private fun setCurrencyFormat(amount: String): String {
        return DecimalFormat("#,###").format(amount.toDouble())
    }

    /**
     * Single-ticket layout: shows infoRow and the event image, and writes the price into both
     * followingText and levelText.
     */
    private fun setupPackageDayDetail() {
        binding.infoRow.visibility = View.VISIBLE

        binding.badgeImage.setResizeImageURI(theaterDetail?.imageFileUrl)
        binding.locationText.text = title
        binding.followersText.text = subTitle
        binding.bioText.text = ticketTitle
        binding.postsText.text = ticketSubTitle
        binding.followingText.text = ticketPrice
        binding.levelText.text = ticketPrice
    }

    /**
     * Package layout: hides infoRow and uses a fixed cover image. ticketTitle and ticketSubTitle
     * are not shown in this layout.
     */
    private fun setupPackageMonthDetail() {
        binding.infoRow.visibility = View.GONE

        binding.badgeImage.setActualImageResource(ResourceIdTable.packageCoverImage)
        binding.locationText.text = title
        binding.followersText.text = subTitle
        binding.levelText.text = ticketPrice
    }

    private fun setupPackageView() {
        if (theaterTicketDetail!!.isSubscription!!) {
            setupPackageMonthDetail()
        } else {
            setupPackageDayDetail()
        }
    }

    /**
     * A package gets a fixed title and the ticket description as its subtitle. A single ticket
     * uses the event title, a date-and-time subtitle, and the ticket name and description. Both
     * cases get ticketPrice.
     */
    override fun initValue() {
        if (theaterTicketDetail!!.isSubscription!!) {
            title = "แพ็คเกจรายเดือน"
            subTitle = theaterTicketDetail!!.description!!
        } else {
            title = theaterDetail!!.title!!
            subTitle = "$theaterDate เวลา $theaterTime"
            ticketTitle = theaterTicketDetail!!.name!!
            ticketSubTitle = theaterTicketDetail!!.description!!
        }

        ticketPrice = "${setCurrencyFormat(theaterTicketDetail!!.coin.toString())} ${getString(SecondaryResIds.currencyUnit)}"
    }

    override fun initView() {
        setupPackageView()
        binding.headerLayout.setOnClickListener { finish() }
        binding.followButton.setOnClickListener { onBuyTicket() }
    }

    override fun initService() {
    }

    companion object {
        var isPackageDay = false
        var isPackageMonth = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If there are no extras, the fields stay null and initValue throws on its first !!. The
        // date and time extras are also required to be present.
        intent.extras?.let {
            theaterDetail = it.getParcelable(ScheduleUtil.THEATER_DETAIL)
            theaterDate = it.getString(ScheduleUtil.THEATER_DATE)!!
            theaterTime = it.getString(ScheduleUtil.THEATER_TIME)!!
            theaterTicketDetail = it.getParcelable(ScheduleUtil.THEATER_TICKET_DETAIL)
        }

        initValue()
        initView()
        initService()
    }

    /**
     * Only an OK result from request 100 is forwarded. Any other result leaves this detail screen
     * open so the user can try again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onConfirmButtonClick() {
        onPurchaseTheaterTicket(theaterTicketDetail!!.isSubscription!!)
    }

    /**
     * Cancel takes no action, so the detail screen stays as it is.
     */
    override fun onCancelButtonClick() {}
}
