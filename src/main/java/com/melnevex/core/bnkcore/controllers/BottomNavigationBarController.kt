/*
 * Turns bottom-bar tab presses into listener callbacks. It tells a switch to another tab apart
 * from a re-press of the tab already selected by comparing against the tag stored in
 * UserManager.instance.currentTabbar. Switches fire onItemClicked, and re-presses fire
 * onCurrentItemClick through a 1.5-second lock that drops repeated taps. All delayed work runs on
 * a Handler bound to the main looper.
 */
package com.melnevex.core.bnkcore.controllers

import android.content.Context
import android.os.Handler

class BottomNavigationBarController(
    val context: Context,
    val listener: OnBottomNavigationBarClickListener
) {


    /**
     * Bound to the context's main looper, so the initial-tab post and the lock release both run on
     * the UI thread.
     */
    var handler: Handler = Handler(context.mainLooper)
    var isLoading = false

    var currentTag = BottomNavigationBarTabTag.NONE

    /**
     * Posting defers the selection until the main thread finishes its current work. With selectTab
     * true, TAB1 is also stored as the current tab, unless it was already the stored one.
     */
    fun initialTab() {
        handler.post {
            setItemClick(
                BottomNavigationBarTabTag.TAB1,
                true
            )
        }
    }

    // Runs the callback once, then ignores further calls for 1.5 seconds.
    fun lockTab(callback: () -> Unit) {
        // The callback runs at once on the caller's thread, and only the release is delayed. A
        // second call within 1500 ms of the first is dropped, not queued.
        if (isLoading != true) {
            isLoading = true
            callback.invoke()
            handler.postDelayed({
                isLoading = false
            }, 1500)
        }

    }

    /**
     * Every tab follows the same pattern. For example, if the stored tab is "tab2" and TAB4 is
     * pressed, onItemClicked(TAB4) fires and "tab4" is stored when selectTab is true. If TAB2 is
     * pressed twice within 1.5 s, onCurrentItemClick(TAB2) fires once. With selectTab false the
     * stored tag never changes, so repeated calls keep firing onItemClicked.
     */
    fun setItemClick(tab: BottomNavigationBarTabTag, selectTab: Boolean) {
        when (tab) {
            BottomNavigationBarTabTag.TAB1 -> {
                if (UserManager.instance.currentTabbar != BottomNavigationBarTabTag.TAB1.tabTag) {
                    listener.onItemClicked(BottomNavigationBarTabTag.TAB1)
                    if (selectTab)
                        UserManager.instance.currentTabbar = BottomNavigationBarTabTag.TAB1.tabTag
                } else {
                    lockTab {
                        listener.onCurrentItemClick(BottomNavigationBarTabTag.TAB1)
                    }

                }
            }
            BottomNavigationBarTabTag.TAB2 -> {
                if (UserManager.instance.currentTabbar != BottomNavigationBarTabTag.TAB2.tabTag) {
                    listener.onItemClicked(BottomNavigationBarTabTag.TAB2)
                    if (selectTab)
                        UserManager.instance.currentTabbar = BottomNavigationBarTabTag.TAB2.tabTag
                } else {
                    lockTab {
                        listener.onCurrentItemClick(BottomNavigationBarTabTag.TAB2)
                    }
                }
            }
            BottomNavigationBarTabTag.TAB3 -> {
                if (UserManager.instance.currentTabbar != BottomNavigationBarTabTag.TAB3.tabTag) {
                    listener.onItemClicked(BottomNavigationBarTabTag.TAB3)
                    if (selectTab)
                        UserManager.instance.currentTabbar = BottomNavigationBarTabTag.TAB3.tabTag
                } else {
                    // A re-press of TAB3 is ignored entirely while isTokenXEnabled() returns true,
                    // so no lock is taken.
                    if (!UserManager.instance.isTokenXEnabled()) {
                        lockTab {
                            listener.onCurrentItemClick(BottomNavigationBarTabTag.TAB3)
                        }
                    }
                }
            }
            BottomNavigationBarTabTag.TAB4 -> {
                if (UserManager.instance.currentTabbar != BottomNavigationBarTabTag.TAB4.tabTag) {
                    listener.onItemClicked(BottomNavigationBarTabTag.TAB4)
                    if (selectTab)
                        UserManager.instance.currentTabbar = BottomNavigationBarTabTag.TAB4.tabTag
                } else {
                    lockTab {
                        listener.onCurrentItemClick(BottomNavigationBarTabTag.TAB4)
                    }
                }
            }
            BottomNavigationBarTabTag.TAB5 -> {
                if (UserManager.instance.currentTabbar != BottomNavigationBarTabTag.TAB5.tabTag) {
                    listener.onItemClicked(BottomNavigationBarTabTag.TAB5)
                    if (selectTab)
                        UserManager.instance.currentTabbar = BottomNavigationBarTabTag.TAB5.tabTag
                } else {
                    lockTab {
                        listener.onCurrentItemClick(BottomNavigationBarTabTag.TAB5)
                    }
                }
            }
            BottomNavigationBarTabTag.TAB6 -> {
                if (UserManager.instance.currentTabbar != BottomNavigationBarTabTag.TAB6.tabTag) {
                    listener.onItemClicked(BottomNavigationBarTabTag.TAB6)
                    if (selectTab)
                        UserManager.instance.currentTabbar = BottomNavigationBarTabTag.TAB6.tabTag
                } else {
                    lockTab {
                        listener.onCurrentItemClick(BottomNavigationBarTabTag.TAB6)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * onItemClicked reports a switch to a different tab, and onCurrentItemClick reports a re-press
     * of the selected tab.
     */
    interface OnBottomNavigationBarClickListener {
        fun onItemClicked(tag: BottomNavigationBarTabTag)
        fun onCurrentItemClick(tag: BottomNavigationBarTabTag)
    }

    /**
     * The string tabTag is what gets compared with and stored in
     * UserManager.instance.currentTabbar. The index is not read in this class.
     */
    enum class BottomNavigationBarTabTag(val index: Int, val tabTag: String) {
        NONE(-1, ""),
        TAB1(0, "tab1"),
        TAB2(1, "tab2"),
        TAB3(2, "tab3"),
        TAB4(3, "tab4"),
        TAB5(4, "tab5"),
        TAB6(5, "tab6")
    }
}
