package com.melnevex.core.bnkcore.flow.profile.interfaces

/**
 * Told by a playback screen that its data changed, so a profile page can reload.
 */
interface FragmentCallback {
    fun onDataChanged(isDataChanged: Boolean)
}
