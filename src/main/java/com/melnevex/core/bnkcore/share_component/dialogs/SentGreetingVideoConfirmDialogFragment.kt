/*
 * Shows a confirmation dialog in which the user ticks an acceptance badge before using the
 * secondary (positive) button. The footer text opens WebViewActivity on a terms page. The badge
 * handler flips isAccept, swaps the badge icon and sets the secondary button's enabled state, so
 * isAccept is the state shared by the badge and that button. The primary and secondary buttons
 * report negative or positive callbacks to the parent fragment or, if there is none, the activity,
 * then dismiss. Binding, window layout and listener lifetime follow the usual lifecycle order:
 * inflate in onCreateView, wire in onViewCreated, size in onStart.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogSentGreetingVideoConfirmBinding
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.extensions.getDrawable

class SentGreetingVideoConfirmDialogFragment : DialogFragment() {
    /**
     * Captured in onAttach when the context implements OnDialogListener, replaced on every button
     * press by getOnDialogListener, and cleared in onDetach.
     */
    private var listener: OnDialogListener? = null
    private lateinit var binding: DialogSentGreetingVideoConfirmBinding
    /**
     * Acceptance flag. onCreate sets it to false, and afterwards only the badge handler changes
     * it.
     */
    private var isAccept: Boolean? = null

    companion object {
        fun newInstance(): SentGreetingVideoConfirmDialogFragment {
            val fragment = SentGreetingVideoConfirmDialogFragment()
            // Empty bundle so arguments is non-null for instances made by this factory.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    class Builder {
        private var onDialogListener: OnDialogListener? = null
        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            return apply { onDialogListener = listener }
        }
        fun build(): SentGreetingVideoConfirmDialogFragment {
            val titleIconDialog = newInstance()
            onDialogListener?.let(::setOnDialogListener)
            return titleIconDialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the context only if it implements this class's OnDialogListener.
        if (context is OnDialogListener) {
            this.listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAccept = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSentGreetingVideoConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onStart() {
        super.onStart()
        // No window changes are made when there is no dialog.
        dialog?.let {
            // The attributes are edited and assigned back so width, height and gravity reach the
            // window in a single update.
            val params = it.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            it.window?.attributes = params
            it.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the lateinit binding is assigned in onCreateView; setupView would throw
        // before that.
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        return result
    }

    private fun setupView() {
        binding.footerText?.setOnClickListener {
            val bundle = Bundle()
            // The URL is passed as an extra under the WebViewActivity.LINK_URL key, and the dialog
            // stays open while the page is shown.
            bundle.putString(WebViewActivity.LINK_URL, WebViewActivity.TERMANDCONDITION_GREETING_URL)
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Toggles acceptance of the terms and enables the confirm button accordingly
        binding.badgeImage?.setOnClickListener { view ->
            val bounceAnimationController = BounceAnimationController()
            // The icon, button and flag change inside the block handed to playAnimation, not
            // directly in the click handler.
            bounceAnimationController.playAnimation(view, 0.9f, 0L, 250L) {
                // isAccept starts false, so the first tap shows the checked icon, enables the
                // secondary button and sets true. A second tap takes the else branch and reverses
                // all three.
                if (isAccept == false) {
                    binding.badgeImage?.setImageDrawable(getDrawable(ResourceIdTable.acceptCheckedIcon))
                    binding.secondaryButton?.isEnabled = true
                    isAccept = true
                } else {
                    binding.badgeImage?.setImageDrawable(getDrawable(ResourceIdTable.acceptUncheckedIcon))
                    binding.secondaryButton?.isEnabled = false
                    isAccept = false
                }
            }
        }
        // Reports the negative choice whatever isAccept holds, then dismisses.
        binding.primaryButton?.setOnClickListener {
            listener = getOnDialogListener()

            listener?.onNegativeButtonClick()
            dismiss()
        }
        binding.secondaryButton?.setOnClickListener {
            // Copies isAccept onto the pressed button's enabled state, then reports the positive
            // choice and dismisses.
            it.isEnabled = (this.isAccept == true)
            listener = getOnDialogListener()

            listener?.onPositiveButtonClick()
            dismiss()
        }
    }

    private fun getOnDialogListener(): SentGreetingVideoConfirmDialogFragment.OnDialogListener? {
        // The parent fragment wins over the activity. A parent that does not implement the
        // interface gives null, so no callback fires, but the dialog is still dismissed.
        return (parentFragment ?: activity)?.let {
            try {
                it as SentGreetingVideoConfirmDialogFragment.OnDialogListener
            } catch (e: ClassCastException) {
                null
            }
        }
    }

    interface OnDialogListener {
        fun onNegativeButtonClick()
        fun onPositiveButtonClick()
    }
}
