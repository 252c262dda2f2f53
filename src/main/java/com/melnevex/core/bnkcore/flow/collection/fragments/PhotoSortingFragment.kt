/*
 * Builds and shows a bottom-anchored dialog that lists sort options, passing the current sort and
 * photo type to the adapter for display. Picking a row posts a SortingTypeSelectEvent with that
 * row's position on the default EventBus, reports true to the callback and dismisses. A tap on the
 * empty content area of a cancelable dialog reports false instead.
 */
package com.melnevex.core.bnkcore.flow.collection.fragments

import android.app.Dialog
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.AppStyles
import app.res.LayoutIds
import app.res.ResourceIdTable
import app.ui.binding.DialogPhotoSortingBinding
import com.melnevex.core.bnkcore.event.SortingTypeSelectEvent
import com.melnevex.core.bnkcore.flow.collection.adapters.PhotoSortingAdapter
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import org.greenrobot.eventbus.EventBus

class PhotoSortingFragment(
    val activity: FragmentActivity,
    val mSort: Int,
    val sortList: List<String>,
    val photoTypePos: Int
) {
    /**
     * One Dialog per instance; each show call inflates a fresh view into it.
     */
    private var dialog: Dialog = Dialog(activity, AppStyles.dialogTheme)

    private var mAdapter: PhotoSortingAdapter? = null

    fun show(callback: (Boolean) -> Unit): Dialog {
        // Always cancelable; the dialog is dismissed once the caller's callback returns.
        return this.show(true) { isSelected, dialog ->
            callback(isSelected)
            dialog.dismiss()
        }
    }

    fun show(cancelable: Boolean, callback: (Boolean, Dialog) -> Unit): Dialog {

        val view = View.inflate(activity, LayoutIds.dialogPhotoSorting, null)
        val binding = DialogPhotoSortingBinding.bind(view)

        // Tapping the content area outside a row closes a cancelable dialog without posting anything.
        binding.content.setOnClickListener {
            if (cancelable) {
                callback(false, dialog)
                dialog.dismiss()
            }
        }

        mAdapter = PhotoSortingAdapter()

        mAdapter?.setOnitemClickListener(object : OnItemClickListener<String> {
            override fun onClicked(t: String, position: Int) {
                // Subscribers receive only the row position, not the label.
                EventBus.getDefault().post(SortingTypeSelectEvent(position))
                callback(true, dialog)
                dialog.dismiss()
            }
        })

        mAdapter?.setItemList(sortList, mSort, photoTypePos)

        binding.list.layoutManager = LinearLayoutManager(activity)
        binding.list.adapter = mAdapter

        dialog.setContentView(view)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.attributes?.windowAnimations = AppStyles.dialogAnimation
        dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        dialog.window?.attributes
        // With false, neither back presses nor content taps close it, so only choosing a row does.
        dialog.setCancelable(cancelable)
        dialog.show()

        return dialog
    }
}
