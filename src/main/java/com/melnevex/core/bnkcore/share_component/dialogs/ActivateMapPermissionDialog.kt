package com.melnevex.core.bnkcore.share_component.dialogs

/** Asks the user to allow the location permission that the check-in map needs, in the app's settings. */
class ActivateMapPermissionDialog : ActivatePermissionDialog() {

    override val message: String = "Please allow location access in the app's settings to check in on the map."

    companion object {
        @JvmStatic
        fun newInstance() = ActivateMapPermissionDialog()
    }
}
