/*
 * Shows a full-screen dialog listing the in-app purchases that the billing client still holds, and
 * lets the user claim each one with the server before it is consumed. When billing setup finishes,
 * the purchase list is fetched, copied into lastListResult and given to the adapter on the UI
 * thread. Tapping an item sends its signature and original JSON to the claim API. A response
 * carrying data then leads to consumption, removal from the list and an UpdateCookieBalance event.
 * The list callbacks dereference mAdapter with !!, so initView must have created it before billing
 * results arrive.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.Purchase
import com.android.vending.billing.IInAppBillingService
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.flow.profile.adapter.RestorePurchaseAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.CoreClaimResponse
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.inapp_purchase.googlebilling.Iam48BillingImpl
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.models.ClaimBody
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.extensions.runOnUiThread
import app.res.AppStyles
import app.ui.binding.FragmentNewRestorePurchaseBinding
import org.greenrobot.eventbus.EventBus

class NewRestorePurchaseFragment : BNKFragment() {

    var mRootView: View? = null
    var mService: IInAppBillingService? = null
    private val INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST"
    private val INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST"
    private val INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST"
    private lateinit var binding: FragmentNewRestorePurchaseBinding
    private var countCheckRestoreFinish: Int = 0
    /**
     * Holds the most recent purchase list. It is refilled on each fetch and shrinks by one item
     * after each successful consume.
     */
    private val lastListResult = ArrayList<Purchase>()
    var mAdapter: RestorePurchaseAdapter? = null


    /**
     * Lazy so that requireActivity runs on first use in onCreate, once the fragment is attached. A
     * plain field initializer would run before attachment, and requireActivity throws in that
     * case.
     */
    private val iam48Billing: Iam48BillingImpl by lazy {
        Iam48BillingImpl(requireActivity())
    }

    companion object {
        fun newInstance(): NewRestorePurchaseFragment {
            return NewRestorePurchaseFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, AppStyles.customDialog)

        // Each time setup finishes, the purchase list is fetched again.
        iam48Billing.setOnSetupFinished {
            countCheckRestoreFinish = 0
            checkProductAlreadyBuy()

        }
    }

    private fun checkProductAlreadyBuy() {

        launch {
            iam48Billing.getPurchaseList {
                // Clearing before addAll makes the list mirror the latest result instead of piling
                // up repeats from earlier fetches.
                lastListResult.clear()
                lastListResult.addAll(it)

                // Adapter and view changes are posted to the UI thread because RecyclerView must
                // be updated on the main thread.
                runOnUiThread {
                    setListRestorePurchase()
                    mAdapter!!.notifyDataSetChanged()
                }

            }

        }
    }

    /**
     * With zero items, only contentLayout is made visible and the recycler's visibility is left as
     * it was. With one or more items, the recycler is shown, the adapter is reattached and
     * contentLayout is hidden.
     */
    private fun checkShowNotFoundRestore() {
        val itemCount = mAdapter!!.itemCount
        if (itemCount == 0) {
            binding.contentLayout?.visibility = View.VISIBLE
        } else {
            binding.recyclerView?.visibility = View.VISIBLE
            binding.recyclerView?.adapter = mAdapter
            binding.contentLayout?.visibility = View.GONE
        }
    }

    private fun claimPurchaseInApp(purchase: Purchase) {

        val claimBody =
            ClaimBody()
        claimBody.inAppDataSignature = purchase.signature
        claimBody.inAppPurchaseData = purchase.originalJson
        claimBody.billingSdkVersion = 0

        // The request is added to the inherited disposables collection so that it is tracked with
        // the fragment's other subscriptions.
        disposables.add(
            ClientService.getInstance().purchaseAPI.claim(
                purchase.orderId.toString(), claimBody, object :
                    IRequestListener<CoreClaimResponse> {
                    override fun onError(errorInfo: ErrorInfo) {
                        TODO("Not yet implemented")
                    }

                    override fun onComplete(coreClaimResponse: CoreClaimResponse) {
                        // Consumption happens only when the response carries non-null data.
                        // Otherwise the purchase stays in the list and can be tapped again.
                        if (coreClaimResponse.data != null) {
                            restoreItemConsumable(purchase)
                        }
                    }

                }
            )
        )
    }

    private fun restoreItemConsumable(item: Purchase) {
        val resource = if ((activity != null)) resources else null
        launch {
            // Only a successful consume shows the toast, drops the item and posts the balance
            // event. If it is not consumed, nothing happens and the item stays listed.
            iam48Billing.consumePurchase(item.purchaseToken) { isConsumed, err ->
                if (isConsumed) {
                    runOnUiThread {
                        Toast.makeText(
                            context,
                            "Consumable success.",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        lastListResult.remove(item)
                        mAdapter!!.notifyDataSetChanged()

                    }
                    // Posted from the consume callback rather than inside runOnUiThread, so each
                    // subscriber's own thread mode decides where it runs.
                    EventBus.getDefault()
                        .post(UpdateCookieBalance())
                }
            }
        }
    }

    /**
     * Runs after every fetch. It resets the item list and the click listener, and shows
     * contentLayout when the binding has no recyclerView.
     */
    private fun setListRestorePurchase() {
        mAdapter!!.setItemList(lastListResult)
        mAdapter!!.setOnItemClickListener(object :
            OnClickListener<Purchase> {
            override fun onClick(purchase: Purchase) {
                claimPurchaseInApp(purchase)
            }

        })
        if (binding.recyclerView != null) {
            checkShowNotFoundRestore()
        } else {
            binding.contentLayout?.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is cached, so a later onCreateView returns the same view and the binding
        // is inflated only once.
        if (mRootView == null) {
            binding =
                FragmentNewRestorePurchaseBinding.inflate(
                    inflater,
                    container,
                    false
                )
            mRootView = binding.rootView
        }
        return mRootView
    }


    override fun onStart() {
        super.onStart()
        // The layout is set in onStart, when the dialog window exists, so the dialog fills the
        // screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        binding.relativeLayout?.setOnClickListener {
            // The dialog is dismissed in the animation's completion callback, so the bounce plays
            // before it closes.
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                dismiss()
            }
        }
        // Created here in onViewCreated, ahead of any billing callback that uses it with !!.
        mAdapter = RestorePurchaseAdapter()
        binding.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding.recyclerView?.adapter = mAdapter
    }

    override fun initValue() {
    }

    override fun initService() {

    }
}
