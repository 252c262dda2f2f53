/*
 * Hosts the user's ticket pages in a ViewPager with a tab strip, tinted by whether the build is a
 * brand app. A tap on the body opens MyCodeActivity after a bounce animation. A long press on the
 * body deletes the wallet code through the ticket API, with the request kept in
 * compositeDisposable. Success clears the wallet flag in UserManager and closes the screen; an
 * error only shows its message. onCreate calls initView alone, since initService and initValue are
 * empty.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.ui.binding.TabbedToolbarBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.ticket.adapters.MyTicketPagerAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import okhttp3.ResponseBody

class MyTicketsActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: TabbedToolbarBinding

    private fun onDeleteWalletCode() {
        compositeDisposable.add(ClientService.getInstance().ticketApi.onDeleteWalletCode(object : IRequestListener<ResponseBody> {
            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(this@MyTicketsActivity, errorInfo.message, Toast.LENGTH_SHORT).show()
            }

            override fun onComplete(result: ResponseBody) {
                Toast.makeText(this@MyTicketsActivity, "Deleted.", Toast.LENGTH_SHORT).show()
                // Cleared before finishing, so code that reads the flag from UserManager sees no
                // wallet.
                UserManager.INSTANCE.setHasWallet(false)
                this@MyTicketsActivity.finish()
            }
        }))
    }

    override fun initValue() {

    }

    override fun initService() {

    }

    override fun initView() {
        val isBrandApp = AppInfoUtils.getInstance().IS_BRAND_APP
        // Brand builds tint only the share button with the brand colour; other builds use black
        // for both the share button and the subtitle.
        if (isBrandApp) {
            binding.shareButton.setColorFilter(ContextCompat.getColor(this, ColorRes.brand_icon_tint))
        } else {
            binding.shareButton.setColorFilter(ContextCompat.getColor(this, android.R.color.black))
            binding.subtitleText.setTextColor(ContextCompat.getColor(this, android.R.color.black))
        }

        with(binding.tabs) {
            setupWithViewPager(binding.viewPager, this@MyTicketsActivity.getColorEx(ColorRes.tab_text_primary), listOf(this@MyTicketsActivity.getColorEx(ColorRes.tab_text_secondary)))
            wrapTabIndicatorToTitle(40, 40)
        }

        val adapter = MyTicketPagerAdapter(this, supportFragmentManager)

        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild their fragments.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = adapter

        // Both views share this activity as listener; onClick tells them apart by comparing the
        // clicked view.
        binding.backButton?.setOnClickListener(this)
        binding.body?.setOnClickListener(this)
        // Long press removes the wallet code
        binding.body?.setOnLongClickListener {
            onDeleteWalletCode()
            // Returning true consumes the long press, so the body's click handler does not also
            // open MyCodeActivity.
            return@setOnLongClickListener true
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backButton -> {
                bounceAnimation.onClickButtonWithAnimation(binding.backButton) {
                    this@MyTicketsActivity.finish()
                }
            }
            binding.body -> {
                // The bounce plays on the share button rather than on the tapped body, and
                // MyCodeActivity starts in the animation callback.
                bounceAnimation.onClickButtonWithAnimation(binding.shareButton) {
                    startActivity(Intent(this@MyTicketsActivity, MyCodeActivity::class.java))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabbedToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.setTransparentTextBlackStatusBar(true)
        initView()
    }

}
