/*
 * A fragment pager adapter that turns LiveVideoData items into PlaybackFragment pages and flags
 * the page at startPosition. It records the container and each fragment it instantiates, so
 * removeFragments can detach them and empty the container. saveState returns null, so no pager
 * state is kept.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.core.bnkcore.flow.live.fragments.PlaybackFragment
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData

class VideoListPagerAdapter(private var startPosition: Int, val fragmentManager: FragmentManager, val miniVideo: Boolean) :
    FragmentPagerAdapter(fragmentManager) {
    override fun saveState(): Parcelable? {
        return null
    }

    private var viewGroup: ViewGroup? = null
    private var items: List<LiveVideoData> = emptyList()
    private var fragments: MutableList<Fragment> = ArrayList()

    override fun getCount(): Int {
        return 1
    }

    /**
     * setInfo must supply at least position + 1 items first, or items[position] throws. The last
     * flag is true only for the start page.
     */
    override fun getItem(position: Int): Fragment {
        return PlaybackFragment.newInstance(
            items[position],
            miniVideo, false,
            position == startPosition
        )
    }


    fun getStartPosition(): Int{
       return startPosition
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        this.viewGroup = container
        val obj = super.instantiateItem(container, position)
        fragments.add(obj as Fragment)
        return obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        if (fragments.size > position) {
            fragments.removeAt(position)
        }
    }

    /**
     * Each removal uses commitAllowingStateLoss, so it does not throw after state is saved. The
     * tracking list is then reset and the container cleared and relaid out.
     */
    fun removeFragments() {
        for (obj in fragments) {
            fragmentManager.beginTransaction().remove(obj).commitAllowingStateLoss()
        }
        fragments = ArrayList()
        viewGroup?.removeAllViews()
        viewGroup?.requestLayout()
    }

    fun setInfo(result: List<LiveVideoData>) {
        this.items = result
    }

    fun setStartPosition(startPosition:Int){
        this.startPosition = startPosition
    }
}
