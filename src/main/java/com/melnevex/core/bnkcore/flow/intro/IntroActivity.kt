/*
 * Runs a three-page intro in a ViewPager filled by IntroItemAdapter, then opens MainActivity when
 * the user skips or finishes. Only the page-change listener changes which controls show, and it
 * keeps currentPos and the page indicator in step with the pager. This holds whether the page
 * moved by a swipe or by an arrow tap, since the taps only change currentPos and move the pager.
 * Both exit taps set the first-time flag on UserManager, start MainActivity and finish this
 * activity, so Back does not return here.
 */
package com.melnevex.core.bnkcore.flow.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.binding.ActivityIntroBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class IntroActivity : BaseActivity() {

    private lateinit var binding: ActivityIntroBinding
    private var mAdapter: IntroItemAdapter? = null
    /**
     * Index of the shown page, from 0 to 2; onPageSelected and both arrow taps keep it equal to
     * the pager's current item.
     */
    private var currentPos: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before initView, which reads its views.
        binding = ActivityIntroBinding.inflate(this.layoutInflater)
        setTransparentTextBlackStatusBar(true)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        // Skip path: sets the default-tab flag as well as the first-time flag, then replaces this
        // screen with MainActivity.
        binding.textFooter.setOnClickListener {
            UserManager.getInstance().setFirstTime(true)
            UserManager.INSTANCE.setFirstTimeTabDefault(true)
            startActivity(Intent(this@IntroActivity, MainActivity::class.java))
            finish()
        }
        mAdapter = IntroItemAdapter(supportFragmentManager)
        binding.viewPager.adapter = mAdapter
        // With only three pages, a limit of 3 keeps every page's fragment alive, so swiping back
        // does not rebuild them.
        binding.viewPager.offscreenPageLimit = 3
        binding.pageIndicator.selection = 0
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // This runs only when the selected page changes, so the controls shown on page 0 at
            // start come from the layout.
            override fun onPageSelected(position: Int) {

                // Page 0 shows only the forward control and page 1 shows both arrows. The last
                // page replaces the forward control with textView, which ends the intro.
                when (position) {
                    0 -> {
                        binding.imageView.visibility = View.GONE
                        binding.relativeLayout.visibility = View.VISIBLE
                        binding.textView.visibility = View.GONE
                    }
                    1 -> {
                        binding.imageView.visibility = View.VISIBLE
                        binding.relativeLayout.visibility = View.VISIBLE
                        binding.textView.visibility = View.GONE
                    }
                    else -> {
                        binding.imageView.visibility = View.VISIBLE
                        binding.relativeLayout.visibility = View.GONE
                        binding.textView.visibility = View.VISIBLE
                    }
                }
                // The back arrow's frame, which holds its word, shows with it.
                (binding.imageView.parent as View).visibility = binding.imageView.visibility

                currentPos = position
                binding.pageIndicator.selection = currentPos
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.relativeLayout.setOnClickListener {
            // Capped at 2, the last index of the adapter's three pages. For example, at 1 a tap
            // gives 2, the pager moves, and onPageSelected hides this control and shows textView.
            if (currentPos < 2) {
                currentPos++
            }
            binding.viewPager.currentItem = currentPos
            binding.pageIndicator.selection = currentPos
        }

        binding.imageView.setOnClickListener {
            // Floors at 0, mirroring the forward tap; the visibility change then comes from
            // onPageSelected.
            if (currentPos > 0) {
                currentPos--
            }
            binding.viewPager.currentItem = currentPos
            binding.pageIndicator.selection = currentPos
        }

        binding.textView.setOnClickListener {
            // Finish path from the last page: sets only the first-time flag, not the default-tab
            // flag that textFooter sets.
            UserManager.getInstance().setFirstTime(true)
            startActivity(Intent(this@IntroActivity, MainActivity::class.java))
            finish()
        }
    }

    override fun initValue() {
    }

    override fun initService() {
    }

    private inner class ZoomOutPageTransformer : ViewPager.PageTransformer {
        private val MIN_SCALE = 0.85f
        private val MIN_ALPHA = 0.5f

        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            val pageHeight = view.height
            when {
                position < -1 -> view.alpha = 0f
                position <= 1 -> {
                    val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
                    val vertMargin = pageHeight * (1 - scaleFactor) / 2
                    val horzMargin = pageWidth * (1 - scaleFactor) / 2
                    if (position < 0) {
                        view.translationX = horzMargin - vertMargin / 2
                    } else {
                        view.translationX = -horzMargin + vertMargin / 2
                    }
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.alpha = (MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA))
                }
                else -> view.alpha = 0f
            }
        }
    }
}
