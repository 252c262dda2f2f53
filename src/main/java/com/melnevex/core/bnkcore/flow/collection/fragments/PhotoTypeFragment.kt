/*
 * Shows a bottom-anchored dialog for choosing a photo type from phototypeList, with mPhototype
 * passed to the adapter as the current choice. A row tap posts PhototypeSelectEvent with the row's
 * label and position on the default EventBus, then reports true and dismisses. A tap on the empty
 * container of a cancelable dialog reports false. Unlike the sorting dialog, it uses a transparent
 * background and sets the navigation bar color.
 */
package com.melnevex.core.bnkcore.flow.collection.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.AppStyles
import app.res.ColorRes
import app.res.LayoutIds
import app.ui.binding.RecyclerContainerBinding
import com.melnevex.core.bnkcore.event.PhototypeSelectEvent
import com.melnevex.core.bnkcore.flow.collection.adapters.PhotoTypeAdapter
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import org.greenrobot.eventbus.EventBus

class PhotoTypeFragment(
    val activity: FragmentActivity,
    val mPhototype: Int,
    val phototypeList: List<String>
) {

    /**
     * Created with the instance and reused; each show call replaces its content view.
     */
    private var dialog: Dialog = Dialog(activity, AppStyles.dialogTheme)

    private var mAdapter: PhotoTypeAdapter? = null

    fun show(callback: (Boolean) -> Unit): Dialog {
        // Always cancelable; dismiss follows the caller's callback.
        return this.show(true) { isSelected, dialog ->
            callback(isSelected)
            dialog.dismiss()
        }
    }

    fun show(cancelable: Boolean, callback: (Boolean, Dialog) -> Unit): Dialog {


        val view = View.inflate(activity, LayoutIds.dialogPhotoType, null)
        val binding = RecyclerContainerBinding.bind(view)

        // Tapping the container outside a row closes a cancelable dialog without posting anything.
        binding.container.setOnClickListener {
            if (cancelable) {
                callback(false, dialog)
                dialog.dismiss()
            }
        }

        mAdapter = PhotoTypeAdapter()

        mAdapter?.setOnitemClickListener(object : OnItemClickListener<String> {
            override fun onClicked(t: String, position: Int) {
                // The event carries both label and position, so subscribers need not map the
                // position back into phototypeList.
                EventBus.getDefault().post(PhototypeSelectEvent(t, position))
                callback(true, dialog)
                dialog.dismiss()
            }
        })

        mAdapter?.setItemList(phototypeList, mPhototype)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter

        dialog.setContentView(view)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.attributes?.windowAnimations = AppStyles.dialogAnimation
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes
        // When false, neither back presses nor container taps close it; only a row choice does.
        dialog.setCancelable(cancelable)
        dialog.window?.navigationBarColor = ContextCompat.getColor(activity, ColorRes.navigationBarColor)
        dialog.show()

        return dialog
    }
}
