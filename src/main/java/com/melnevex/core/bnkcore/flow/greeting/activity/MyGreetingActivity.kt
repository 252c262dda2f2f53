/*
 * Shows the user's greetings in a tabbed pager and starts video recording for a greeting. onCreate
 * reads the greeting type from the intent, builds the pager and tabs, and selects the opening tab
 * from that type. Two EventBus handlers run on the main thread. A MakeVideoGreetingEvent stores
 * the redeem and member ids and checks recording permissions, opening
 * GreetingVideoRecorderActivity at once when havePermissions returns true, or later from
 * onRequestPermissionsResult under request code 10100. An OnMakeScriptSuccess event replaces the
 * type and rebuilds the pager, so a different tab can be selected.
 */
package com.melnevex.core.bnkcore.flow.greeting.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.binding.ActivityMyGreetingBinding
import com.melnevex.core.bnkcore.event.MakeVideoGreetingEvent
import com.melnevex.core.bnkcore.event.OnMakeScriptSuccess
import com.melnevex.core.bnkcore.flow.greeting.adapter.MyGreetingPagerAdapter
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivatePermissionDialog
import com.melnevex.core.bnkcore.utils.extensions.allPermissionsGranted
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.havePermissions
import com.melnevex.core.bnkcore.utils.extensions.shouldShowPermissionRationale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R

class MyGreetingActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    private var tempRedeemId: Long? = null
    private var tempMemberId: Long? = null
    /**
     * Chooses the opening tab; it is set from the intent in initValue and replaced by
     * OnMakeScriptSuccess.
     */
    private var notiGreetingType: String? = ""

    private lateinit var binding: ActivityMyGreetingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)

        binding = ActivityMyGreetingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initValue must run before initView, because initView reads notiGreetingType through
        // checkOpenFromNotification.
        initValue()
        initView()
        initService()
    }

    override fun initService() {
    }

    override fun initValue() {
        val intent = intent
        notiGreetingType = intent?.getStringExtra(GREETING_TYPE)
    }

    override fun initView() {
        // Each call creates a new adapter, so the initView call from onMakeScriptSuccess rebuilds
        // the pages and tabs.
        binding.viewPager?.adapter = MyGreetingPagerAdapter(this, supportFragmentManager)
        // Keeps up to three pages on each side of the current one alive, so moving between tabs
        // does not tear their pages down.
        binding.viewPager?.offscreenPageLimit = 3
        binding.tabLayout?.setupWithViewPager(
            binding.viewPager,
            getColorEx(this, R.color.tab_primary),
            mutableListOf(getColorEx(this, R.color.tab_secondary))
        )
        // Runs after the adapter is set, so setCurrentItem has pages to select.
        checkOpenFromNotification()

        binding.headerLayout?.setOnClickListener() {
            finish()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun makeVideoGreetingEvent(event: MakeVideoGreetingEvent) {
        // The ids are kept in fields because the recorder may be started later from
        // onRequestPermissionsResult rather than here.
        tempRedeemId = event?.redeemId
        tempMemberId = event?.memberId
        // On API 33 and above only audio and camera are asked for; below that, both storage
        // permissions are added. Both branches use request code 10100, which
        // onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= 33) {
            if (havePermissions(
                    this,
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                    ),
                    10100
                )
            ) {
                makeGreetingVideoRecorder()
            }
        } else {
            if (havePermissions(
                    this,
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    10100
                )
            ) {
                makeGreetingVideoRecorder()
            }
        }
    }

    private fun makeGreetingVideoRecorder() {
        val bundle = Bundle()
        // -1L is put in the extras when no id has been stored.
        bundle.putLong("redeemId", tempRedeemId ?: -1L)
        bundle.putLong("memberId", tempMemberId ?: -1L)
        val intent = Intent(this, GreetingVideoRecorderActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMakeScriptSuccess(event: OnMakeScriptSuccess) {
        // The new type goes through initView, which rebuilds the pager and then calls
        // checkOpenFromNotification to pick the tab.
        notiGreetingType = event.type
        initView()
    }

    private fun checkOpenFromNotification() {
        // "rejected" or "sent" opens index 1, "replied" opens index 2, and any other value,
        // including null, opens index 0. For example, type "sent" selects the second tab.
        if (notiGreetingType == GREETING_TYPE_REJECTED || notiGreetingType == GREETING_TYPE_SENT) {
            binding.viewPager?.setCurrentItem(1)
        } else if (notiGreetingType == GREETING_TYPE_REPLIED) {
            binding.viewPager?.setCurrentItem(2)
        } else {
            binding.viewPager?.setCurrentItem(0)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 10100) {
            if (allPermissionsGranted(this, grantResults)) {
                // Once permission is granted here, the recorder is started and this activity also
                // finishes, while the path where permissions are already held leaves it open.
                makeGreetingVideoRecorder()
                finish()
            } else {
                // Both branches show the same ActivatePermissionDialog under the tag "MyCode", so
                // the rationale check does not change the outcome.
                if (shouldShowPermissionRationale(this, arrayOf(*permissions))) {
                    val fragment = ActivatePermissionDialog.newInstance()
                    fragment.show(supportFragmentManager, "MyCode")
                } else {
                    val fragment = ActivatePermissionDialog.newInstance()
                    fragment.show(supportFragmentManager, "MyCode")
                }
            }
        } else {
            // Other request codes are passed on to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        const val KEY_START_WITH_SENT_FRAGMENT = "start_sent"
        /**
         * Intent extra key read in initValue; the three type values below are compared against it
         * in checkOpenFromNotification.
         */
        const val GREETING_TYPE = "greeting_type"
        const val GREETING_TYPE_REJECTED = "rejected"
        const val GREETING_TYPE_SENT = "sent"
        const val GREETING_TYPE_REPLIED = "replied"
    }


}
