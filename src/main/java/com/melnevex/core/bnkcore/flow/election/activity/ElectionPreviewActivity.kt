/*
 * Shows a preview of one election code set and lets the user email its codes. onCreate reads the
 * "codeId" and "codeClaim" extras, wires the click handlers, then fetches the code set; the result
 * fills the header texts and is kept for later use as the mail subject and body. Sending needs a
 * non-empty address that passes isEmailValid and a ticked terms box. The send button stays
 * disabled while the request runs. On success the activity opens a mail chooser, posts two
 * EventBus events and closes itself.
 */
package com.melnevex.core.bnkcore.flow.election.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.event.ElectionRefreshHistory
import com.melnevex.core.bnkcore.event.ElectionSelectTab
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.election.ElectionAllCodeSetResponseInfo
import com.melnevex.core.bnkcore.models.election.ElectionSentCodeToEmailBody
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toDateFormatJes
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.ui.binding.ToolbarSearchBinding
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import res.R
import java.util.regex.Pattern

class ElectionPreviewActivity : BaseActivity() {

    private lateinit var binding: ToolbarSearchBinding

    /**
     * Set id taken from the "codeId" extra; it is -1 when the extra is absent, and it is reused
     * both for the preview fetch and as the set id in the email request.
     */
    var mElectionCode: Long? = null
    var mElectionClaim: String? = null
    var isAcceptTerms = false
    /**
     * Filled only by a successful preview fetch; sendEmail reads its subject and body, so they
     * stay null if the fetch failed or has not returned yet.
     */
    var mElectionPreviewInfo: ElectionAllCodeSetResponseInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ToolbarSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The flag still holds its initial false here, so the unchecked drawable is the one shown
        // on start; the iconMore handler keeps the icon in step afterwards.
        if (!isAcceptTerms) {
            binding.iconMore?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_uncheck))
        } else {
            binding.iconMore?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_checked))
        }

        mElectionCode = intent.getLongExtra("codeId", -1)
        mElectionClaim = intent.getStringExtra("codeClaim")

        // initValue has an empty body, so the order that matters is that the handlers are attached
        // before the network fetch starts.
        initView()
        initValue()
        initService()
    }

    override fun initValue() {

    }

    override fun initView() {
        // Each handler here runs its action only from the bounce animation's completion lambda, so
        // the action follows the animation rather than the tap itself.
        binding.panel?.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(
                it, 1.2f, 0,
                250
            ) {
                finish()
            }
        }

        binding.hint?.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(
                it, 1.2f, 0,
                250
            ) {
                val b = Bundle()
                // Opens the terms page in the shared WebViewActivity, passing the URL from BaseAPI
                // under WebViewActivity.LINK_URL.
                b.putString(WebViewActivity.LINK_URL, BaseAPI.getTermsAndConditions(this))
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtras(b)
                startActivity(intent)
            }
        }

        binding.button?.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(
                it, 1.2f, 0,
                250
            ) {
                if (TextUtils.isEmpty(binding.input.text.toString())) {
                    dialogControl.showAlertDialog(
                        "Oops!",
                        "Please enter email.",
                        getString(R.string.iam48_dialog_button_text_ok),
                        null,
                        3,
                        { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
                    )
                } else if (!isEmailValid(binding.input.text.toString())) {
                    dialogControl.showAlertDialog(
                        "Oops!",
                        "Wrong email format. Please try again",
                        getString(R.string.iam48_dialog_button_text_ok),
                        null,
                        3,
                        { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() })
                }
                else if (!isAcceptTerms) {
                    dialogControl.showAlertDialog(
                        "Oops!",
                        "Please accept terms and conditions.",
                        getString(R.string.iam48_dialog_button_text_ok),
                        null,
                        3,
                        { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
                    )
                } else {
                    // Disabling the button blocks repeated submissions until one of sendEmail's
                    // callbacks turns it back on.
                    binding.button?.isEnabled = false
                    sendEmail()
                }
            }
        }

        binding.iconMore?.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(
                it, 1.2f, 0,
                250
            ) {
                // Flips the flag and swaps the drawable together, so the icon always matches the
                // value that the send check reads.
                if (isAcceptTerms) {
                    isAcceptTerms = false
                    binding.iconMore?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_uncheck
                        )
                    )
                } else {
                    isAcceptTerms = true
                    binding.iconMore?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_checked
                        )
                    )
                }
            }
        }

    }

    override fun initService() {
        // mElectionCode is always set in onCreate before this runs, so the -1 fallback only
        // satisfies the nullable type.
        ClientService.getInstance().electionAPI.getAllElectionCodeById(
            mElectionCode ?: -1,
            object : IRequestListener<ElectionAllCodeSetResponseInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    // A 500 response gets a fixed generic message, and any other code shows the
                    // server-supplied message.
                    if (errorInfo.code == 500) {
                        dialogControl.showAlertDialog(
                            "Oops!",
                            "Cannot process your request. Please try again.",
                            getString(R.string.iam48_dialog_button_text_ok),
                            null,
                            3,
                            { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
                        )
                    } else {
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(R.string.iam48_dialog_button_text_ok),
                            null,
                            3,
                            { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
                        )
                    }
                }

                override fun onComplete(result: ElectionAllCodeSetResponseInfo) {
                    mElectionPreviewInfo = result
                    binding.captionText?.text = result.shopeeOrderId
                    // A null amount counts as 0 for this choice, so 0 or 1 gives the singular
                    // label, for example "1 Code", while 3 gives "3 Codes".
                    if ((result.totalCodeAmount ?: 0L) <= 1L) {
                        binding.titleText?.text = "${result.totalCodeAmount?.toNumberFormat()} Code"
                    } else {
                        binding.titleText?.text =
                            "${result.totalCodeAmount?.toNumberFormat()} Codes"
                    }
                    // The same claim string is formatted twice, once as a date and once as a time,
                    // giving for example "05.03.2024 | Time 14:30".
                    binding.subtitleText?.text =
                        "${mElectionClaim?.toDateFormatJes("dd.MM.yyyy")} | Time ${
                            mElectionClaim?.toDateFormatJes("HH:mm")
                        }"
                }

            })
    }


    fun isEmailValid(email: String): Boolean {
        val regex = ("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$")
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(email).matches()
    }

    private fun sendEmail() {
        // The request carries only the set id and the address typed into the input field.
        val data = ElectionSentCodeToEmailBody()
        data.setId = mElectionCode
        data.toEmailAddress = binding.input.text.toString()
        ClientService.getInstance().electionAPI.sentCodeToEmail(
            data,
            object : IRequestListener<ResponseBody> {
                override fun onError(errorInfo: ErrorInfo) {
                    // The button is re-enabled before the alert so the user can retry after a
                    // failure.
                    binding.button?.isEnabled = true
                    if (errorInfo.code == 500) {
                        dialogControl.showAlertDialog(
                            "Oops!", "Cannot process your request. Please try again.",
                            getString(R.string.iam48_dialog_button_text_ok), null, 3,
                            { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
                        )
                    } else {
                        dialogControl.showAlertDialog(
                            "Oops!", errorInfo.message,
                            getString(R.string.iam48_dialog_button_text_ok), null, 3,
                            { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
                        )
                    }
                }

                override fun onComplete(result: ResponseBody) {
                    binding.button?.isEnabled = true

                    val email = Intent(Intent.ACTION_SEND)
                    email.putExtra(Intent.EXTRA_EMAIL, arrayOf(binding.input.text.toString()))
                    // If the preview fetch never succeeded, mElectionPreviewInfo is null, and the
                    // subject and text extras are then null.
                    email.putExtra(Intent.EXTRA_SUBJECT, mElectionPreviewInfo?.subject)
                    // The body is HTML, so it is converted to styled text to match the "text/html"
                    // type set below.
                    email.putExtra(Intent.EXTRA_TEXT, mElectionPreviewInfo?.body?.let { Html.fromHtml(it) })
                    email.type = "text/html"
                    // setPackage limits the intent to a single mail app package, so the chooser
                    // only offers that app.
                    email.setPackage("com.google.android.gm")
                    startActivity(Intent.createChooser(email, "Send mail"))

                    // Other screens subscribed to these events are told to select tab index 1 and
                    // to reload their history before this screen finishes.
                    EventBus.getDefault().post(ElectionSelectTab(1))
                    EventBus.getDefault().post(ElectionRefreshHistory())
                    finish()
                }

            }
        )
    }

}
