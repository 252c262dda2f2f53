/*
 * Hosts a redeem-code screen whose tappable areas lead to other flows: the image view closes it,
 * contentLayout and badgeLayout open two dialog fragments, and footerLayout opens
 * GlobalRedeemHistoryActivity. When an add-ticket dialog reports back through
 * onAddTicketButtonClick, the tickets it returns are passed in an Intent to the AddTicket
 * activity, marked as opened from this screen.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Intent
import android.os.Bundle
import bindings.GlobalRedeemCodeBinding
import com.melnevex.core.bnkcore.flow.ticket.dialogs.AddTicketDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.dialogs.AddTicketGlobalRedeemDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.dialogs.RedeemCodeGlobalRedeemDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderItemModel
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FragmentLauncher

class GlobalRedeemCodeActivity : BaseActivity(), AddTicketDialogFragment.OnDialogListener {

    private lateinit var binding: GlobalRedeemCodeBinding

    override fun initView() {
        binding.imageView?.apply {
            this.setOnClickListener {
                this@GlobalRedeemCodeActivity.finish()
            }
        }

        // Reuses a dialog already registered under this class name as tag by moving the fresh
        // instance's arguments onto it. badgeLayout below does the same for the redeem-code
        // dialog.
        binding.contentLayout?.apply {
            this.setOnClickListener {
                var fragment = AddTicketGlobalRedeemDialogFragment.newInstance()
                val previousFragment = this@GlobalRedeemCodeActivity.supportFragmentManager.findFragmentByTag(AddTicketGlobalRedeemDialogFragment::class.java.getName())
                if (previousFragment != null) {
                    previousFragment.setArguments(fragment.getArguments())
                    fragment = previousFragment as AddTicketGlobalRedeemDialogFragment
                }
                FragmentLauncher(fragment).show(this@GlobalRedeemCodeActivity.supportFragmentManager)
            }
        }

        binding.badgeLayout?.apply {
            this.setOnClickListener {
                var fragment = RedeemCodeGlobalRedeemDialogFragment.newInstance()
                val previousFragment = this@GlobalRedeemCodeActivity.supportFragmentManager.findFragmentByTag(RedeemCodeGlobalRedeemDialogFragment::class.java.getName())
                if (previousFragment != null) {
                    previousFragment.setArguments(fragment.getArguments())
                    fragment = previousFragment as RedeemCodeGlobalRedeemDialogFragment
                }
                FragmentLauncher(fragment).show(this@GlobalRedeemCodeActivity.supportFragmentManager)
            }
        }

        // Starts the history screen on top of this one without finishing it.
        binding.footerLayout.setOnClickListener {
            this.startActivity(Intent(this, GlobalRedeemHistoryActivity::class.java))
        }
    }

    override fun initValue() {

    }

    override fun initService() {
        // do nothing.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Instance.
        this.binding = GlobalRedeemCodeBinding.inflate(this.layoutInflater)
        // Inflation must come before initView, which reads the views from binding.
        this.setContentView(this.binding.rootView)

        // set status bar.
        this.setTransparentTextBlackStatusBar(true)

        // Initial.
        this.initView()
        this.initValue()
        this.initService()
    }

    /**
     * Runs on every callback whatever isSuccess is, and errorMessage is not read, so even an empty
     * list opens AddTicket. The list is copied into an ArrayList because putParcelableArrayList
     * takes that type.
     */
    override fun onAddTicketButtonClick(isSuccess: Boolean, newTicketList: List<ShopeeClaimOrderItemModel>, errorMessage: String) {
        val bundle = Bundle()

        bundle.apply {
            this.putParcelableArrayList("ticket_items", ArrayList(newTicketList))
            // The extras are stored under the keys ticket_items and open_from_global_redeem, which
            // the receiving activity must use to read them.
            this.putBoolean("open_from_global_redeem", true)
        }

        val intent = Intent(this, AddTicket::class.java)
        intent.putExtras(bundle)
        this.startActivity(intent)
    }

    /**
     * Key names are exposed publicly through the companion as compile-time constants.
     */
    companion object {
        const val KEY_CODE: String = "code"
        const val KEY_REDEEM_INFO: String = "redeem_info"
    }
}
