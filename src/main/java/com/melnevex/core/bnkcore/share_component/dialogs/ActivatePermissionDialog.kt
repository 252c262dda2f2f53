package com.melnevex.core.bnkcore.share_component.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.melnevex.core.bnkcore.login.fragment.BaseFloatingDialogFragment

/**
 * Shown when a permission the screen needs was refused for good: it tells the user so and opens
 * the app's page in the system settings, where the permission can be turned on; "Cancel" closes it.
 */
open class ActivatePermissionDialog : BaseFloatingDialogFragment() {

    protected open val message: String = "Please allow the permission in the app's settings to use this feature."

    protected open fun settingsIntent(): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = message })
            addView(Button(context).apply {
                text = "Settings"
                setOnClickListener {
                    startActivity(settingsIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    dismissAllowingStateLoss()
                }
            })
            addView(Button(context).apply {
                text = "Cancel"
                setOnClickListener { dismissAllowingStateLoss() }
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ActivatePermissionDialog()
    }
}
