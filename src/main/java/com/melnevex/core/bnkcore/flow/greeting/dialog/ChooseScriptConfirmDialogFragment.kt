/*
 * A confirmation dialog shows a script template filled in with a member name and a user name, next
 * to a terms checkbox and two buttons. newInstance puts the names and the template into the
 * arguments. onViewCreated reads them, renders the text and wires the clicks. The confirm button
 * is enabled only while the checkbox is accepted. Either button reports to a host that implements
 * OnDialogListener, then dismisses the dialog.
 */
package com.melnevex.core.bnkcore.flow.greeting.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.res.AppStyles
import app.res.ResourceIdTable
import binding.ItemCardBinding
import com.melnevex.core.bnkcore.flow.greeting.ScriptTemplateText
import com.melnevex.core.bnkcore.models.greeting.ScriptTemplatesInfo
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.extensions.getDrawable

class ChooseScriptConfirmDialogFragment : DialogFragment() {
    private lateinit var binding: ItemCardBinding
    /**
     * Starts as not accepted, which matches the confirm button staying disabled until the checkbox
     * is tapped.
     */
    private var isAccept: Boolean? = false

    /**
     * Checks the host activity before the parent fragment; when neither implements the interface,
     * the buttons just dismiss the dialog.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        return when {
            activity is OnDialogListener -> activity as OnDialogListener
            parentFragment is OnDialogListener -> parentFragment as OnDialogListener
            else -> null
        }
    }

    /**
     * Names that are missing from the arguments default to empty strings. A missing template
     * closes the dialog at once, before any text is rendered.
     */
    private fun initValue() {
        val userName = arguments?.getString(KEY_ARG_IN_USER_NAME) ?: ""
        val memberName = arguments?.getString(KEY_ARG_IN_MEMBER_NAME) ?: ""
        val template: ScriptTemplatesInfo? = arguments?.getParcelable(KEY_ARG_IN_TEMPLATE)
        if (template == null) {
            dismissAllowingStateLoss()
            return
        }

        val displayText = ScriptTemplateText(requireContext()).createScriptDisplayText(template.templateText, memberName, userName)
        binding.badgeText.text = displayText
    }

    private fun initView() {
        // Opens the greeting terms page in WebViewActivity by passing the URL under its LINK_URL
        // extra.
        binding.priceText?.setOnClickListener {
            val intentWebView = Intent(context, WebViewActivity::class.java)
            val bundle = Bundle().apply {
                putString(WebViewActivity.LINK_URL, WebViewActivity.TERMANDCONDITION_GREETING_URL)
            }
            intentWebView.putExtras(bundle)
            startActivity(intentWebView)
        }

        binding.iconImage?.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            // The toggle runs in the animation's end callback, so the state changes only after the
            // 250 ms bounce that scales to 0.9 has finished.
            bounceAnimationController.playAnimation(it, 0.9f, 0L, 250L) {
                // Toggles acceptance of the terms; only an explicit false becomes accepted
                isAccept = isAccept == false

                // The checkbox image and the confirm button's enabled state always follow isAccept
                // together.
                if (isAccept == true) {
                    binding.iconImage?.setImageDrawable(getDrawable(ResourceIdTable.ic_checkbox_checked))
                    binding.secondaryButton?.isEnabled = true
                } else {
                    binding.iconImage?.setImageDrawable(getDrawable(ResourceIdTable.ic_checkbox_unchecked))
                    binding.secondaryButton?.isEnabled = false
                }
            }
        }

        // Reports the negative choice to the host, then closes.
        binding.primaryButton?.setOnClickListener {
            getOnDialogListener()?.onNegativeButtonClick()
            dismissAllowingStateLoss()
        }

        // Reports the positive choice to the host, then closes.
        binding.secondaryButton?.setOnClickListener {
            it.isEnabled = isAccept == true
            getOnDialogListener()?.onPositiveButtonClick()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title bar and applies the app's dialog style; this has to happen in
        // onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, AppStyles.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ItemCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both steps use the binding inflated in onCreateView; initValue may already have
        // dismissed the dialog when initView runs.
        initValue()
        initView()
    }

    interface OnDialogListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

    companion object {
        private const val KEY_ARG_IN_USER_NAME = "user_name"
        private const val KEY_ARG_IN_MEMBER_NAME = "member_name"
        private const val KEY_ARG_IN_TEMPLATE = "template"

        /**
         * The template may be null, in which case the dialog dismisses itself as soon as its view
         * is created.
         */
        fun newInstance(userName: String, memberName: String, template: ScriptTemplatesInfo?): ChooseScriptConfirmDialogFragment {
            val fragment = ChooseScriptConfirmDialogFragment()
            val bundle = Bundle().apply {
                putString(KEY_ARG_IN_USER_NAME, userName)
                putString(KEY_ARG_IN_MEMBER_NAME, memberName)
                putParcelable(KEY_ARG_IN_TEMPLATE, template)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
