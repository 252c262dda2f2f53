package com.melnevex.core.bnkcore.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows a dialog fragment under its class name as tag, which is the tag the screens look it up by
 * to reuse an instance that is already there. One that is already added is not added again.
 */
class FragmentLauncher(@JvmField val fragment: DialogFragment) {

    fun getFragment(): DialogFragment = fragment

    fun show(supportFragmentmanager: FragmentManager) {
        if (fragment.isAdded || supportFragmentmanager.isStateSaved) return
        fragment.show(supportFragmentmanager, fragment.javaClass.name)
    }
}
