/*
 * Shows a bottom-anchored dialog listing campaign sort options in a vertical RecyclerView, passing
 * mType to the adapter along with the list. Picking an entry posts a CampaignCategorySelectEvent
 * on the default EventBus and closes the dialog, while tapping the text view hands false to the
 * caller's callback. The Dialog instance is created with the object and reused, so each show call
 * replaces its content view and adapter.
 */
package com.melnevex.core.bnkcore.flow.campaign.fragments

import android.app.Dialog
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.AppStyles
import app.res.LayoutIds
import app.res.ResourceIdTable
import app.ui.binding.LinearRecyclerBinding
import com.melnevex.core.bnkcore.event.CampaignCategorySelectEvent
import com.melnevex.core.bnkcore.flow.campaign.adapters.CampaignCategoryAdapter
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.campaign.CampaignSortInfo
import org.greenrobot.eventbus.EventBus

class CampaignCategoryFragment(
    val activity: FragmentActivity,
    val mType: Int,
    val sortList: List<CampaignSortInfo>
) {

    // - Adapter
    private var mAdapter: CampaignCategoryAdapter? = null

    // - Dialogs
    private var dialog: Dialog = Dialog(activity, AppStyles.dialogTheme)

    /**
     * Always shows a cancelable dialog and dismisses it right after the callback runs; the
     * callback only fires from the text view, with false, since item picks are reported through
     * EventBus instead.
     */
    fun show(callback: (Boolean) -> Unit): Dialog {
        return show(true) { result: Boolean, dialog: Dialog ->
            callback(result)
            dialog.dismiss()
        }
    }

    fun show(cancelable: Boolean, callback: (Boolean, Dialog) -> Unit): Dialog {
        val dialogView = View.inflate(activity, LayoutIds.campaignCategoryDialog, null)
        val binding = LinearRecyclerBinding.bind(dialogView)

        // Set event
        binding.linearLayout.setOnClickListener { dialog.dismiss() }

        // Set adapter
        mAdapter = CampaignCategoryAdapter()
        // A null requestName is sent as an empty string, and the position sent is the one the
        // adapter reports for the tapped row.
        mAdapter?.setOnitemClickListener(object : OnItemClickListener<CampaignSortInfo> {
            override fun onClicked(t: CampaignSortInfo, position: Int) {
                val event = CampaignCategorySelectEvent(t.requestName ?: "", position)
                EventBus.getDefault().post(event)
                dialog.dismiss()
            }
        })
        mAdapter?.setItemList(sortList, mType)

        // Set RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter

        // Set callback event
        binding.textView.setOnClickListener { callback(false, dialog) }

        // Set display settings
        dialog.setContentView(dialogView)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.attributes?.windowAnimations = AppStyles.dialogAnimation
        dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        dialog.window?.attributes
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }
}
