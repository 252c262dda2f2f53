/*
 * Extension helpers that add, replace, pop, remove and clear fragments in an activity's
 * supportFragmentManager and query its fragment list and back stack. After committing, the
 * mutations call executePendingTransactions, so a change is applied before the function returns
 * and the next call sees the updated list. topFragment skips Glide's
 * SupportRequestManagerFragment, which can sit in the same list, and
 * clearSupportRequestManagerFragment removes it.
 */
package com.melnevex.core.bnkcore.utils.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.manager.SupportRequestManagerFragment

fun FragmentActivity.addFragment(
    fragment: Fragment,
    containerViewId: Int,
    hidePrevious: Int = 1,
    tag: String? = null
): String? {
    // A container of View.NO_ID, or a finishing or destroyed activity, returns null without any
    // transaction. Otherwise the given tag is returned, and that tag may itself be null.
    if (containerViewId != View.NO_ID && !isFinishing && !isDestroyed) {
        val fTransaction = supportFragmentManager.beginTransaction()
        // An exception while hiding is printed and ignored, so the new fragment is still added.
        try {
            val count = fragmentCount()
            // Only the newest hidePrevious fragments are hidden. With 4 fragments and hidePrevious
            // 2, i = 3 and i = 2 give count - i of 1 and 2, so both are hidden. A value of 0 or
            // less hides none.
            for (i in count - 1 downTo 0) {
                if ((count - i) <= hidePrevious) {
                    val preFragment = supportFragmentManager.fragments[i]
                    if (preFragment != null) {
                        fTransaction.hide(preFragment)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        fTransaction.add(containerViewId, fragment, tag)
        // The entry is named by the tag, and popping it reverses the hides along with the add.
        fTransaction.addToBackStack(tag)
        fTransaction.commit()
        supportFragmentManager.executePendingTransactions()

        return tag
    }
    return null
}

fun FragmentActivity.replaceFragment(
    fragment: Fragment,
    containerViewId: Int,
    addToBackStack: Boolean = true,
    clearFragment: Boolean = false,
    tag: String? = null
): String? {
    if (containerViewId != View.NO_ID && !isFinishing && !isDestroyed) {
        // Clearing empties the back stack and removes every fragment before the replacement is
        // committed.
        if (clearFragment) {
            clearFragment()
        }
        val transaction = supportFragmentManager.beginTransaction().also {
            if (addToBackStack) {
                it.addToBackStack(tag)
            }
        }
        transaction.replace(containerViewId, fragment, tag).commit()
        supportFragmentManager.executePendingTransactions()

        return tag
    }
    return null
}

fun FragmentActivity.popFragment(backStackCount: Int = 1) {
    // Each pass pops at most one entry. Once the back stack is empty, the remaining passes do
    // nothing, and the first exception ends the loop.
    for (i in 0 until backStackCount) {
        try {
            val count = supportFragmentManager.backStackEntryCount
            if (count > 0) {
                supportFragmentManager.popBackStackImmediate()
                supportFragmentManager.executePendingTransactions()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            break
        }
    }
}

fun FragmentActivity.clearFragment() {
    try {
        // Popping undoes only transactions recorded on the back stack. Fragments added without it
        // stay, so they are removed afterwards.
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
            supportFragmentManager.executePendingTransactions()
        }
        val count = fragmentCount()
        for (i in count - 1 downTo 0) {
            // The loop walks from the end, so each removal shortens the list only above the next
            // index and every index stays valid.
            supportFragmentManager.fragments[i]?.let {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(it)
                transaction.commit()
                supportFragmentManager.executePendingTransactions()
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun FragmentActivity.removeFragment(tag: String?) {
    supportFragmentManager.findFragmentByTag(tag)?.let { fragment ->
        val transaction = supportFragmentManager.beginTransaction()
        // A null or unknown tag does nothing.
        transaction.remove(fragment).commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }
}

fun FragmentActivity.topFragment(): Fragment? {
    val count = fragmentCount()
    // Returns the most recently listed fragment that is not Glide's, or null when the list is
    // empty or holds only Glide fragments.
    for (i in count - 1 downTo 0) {
        val fragment = supportFragmentManager.fragments[i]
        if (fragment !is SupportRequestManagerFragment) {
            return fragment
        }
    }
    return null
}

fun FragmentActivity.fragmentCount(): Int {
    return supportFragmentManager.fragments.size
}

fun FragmentActivity.fragmentBackStackCount(): Int {
    return supportFragmentManager.backStackEntryCount
}

fun FragmentActivity.fragments(): List<Fragment>? {
    return supportFragmentManager.fragments
}

/**
 * On a top-level function the lock is the file's class, so calls from any activity run one at a
 * time.
 */
@Synchronized
fun FragmentActivity.clearSupportRequestManagerFragment(): Unit? {
    return this.fragments()?.forEach { fragment ->
        if (fragment is SupportRequestManagerFragment) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
            supportFragmentManager.executePendingTransactions()
        }
    }
}

/**
 * Any one of the four conditions makes the fragment unavailable.
 */
fun Fragment.isUnavailable(): Boolean {
    return isRemoving || isDetached || !isAdded || view == null
}
