/*
 * Hosts a tabbed pager of transfer-photo pages for one ticket. The ticket id and amount come from
 * the launching intent and are handed to TransferPhotoPagerAdapter. onCreate must inflate the
 * binding before initView, because initView reads the views from it. initView links the tab strip
 * to the pager, installs the adapter and hooks up the back image. Activity results are forwarded
 * to the adapter's current page.
 */
package com.melnevex.core.bnkcore.flow.collection.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.ActivityTransferPhotoBinding
import com.melnevex.core.bnkcore.flow.collection.adapters.TransferPhotoPagerAdapter
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import app.res.ColorRes

class TransferPhotoActivity : BaseActivity(), View.OnClickListener {

    companion object {
        val KEY_TICKET_ID = "key_ticket_id"
        val KET_TICKET_AMOUNT = "key_ticket_amount"
    }

    /**
     * Both extras are read lazily, on first access when initView builds the adapter, and a missing
     * extra yields -1.
     */
    private val ticketId: Long by lazy { intent?.getLongExtra(KEY_TICKET_ID, -1) as Long }
    private val ticketAmount: Long by lazy { intent?.getLongExtra(KET_TICKET_AMOUNT, -1) as Long }

    private lateinit var binding: ActivityTransferPhotoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
    }

    override fun initValue() {}

    override fun initView() {
        // The two branches differ only in indicator colour; the tab text colour and the 40, 40
        // indicator wrap are the same in both.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.tabLayout.setupWithViewPager(
                binding.viewPager,
                getColorEx(this, ColorRes.tabText),
                mutableListOf(getColorEx(this, ColorRes.brandTabIndicator))
            )
            binding.tabLayout.wrapTabIndicatorToTitle(40, 40)
        } else {
            binding.tabLayout.setupWithViewPager(
                binding.viewPager,
                getColorEx(this, ColorRes.tabText),
                mutableListOf(getColorEx(this, ColorRes.tabIndicator))
            )
            binding.tabLayout.wrapTabIndicatorToTitle(40, 40)
        }
        val adapter = TransferPhotoPagerAdapter(
            this,
            supportFragmentManager,
            ticketId,
            ticketAmount
        )
        // Keeps two pages on each side of the visible one alive, so moving between nearby tabs
        // does not recreate their fragments.
        binding.viewPager?.offscreenPageLimit = 2
        binding.viewPager?.adapter = adapter

        binding.backImage?.setOnClickListener(this)
    }

    override fun initService() {}

    /**
     * Each result goes to the page the adapter holds as mCurrentFragment; if the adapter is
     * another type or no page is current, it is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (binding.viewPager.adapter as? TransferPhotoPagerAdapter)?.mCurrentFragment?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * Only the back image is handled, and finish runs in the animation's callback, so the bounce
     * plays first.
     */
    override fun onClick(v: View?) {
        if (v == binding.backImage) {
            bounceAnimation.onClickButtonWithAnimation(binding.backImage) {
                finish()
            }
        }
    }
}
