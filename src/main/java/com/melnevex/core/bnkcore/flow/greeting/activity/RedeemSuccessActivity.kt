/*
 * Shows the result screen after a greeting ticket is redeemed: it reads the redeem response,
 * ticket info and member image URL from the launching intent, then fills the banner, ticket name,
 * amount, expiry and member avatar and name. onCreate inflates the binding before initValue and
 * initView, because initView reads both the binding and the fields that initValue sets. When the
 * redeem needs a dialog, the primary button opens ChooseScriptActivity. Otherwise it checks camera
 * and audio permissions under request code 10100 and opens GreetingVideoRecorderActivity once they
 * are granted, either at once or from onRequestPermissionsResult.
 */
package com.melnevex.core.bnkcore.flow.greeting.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.ui.binding.ActivityRedeemSuccessBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.login.fragment.BaseFloatingDialogFragment
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivatePermissionDialog
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.ticketUnits
import com.melnevex.core.bnkcore.utils.extensions.allPermissionsGranted
import com.melnevex.core.bnkcore.utils.extensions.havePermissions
import com.melnevex.core.bnkcore.utils.extensions.shouldShowPermissionRationale

class RedeemSuccessActivity : BaseActivity() {

    private lateinit var binding: ActivityRedeemSuccessBinding
    private var redeemResponse: GreetingRedeemResponseInfo? = null
    private var ticketInfo: GreetingTicketInfo? = null
    /**
     * The empty default is replaced in initValue by getStringExtra, which gives null when the
     * extra is absent.
     */
    private var memberImageUrl: String? = ""

    /**
     * Keys under which the launcher puts the parcelable extras; the image URL is read with the
     * literal key "memberImageUrl" instead.
     */
    companion object {
        const val REDEEM_RESPONSE = "redeemResponse"
        const val REDEEM_RESPONSE_TICKET_INFO = "redeemResponseTicketInfo"
    }

    /**
     * Passes the redeem and member ids (-1 when there is no response), the audio-only flag (false
     * by default), the image URL and an origin tag to the script chooser.
     */
    private fun makeGreetingChooseScript() {
        val bundle = Bundle()
        bundle.putLong("redeemId", redeemResponse?.id ?: -1)
        bundle.putLong("memberId", redeemResponse?.memberId ?: -1)
        bundle.putBoolean("isAudioOnly", redeemResponse?.isAudioOnly ?: false)
        bundle.putString("memberImageUrl", memberImageUrl)
        bundle.putString("open_from", "greeting_success_dialog")
        val intent = Intent(this, ChooseScriptActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Sends the same ids and origin tag as makeGreetingChooseScript, but no audio-only flag or
     * image URL.
     */
    private fun makeGreetingVideoRecorder() {
        val bundle = Bundle()
        bundle.putLong("redeemId", redeemResponse?.id ?: -1)
        bundle.putLong("memberId", redeemResponse?.memberId ?: -1)
        bundle.putString("open_from", "greeting_success_dialog")

        val intent = Intent(this, GreetingVideoRecorderActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun initValue() {
        redeemResponse = intent?.getParcelableExtra(REDEEM_RESPONSE)
        ticketInfo = intent?.getParcelableExtra(REDEEM_RESPONSE_TICKET_INFO)
        memberImageUrl = intent?.getStringExtra("memberImageUrl")
    }

    override fun initView() {
        binding.bannerImage?.setResizeImageURI(ticketInfo?.imageUrl)
        binding.statText?.text = ticketInfo?.name
        binding.footerText?.text = redeemResponse?.ticketAmount?.ticketUnits(false)

        // The two !! throw NullPointerException when the response or its expireAt is missing; the
        // text is the formatted date, a space, then the day time.
        binding.nameText?.text = "${DateTimeUtils.run {
            getNormalDateFormat(this@RedeemSuccessActivity, formatDate(redeemResponse?.expireAt!!))
        }} ${DateTimeUtils.run {
            getDayTime(this@RedeemSuccessActivity, redeemResponse?.expireAt!!)
        }}"

        // Looks up the member in the cached list by id; if none matches, the bio template below
        // prints "null null".
        val member = UserManager.INSTANCE.getMemberList()?.firstOrNull { it.id == redeemResponse?.memberId }

        binding.avatarImage?.setImageURI(memberImageUrl)
        binding.avatarImage?.setBorderColor(this, redeemResponse?.memberId ?: -1)
        binding.bioText?.text = "${member?.displayName} ${member?.subtitle}"

        binding.primaryButton?.setOnClickListener {
            // A null isRequireDialog counts as false and takes the recording path.
            if (redeemResponse?.isRequireDialog == true) {
                makeGreetingChooseScript()
                finish()
            } else {
                // On API 33 and above only camera and microphone are checked; older versions also
                // need external storage read and write.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // When havePermissions returns false nothing more happens here; the result
                    // arrives in onRequestPermissionsResult, which matches the same code 10100.
                    if (havePermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), 10100)) {
                        makeGreetingVideoRecorder()
                        finish()
                    }
                } else {
                    if (havePermissions(
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), 10100
                        )
                    ) {
                        makeGreetingVideoRecorder()
                        finish()
                    }
                }
            }
        }
        // Opens the greeting list and closes this screen so it is not left on the back stack.
        binding.secondaryButton?.setOnClickListener {
            startActivity(Intent(this, MyGreetingActivity::class.java))
            finish()
        }
        binding.headerLayout?.setOnClickListener { finish() }
    }

    override fun initService() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ActivityRedeemSuccessBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        initValue()
        initView()
        initService()
    }

    /**
     * Only request code 10100 is handled here; any other code goes to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 10100) {
            // Granting everything follows the same path as the click handler: open the recorder,
            // then finish.
            if (allPermissionsGranted(grantResults)) {
                makeGreetingVideoRecorder()
                finish()
            } else {

                // Whether or not a rationale should be shown, the same ActivatePermissionDialog is
                // shown under the tag "MyCode".
                if (shouldShowPermissionRationale(arrayOf(*permissions))) {

                    val filterDialog: BaseFloatingDialogFragment = ActivatePermissionDialog.newInstance()
                    filterDialog.show(supportFragmentManager, "MyCode")
                } else {
                    val filterDialog: BaseFloatingDialogFragment = ActivatePermissionDialog.newInstance()
                    filterDialog.show(supportFragmentManager, "MyCode")
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
