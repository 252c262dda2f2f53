/*
 * Supplies a two-page ViewPager with views built elsewhere: page 0 is the chat view and page 1 the
 * empty chat view, and the same two instances are added and removed as pages come and go.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.views.ChatEmptyView
import com.melnevex.core.bnkcore.views.ChatView

class ChatBoxPagerAdapter(val chatView: ChatView,
                          val chatEmptyView: ChatEmptyView) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page's key object is its own view, so the two are matched by identity.
        return view == `object`
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * The view must be removed here because instantiateItem adds the same instance again, and a
     * view that still has a parent cannot be added.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        FirebaseCrashlytics.getInstance().log("instantiateChatViewInLive")

        return if (position == 0) {
            FirebaseCrashlytics.getInstance().log("addChatView")
            (container as ViewPager).addView(chatView)
            chatView.tag = position
            chatView
        } else {
            FirebaseCrashlytics.getInstance().log("addChatEmptyView")
            (container as ViewPager).addView(chatEmptyView)
            chatEmptyView.tag = position
            chatEmptyView
        }

    }
}
