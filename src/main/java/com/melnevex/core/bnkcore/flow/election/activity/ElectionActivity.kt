/*
 * Shows the election screen: a two-page pager with a code list and a history list, an add-code
 * button, a back area, and a looping banner strip filled from a network call. onCreate inflates
 * the binding, then runs initView, initValue and initService in that order, so the pager is built
 * before the banner request starts. The add button is visible on page 0 and hidden on page 1.
 * Events handled on the main thread open detail screens or a banner web page, or switch tabs.
 */
package com.melnevex.core.bnkcore.flow.election.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.event.ElectionBannerClickEvent
import com.melnevex.core.bnkcore.event.ElectionDetailEvent
import com.melnevex.core.bnkcore.event.ElectionHistoryDetailEvent
import com.melnevex.core.bnkcore.event.ElectionSelectTab
import com.melnevex.core.bnkcore.flow.election.adapter.ElectionBannerAdapter
import com.melnevex.core.bnkcore.flow.election.adapter.ElectionPagerAdapter
import com.melnevex.core.bnkcore.flow.election.fragment.ElectionCodeFragment
import com.melnevex.core.bnkcore.flow.election.fragment.ElectionHistoryFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ElectionBannerInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import app.ui.binding.MainPagerBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R

/**
 * Registers itself as a pager listener, but its own three callbacks do nothing; the tab-dependent
 * button logic is in the anonymous listener set in initView.
 */
class ElectionActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    lateinit var binding: MainPagerBinding
    /**
     * Holds the two pager fragments in order: index 0 is the code fragment and index 1 is the
     * history fragment, which match the positions checked for the add button.
     */
    private var mArrayFragment: ArrayList<Fragment>? = null
    private var mElectionCodeFragment: ElectionCodeFragment? = null
    private var mElectionHistoryFragment: ElectionHistoryFragment? = null
    private var mElectionBannerAdapter: ElectionBannerAdapter? = null

    /**
     * Requests the banner list once; the callbacks read binding, so this must run after onCreate
     * has inflated it.
     */
    override fun initService() {
        ClientService.getInstance().getRealPublicApi().getElectionBanner(object : IRequestListener<List<ElectionBannerInfo>> {

            override fun onComplete(result: List<ElectionBannerInfo>) {
                // An empty list hides the whole bottom area, so neither the indicator nor an empty
                // looping pager is shown.
                if (result.isEmpty()) {
                    binding.bottomLayout?.visibility = View.GONE
                } else {
                    binding.bottomLayout?.visibility = View.VISIBLE
                    mElectionBannerAdapter = ElectionBannerAdapter(this@ElectionActivity, ArrayList(result), true)
                    binding.viewPagerLooping?.apply {
                        K()
                        setAdapter(mElectionBannerAdapter)
                    }
                    // The indicator count is read from the looping pager after its adapter is set,
                    // not taken from the size of result.
                    binding.pageIndicator?.count = binding.viewPagerLooping.indicatorCount
                    binding.viewPagerLooping?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

                        // Keeps the highlighted indicator dot in step with the banner page being
                        // shown.
                        override fun onPageSelected(position: Int) {
                            binding.pageIndicator?.selection = position
                        }

                        override fun onPageScrollStateChanged(p0: Int) {}

                    })
                }
            }

            // Failures are ignored, and the bottom layout keeps whatever visibility it already
            // had.
            override fun onError(errorInfo: ErrorInfo) {

            }
        })
    }

    override fun initView() {
        mArrayFragment = ArrayList()
        mElectionCodeFragment = ElectionCodeFragment.newInstance()
        mElectionHistoryFragment = ElectionHistoryFragment.newInstance()
        // Sets the button's starting state from the current item, using the same rule as
        // onPageSelected below: position 1 hides it and any other position shows it.
        when (binding.viewPager.currentItem) {
            1 -> {
                //Hide buttons add code
                binding.actionButton?.visibility = View.GONE
            }
            else -> {
                //Show buttons add code
                binding.actionButton?.visibility = View.VISIBLE
            }
        }

        mArrayFragment?.add(mElectionCodeFragment!!)
        mArrayFragment?.add(mElectionHistoryFragment!!)

        val fragmentAdapter =
            ElectionPagerAdapter(this, supportFragmentManager, mArrayFragment!!)
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        binding.viewPager?.offscreenPageLimit = 2
        binding.viewPager?.adapter = fragmentAdapter
        binding.viewPager?.addOnPageChangeListener(this)

        // The add button follows the selected tab here: swiping to history (position 1) hides it,
        // and going back to 0 shows it again.
        binding.viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {}

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

            override fun onPageSelected(position: Int) {
                when (position) {
                    1 -> {
                        //Hide buttons add code
                        binding.actionButton?.visibility = View.GONE
                    }
                    else -> {
                        //Show buttons add code
                        binding.actionButton?.visibility = View.VISIBLE
                    }
                }
            }

        })

        binding.tabLayout?.setupWithViewPager(binding.viewPager,
            getColorEx(R.color.calendar_background),
            arrayListOf(getColorEx(R.color.white_two), getColorEx(R.color.white_two))
        )

        // The button is disabled on tap, so repeated taps during the 250 ms bounce cannot open the
        // add-code screen twice.
        binding.actionButton?.setOnClickListener { mButton ->
            mButton.isEnabled = false
            BounceAnimationController().playAnimation(mButton, 1.2f, 0L, 250L) {
                startActivity(Intent(this@ElectionActivity, ElectionAddCodeActivity::class.java))
                // Enables the button again 500 ms after the add-code screen is started.
                lockClick { binding.actionButton?.isEnabled = true }
            }
        }

        // Passes finish as the animation's callback, so the screen closes through the bounce
        // animation rather than directly on tap.
        binding.sideLayout?.setOnClickListener { mView ->
            BounceAnimationController().playAnimation(mView, 1.2f, 0L, 250L) {
                finish()
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun initValue() {

    }

    /**
     * binding is lateinit, so it must be inflated and set as content before initView, which reads
     * it straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = MainPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    private fun lockClick(callback: () -> Unit) {
        // Runs the callback once, after a 500 ms delay.
        Handler().postDelayed({ callback() }, 500)
    }

    /**
     * Passes the event's code detail to the detail screen under the key "codeDetail"; the history
     * handler below uses the same key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun electionDetailEvent(event: ElectionDetailEvent) {
        val mBundle = Bundle()
        mBundle.putParcelable("codeDetail", event.mCodeDetail)
        startActivity(Intent(this@ElectionActivity, ElectionDetailActivity::class.java).apply {
            putExtras(mBundle)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun electionHistoryDetailEvent(event: ElectionHistoryDetailEvent) {
        val mBundle = Bundle()
        mBundle.putParcelable("codeDetail", event.mCodeDetail)
        startActivity(Intent(this@ElectionActivity, ElectionHistoryDetailActivity::class.java).apply {
            putExtras(mBundle)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun electionOpenBanner(event: ElectionBannerClickEvent) {
        // A null or empty url does nothing.
        if (!TextUtils.isEmpty(event.mUrl)) {
            // Replaces each "{appToken}" in the url with the current access token text, so
            // "...?t={appToken}" becomes "...?t=" followed by the token; the extra "election" flag
            // is set to true for the web view.
            val mLinkUrl = event.mUrl?.replace("{appToken}", TokenManager.getInstance().getAccessToken().toString(), false)
            val bundle = Bundle()
            bundle.putString(WebViewActivity.LINK_URL, mLinkUrl)
            bundle.putBoolean("election", true)
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun electionSendEmail(event: ElectionSelectTab) {
        // A null tab item falls back to tab 0, and changing currentItem fires onPageSelected,
        // which updates the add button.
        binding.viewPager?.currentItem = event.mTabItem?.toInt() ?: 0
    }
}
