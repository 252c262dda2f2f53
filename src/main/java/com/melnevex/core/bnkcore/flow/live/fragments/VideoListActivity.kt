/*
 * Base activity for paging through videos in a ViewPager, where subclasses supply the pager
 * adapter and implement stopping and starting playback. onCreate inflates ImagePagerBinding and
 * then calls initView, initValue and initService in that order. initService wires the pager so
 * that each page selection stops the other videos before starting the selected one.
 * OpenUserProfileLive events are handled on the main thread by showing a ChatProfileFragment,
 * reusing one already registered under its class-name tag.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding.ImagePagerBinding
import com.melnevex.core.bnkcore.event.OpenUserProfileLive
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

abstract class VideoListActivity : BaseActivity() {

    companion object {
        val INFO: String = "INFO"
        val POS: String = "POS"
        val ID: String = "playbackId"
        /**
         * Kept in the companion, so a single value is shared by every instance of every subclass
         * within the process.
         */
        var videoCurrentPosition: Long = 0
    }

    /**
     * Nothing in this class assigns it, so it stays null unless a subclass sets it.
     */
    var videoListAdapter: FragmentPagerAdapter? = null
    abstract fun getAdater(): FragmentPagerAdapter
    protected lateinit var binding: ImagePagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(false)
        binding = ImagePagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * MAIN mode delivers the event on the UI thread, which the fragment manager calls below
     * require; if mChatModelInfo is null, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openUserProfile(event: OpenUserProfileLive) {
        event.mChatModelInfo?.let { mChatModelInfo ->
            val newFragment = ChatProfileFragment.newInstance(mChatModelInfo, 1)
            // Fragments are looked up by the class name as tag; a match is cast to
            // ChatProfileFragment, so that tag must only ever belong to that type.
            val fragment = supportFragmentManager.findFragmentByTag(ChatProfileFragment::class.java.name)
            fragment?.apply {
                // The existing instance is given the arguments that newInstance just built, so it
                // shows the new profile instead of a second fragment being added.
                this.arguments = newFragment.arguments
                FragmentLauncher(this as ChatProfileFragment)
                        .show(supportFragmentManager)
            } ?: kotlin.run {
                FragmentLauncher(newFragment)
                        .show(supportFragmentManager)
            }
        }
    }

    /**
     * Override for initializing the fields
     */
    override fun initValue() {
    }


    /**
     * This function is called from the onCreate for initializing the services from here
     * And initializing all the listeners
     */

    override fun initService() {
        // setupViewPager is open, so a subclass can replace the pager wiring that runs here.
        setupViewPager()
    }


    /**
     * Override for starting to initialize the views
     * This function is called from the onCreate
     */
    override fun initView() {
        binding.image.setOnClickListener { onBackPressed() }
        // The image starts hidden, so its back-press click handler has no effect until a subclass
        // makes it visible.
        binding.image.visibility = View.GONE
    }

    abstract fun stopOtherVideo()

    abstract fun startCurrentVideo(position: Int)

    /**
     * Setting up the ViewPager's page limit and page change listener
     */
    open fun setupViewPager() {
        binding.pager.apply {
            // ViewPager raises values below 1 to 1, so the neighbouring pages on each side are
            // still created.
            offscreenPageLimit = 0
            // This setter holds one listener, so calling it again replaces the one set here.
            binding.pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Stopping first and then starting means that, after each page change, only
                    // the selected page's video is asked to play.
                    stopOtherVideo()
                    startCurrentVideo(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

    }

    private inner class HorizontalFlipTransformation : ViewPager.PageTransformer {
        private val MIN_SCALE = 0.85f
        private val MIN_ALPHA = 0.5f
        override fun transformPage(view: View, position: Float) {
            // Pages move vertically by their own width and fade with distance; at position 0.5 a
            // 1000-pixel-wide page shifts up 500 pixels at alpha 0.5, and at position 1 it is
            // fully transparent.
            view.translationY = -position * view.width
            view.alpha = 1 - abs(position)
        }
    }
}
