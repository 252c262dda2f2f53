/*
 * Shows a ticket-picking screen for one theater event: it reads the event, date, time and id from
 * the launching intent, loads that event's tickets into a TheaterTicketAdapter, and reloads the
 * coin balance on every onStart. Selecting a ticket stores it and enables the buy button. Pressing
 * the button compares the balance with the ticket's coin price, then either opens
 * BuyTicketDetailActivity with request code 100 or shows a refill dialog. A RESULT_OK coming back
 * from that screen closes this one as well.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.DetailPanelBinding
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.addcoin.fragments.CoinRefillDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.Utils.ScheduleUtil
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterTicketAdapter
import com.melnevex.core.bnkcore.flow.schedule.items.TheaterTicketItem
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI

class BuyTicketActivity : BaseActivity(), View.OnClickListener, TheaterTicketAdapter.OnTheaterTicketSelected,
    CoinRefillDialogFragment.OnDialogListener {

  /**
   * Filled from the THEATER_DETAIL extra; while it is null the header image and title fall back to
   * empty strings.
   */
  private var theaterDetail: ScheduleEvent? = null
  private var theaterDate: String = ""
  private var theaterTime: String = ""

  private var isPackageDay: Boolean = false
  private var isPackageMonth: Boolean = false

  private lateinit var binding: DetailPanelBinding
  private var theaterTicketAdapter: TheaterTicketAdapter? = null
  /**
   * Holds the last successfully loaded balance and stays 0 until then, so before a load succeeds
   * any ticket with a positive coin price fails the purchase check.
   */
  private var coinBalance: Int = 0

  /**
   * Stays -1 when the extra is missing, and that value is passed as-is to the ticket load.
   */
  private var theaterEventId: Int = -1
  private var theaterTicketDetail: TheaterTicketItem? = null

  /**
   * Equal amounts count as affordable: with a balance of 50, a 40-coin or a 50-coin ticket opens
   * the detail screen, while a 60-coin ticket shows the refill dialog.
   */
  private fun canPurchase() {
    val result = this.coinBalance >= this.theaterTicketDetail?.coin!!
    if (result) {
      goToBuyTicketDetailScreen()
    } else {
      showCanNotPurchaseDialog()
    }
  }

  private fun goToAddCoinScreen() {
    val intent = Intent(this, NewAddCoinActivity::class.java)
    startActivity(intent)
  }

  private fun goToBuyTicketDetailScreen() {
    // The package flags travel through static fields on BuyTicketDetailActivity rather than the
    // intent, so they must be set before that activity starts.
    BuyTicketDetailActivity.isPackageDay = isPackageDay
    BuyTicketDetailActivity.isPackageMonth = isPackageMonth

    val intent = Intent(this, BuyTicketDetailActivity::class.java)
    intent.putExtra(ScheduleUtil.THEATER_DETAIL, theaterDetail)
    intent.putExtra(ScheduleUtil.THEATER_DATE, theaterDate)
    intent.putExtra(ScheduleUtil.THEATER_TIME, theaterTime)
    intent.putExtra(ScheduleUtil.THEATER_TICKET_DETAIL, theaterTicketDetail)
    // Request code 100 is the one onActivityResult checks before finishing this screen.
    startActivityForResult(intent, 100)
  }

  private fun isEnabledBuyTicketButton() {
    binding.button.setBackgroundResource(ResourceIdTable.s)
    binding.button.isEnabled = true
  }

  private fun isUnEnabledTicketButton() {
    binding.button.setBackgroundResource(ResourceIdTable.x)
    binding.button.isEnabled = false
  }

  private fun loadCoinBalance() {
    // The balance arrives as a Long and is narrowed to Int for the purchase check, while the label
    // shows the formatted Long; on failure the raw value is shown instead.
    ScheduleEventManager.getInstance().onLoadBalance { isSuccess: Boolean, balance: Long, errorInfo: ErrorInfo? ->
      if (isSuccess) {
        coinBalance = balance.toInt()
        binding.tagOne.text = NumberUtils.getNumberFormat(balance.toFloat())
      } else {
        binding.tagOne.text = balance.toString()

        // Both error alerts finish the screen when confirmed; code 500 gets a fixed message, and
        // any other error shows errorInfo's message.
        runOnUiThread {
          if (errorInfo?.code == 500) {
            val title: String = "Oops!"
            val message: String = "Cannot process your request. Please try again."
            val confirm: String = getString(SecondaryResIds.j)
            dialogControl.showAlertDialog(title, message, confirm, null, 3, { dialog ->
              dialog.dismissWithAnimation()
              finish()
            })
          } else {
            val title: String = "Oops!"
            val message: String? = errorInfo?.message
            val confirm: String = getString(SecondaryResIds.j)
            dialogControl.showAlertDialog(title, message, confirm, null, 3, { dialog ->
              dialog.dismissWithAnimation()
              finish()
            })
          }
        }
      }
    }
  }

  private fun loadTheaterTicket() {
    // Only a successful load reaches the adapter; on failure the list stays empty and no message
    // is shown.
    ScheduleEventManager.getInstance().theatersManager.onLoadTheaterTicket(theaterEventId) { isSuccess: Boolean, theaterTicketItem: List<TheaterTicketItem> ->
      if (isSuccess) {
        setupTheaterTicket(theaterTicketItem)
      }
    }
  }

  override fun initService() {
    loadTheaterTicket()
  }

  override fun initValue() {
    val bundle = intent.extras

    // Without extras the defaults remain: id -1, no detail, and empty date and time.
    if (bundle != null) {
      theaterEventId = bundle.getInt(ScheduleUtil.THEATER_EVENT_ID, -1)
      theaterDetail = bundle.getParcelable(ScheduleUtil.THEATER_DETAIL)
      theaterDate = bundle.getString(ScheduleUtil.THEATER_DATE)!!
      theaterTime = bundle.getString(ScheduleUtil.THEATER_TIME)!!
    }

    binding.photo.setResizeImageURI(theaterDetail?.imageFileUrl ?: "")
    binding.tagThree.text = theaterDetail?.title ?: ""
    // Joins the date and time with a fixed separator string for the header line.
    binding.tagTwo.text = theaterDate + " เวลา " + theaterTime
  }

  override fun initView() {
    // The button starts disabled and is enabled only when a ticket is selected.
    setupButtonBuyTicket(false)

    binding.rowContainer.setOnClickListener(this)
    binding.button.setOnClickListener(this)
    binding.leftPanel.setOnClickListener(this)

    theaterTicketAdapter = TheaterTicketAdapter()
    theaterTicketAdapter?.setOnClickListener(this)

    binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    binding.list.adapter = theaterTicketAdapter
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (requestCode == 100) {
      // Any other result leaves this screen open so another ticket can be chosen.
      if (resultCode == RESULT_OK) {
        finish()
      }
    }
  }

  override fun onCancelButtonClick() {
    
  }

  override fun onClick(v: View?) {
    if (v == binding.rowContainer) {
      finish()
    } else if (v == binding.button) {
      onBuyTicket()
    } else if (v == binding.leftPanel) {
      goToAddCoinScreen()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DetailPanelBinding.inflate(getLayoutInflater())
    setContentView(binding.root)
    // initView runs first so the binding listeners and the adapter exist before the values are
    // shown and the ticket load starts.
    initView()
    initValue()
    initService()
  }

  /**
   * From the refill dialog this does the same as tapping leftPanel.
   */
  override fun onRefillButtonClick() {
    goToAddCoinScreen()
  }

  override fun onStart() {
    super.onStart()
    // Running the load here refreshes the balance when the user returns from the add-coin screen.
    loadCoinBalance()
  }

  override fun onTheaterTicketSelected(isSelected: Boolean, theaterTicketItem: TheaterTicketItem) {
    // isPackageDay serves as the "a ticket is selected" flag; deselecting keeps the previous
    // theaterTicketDetail but disables the button, and onBuyTicket then does nothing.
    if (isSelected) {
      isPackageDay = true
      theaterTicketDetail = theaterTicketItem

      isEnabledBuyTicketButton()
    } else {
      isPackageDay = false

      isUnEnabledTicketButton()
    }
  }

  private fun onBuyTicket() {
    // Guards against a button press arriving while no ticket is selected.
    if (isPackageDay == true) {
      canPurchase()
    }
  }

  private fun setupButtonBuyTicket(isPackageSelected: Boolean) {
    if (isPackageSelected) {
      binding.button.setBackgroundResource(ResourceIdTable.s)
      binding.button.isEnabled = true
    } else {
      binding.button.setBackgroundResource(ResourceIdTable.x)
      binding.button.isEnabled = false
    }
  }

  private fun setupTheaterTicket(theaterTicketItem: List<TheaterTicketItem>) {
    if (theaterTicketAdapter != null) {
      theaterTicketAdapter?.setItemList(theaterTicketItem)
    }
  }

  private fun showCanNotPurchaseDialog() {
    val fragment: CoinRefillDialogFragment = CoinRefillDialogFragment.newInstance()
    fragment.show(supportFragmentManager, "")
  }
}
