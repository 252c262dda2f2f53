/*
 * Extension helpers that show DialogFragments, dismiss one by tag, or dismiss all of them, working
 * through the activity's supportFragmentManager or the fragment's childFragmentManager. Showing
 * goes through launchWhenResumed on a lifecycle scope (the view lifecycle for fragments), so the
 * show waits until the owner is resumed. Every dismissal uses dismissAllowingStateLoss. Only
 * dismissDialog first checks that the manager's state is not saved and that the manager is not
 * destroyed.
 */
package com.melnevex.core.bnkcore.utils.extensions

import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

inline fun FragmentActivity.showDialog(
    dialog: DialogFragment,
    tag: String? = "${dialog.getSimpleName()}${System.currentTimeMillis()}",
    dismissAlreadyShowingDialog: Boolean = false,
    useDim: Boolean = false
) {
    // The default tag is computed on each call and ends with the current time in milliseconds, so
    // repeated shows usually get different tags.
    this.lifecycleScope.launchWhenResumed {
        if (dismissAlreadyShowingDialog) {
            dismissAllDialog()
        }

        dialog.show(supportFragmentManager, tag)
        // useDim dims the screen behind the dialog's window once the dialog is created.
        if (useDim) {
            // Running the pending show transaction now lets the dialog be created before the flag
            // is added; without it dialog.dialog can still be null, and the safe calls would skip
            // the dim silently.
            supportFragmentManager.executePendingTransactions()
            dialog.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }
}

inline fun FragmentActivity.dismissAllDialog() {
    // Only fragments held directly by the activity's manager are reached; dialogs shown through a
    // fragment's childFragmentManager are left open.
    supportFragmentManager.fragments.forEach { fragment ->
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }
}

inline fun FragmentActivity.dismissDialog(tag: String?) {
    // A null or unmatched tag, or a non-dialog fragment with that tag, does nothing.
    if (!supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
        supportFragmentManager.findFragmentByTag(tag)?.let { fragment ->
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}

inline fun Fragment.showDialog(
    dialog: DialogFragment,
    tag: String?="${dialog.getSimpleName()}${System.currentTimeMillis()}",
    dismissAlreadyShowingDialog: Boolean = false
) {
    // viewLifecycleOwner throws when the fragment has no view, so this must be called between
    // onCreateView and onDestroyView.
    this.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        if (dismissAlreadyShowingDialog) {
            dismissAllDialog()
        }

        dialog.show(this@showDialog.childFragmentManager, tag)
    }
}

inline fun Fragment.dismissAllDialog() {
    childFragmentManager.fragments.forEach { fragment ->
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }
}

inline fun Fragment.dismissDialog(tag: String?) {
    // Besides the manager checks, the fragment must be added and still have its view.
    if (isAdded && view != null && !childFragmentManager.isStateSaved && !childFragmentManager.isDestroyed) {
        childFragmentManager.findFragmentByTag(tag)?.let { fragment ->
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
