/*
 * Shows a confirmation dialog whose content comes from the fragment arguments. newInstance, or
 * Builder.build which calls it, packs every option into a Bundle. onCreate unpacks that Bundle
 * into fields, and onViewCreated renders them through setupView. A non-null title selects a
 * caption-and-message layout, and otherwise an image-and-status layout is shown. The two buttons
 * report to an OnDialogListener found on the parent fragment or the activity, then dismiss the
 * dialog. An optional terms section keeps the positive button disabled until its checkbox is
 * ticked, and its footer opens the terms page in WebViewActivity.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import res.AppColors
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.CardBinding
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.setUnderLine
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.visible

class ConfirmDialogFragment : DialogFragment() {

    private lateinit var binding: CardBinding
    /**
     * Argument keys written by newInstance and read by onCreate. They are instance members, so
     * newInstance reaches them through the new fragment.
     */
    private val KEY_TITLE = "key_title"
    private val KEY_MESSAGE = "key_message"
    private val KEY_POSITIVE = "key_positive"
    private val KEY_NEGATIVE = "key_negative"
    private val KEY_IMAGE = "key_image"
    private val KEY_STAT = "key_stat"
    private val KEY_STATUS = "key_status"
    private val KEY_TEXT_COLOR = "key_text_color"
    private val KEY_SHOW_TERMS_AND_CONDITION = "key_show_terms_and_condition"
    private val KEY_MEETING_YOU = "key_meeting_you"
    private val KEY_CANCELABLE = "cancelable"
    private val KEY_DIALOG_ID = "dialogId"

    /**
     * Implemented by the host. The positive callback receives dialogId so that one host can tell
     * several of these dialogs apart.
     */
    interface OnDialogListener {
        fun onNegativeButtonClick()
        fun onPositiveButtonClick(dialogId: Int)
    }

    /**
     * Set in onAttach when the activity implements the interface, but each button click replaces
     * it with the result of getOnDialogListener.
     */
    private var listener: OnDialogListener? = null
    private var title: String? = null
    private var message: String? = null
    /**
     * Restored from the arguments as 0 when no image was given.
     */
    @DrawableRes
    private var image: Int? = null
    private var stat: String? = null
    private var status: String? = null
    private var negativeButton: String? = null
    private var positiveButton: String? = null
    /**
     * Zero means no custom color, and setupView skips coloring in that case.
     */
    private var textColor: Int? = null
    private var showAgreeTermsAndCondition: Boolean = false
    private var isMeetingYou: Boolean = false
    private var dialogId: Int = 0

    /**
     * Guard flag used by lockClick; it stays true while further clicks are being dropped.
     */
    private var isLoading = false

    /**
     * Prefers the parent fragment over the activity. If a parent fragment exists but does not
     * implement OnDialogListener, the cast fails and null is returned without checking the
     * activity, so a button click then only dismisses the dialog.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val parent = parentFragment
        return try {
            if (parent != null) {
                parent as OnDialogListener
            } else {
                activity as OnDialogListener?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    // Ignores further clicks for two seconds after one has been handled.
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback()
            // The callback runs first and synchronously, and the flag is cleared by a delayed post
            // 2000 ms later. A second tap at 1500 ms is dropped, while one at 2500 ms goes
            // through.
            Handler().postDelayed({ isLoading = false }, 2000)
        }
    }

    /**
     * Collects options with chainable setters and passes them unchanged to newInstance.
     * isMeetingYou and showAgreeTermsAndCondition have no setter and are assigned as properties.
     * The setters carry JvmName so their JVM names do not clash with the setters Kotlin generates
     * for the properties of the same name.
     */
    class Builder {

        var title: String? = null
        var message: String? = null
        var positive: String? = null
        var negative: String? = null
        var isCancelable: Boolean = true
        @DrawableRes
        var image: Int? = null
        var stat: String? = null
        var status: String? = null
        var textColor: Int? = null
        var isMeetingYou: Boolean = false
        var showAgreeTermsAndCondition: Boolean = false
        var dialogId: Int = 0

        @JvmName("withTitle") fun setTitle(title: String?) = apply { this.title = title }
        @JvmName("withMessage") fun setMessage(message: String?) = apply { this.message = message }
        @JvmName("withPositive") fun setPositive(positive: String?) = apply { this.positive = positive }
        @JvmName("withNegative") fun setNegative(negative: String?) = apply { this.negative = negative }
        @JvmName("withCancelable") fun setCancelable(isCancelable: Boolean) = apply { this.isCancelable = isCancelable }
        @JvmName("withImage") fun setImage(@DrawableRes image: Int?) = apply { this.image = image }
        @JvmName("withStat") fun setStat(stat: String?) = apply { this.stat = stat }
        @JvmName("withStatus") fun setStatus(status: String?) = apply { this.status = status }
        @JvmName("withTextColor") fun setTextColor(textColor: Int?) = apply { this.textColor = textColor }
        @JvmName("withDialogId") fun setDialogId(dialogId: Int) = apply { this.dialogId = dialogId }

        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(listener: OnDialogListener) = apply {
            onDialogListener = listener
        }

        /**
         * Each builder field maps to the matching newInstance parameter: positive becomes the
         * submit button and negative the cancel button.
         */
        fun build(): ConfirmDialogFragment {
            return ConfirmDialogFragment.newInstance(
                title,
                message,
                image,
                stat,
                status,
                negative,
                positive,
                textColor,
                isMeetingYou,
                showAgreeTermsAndCondition,
                isCancelable,
                dialogId
            ).also {
                onDialogListener?.let {
                    setOnDialogListener(it)
                }
            }
        }
    }

    /**
     * Runs from onViewCreated, after onCreate has filled the fields from the arguments and
     * onCreateView has created the binding.
     */
    private fun setupView() {
        title?.let {
            showTextLayout()
            binding.captionText?.setText(title)
            // Newlines become HTML breaks before parsing, so "Line one\nLine two" renders on two
            // lines, and a null message renders as empty text. Tapping the text dismisses the
            // dialog, while the movement method keeps embedded links clickable.
            binding.titleText?.setText(Html.fromHtml(message?.replace("\n", "<br />") ?: ""))
            binding.titleText?.setOnClickListener {
                dismissAllowingStateLoss()
            }
            binding.titleText?.movementMethod = LinkMovementMethod.getInstance()
        } ?: run {
            showImageLayout()
            // A missing image was stored as 0, and that 0 is passed straight to setImageResource.
            binding.iconImage?.setImageResource(image ?: 0)
            // The subtitle is shown only for a non-empty stat; null and "" both hide it.
            if (!TextUtils.isEmpty(stat)) {
                binding.subtitleText?.visible()
                binding.subtitleText?.text = stat
            } else {
                binding.subtitleText?.gone()
            }
            // Applies the same newline-to-HTML conversion to status.
            binding.valueText?.setText(Html.fromHtml(status?.replace("\n", "<br />") ?: ""))
            binding.valueText?.setOnClickListener {
                dismissAllowingStateLoss()
            }
            binding.valueText?.movementMethod = LinkMovementMethod.getInstance()
        }

        // The value is passed to getColor, and the result colors both the message and status
        // views, whichever layout is visible.
        if (textColor != null && textColor != 0) {
            val color = getColor(textColor ?: AppColors.defaultTextColor)
            binding.titleText?.setTextColor(color)
            binding.valueText?.setTextColor(color)
        }
        binding.footerText?.setUnderLine()

        // With the terms section shown, the positive button starts disabled; without it, the
        // button starts enabled.
        binding.contentLayout?.setVisible(showAgreeTermsAndCondition)
        binding.secondaryButton?.setEnabled(!showAgreeTermsAndCondition)

        // Toggles the terms checkbox, which enables or disables the positive button.
        binding.imageView?.setOnClickListener {
            // The positive button's enabled state drives the checkbox. It is flipped when the
            // bounce ends, and the checkbox image is then chosen from it, so a checked box always
            // means an enabled button.
            binding.imageView?.playBounceAnimation(onEnd = {
                binding.secondaryButton?.setEnabled(binding.secondaryButton?.isEnabled == false)
                binding.imageView?.setImageResource(if (binding.secondaryButton?.isEnabled == true) ResourceIdTable.checkboxChecked else ResourceIdTable.checkboxUnchecked)
            })
        }

        binding.footerText?.setOnClickListener {
            // Throttled so that repeated taps within two seconds do not open several web views.
            // The URL and Intent are built only after the bounce animation finishes, and the
            // meeting terms are chosen when isMeetingYou is set.
            this.lockClick {
                val bounceAnimationController = BounceAnimationController()
                bounceAnimationController.playAnimation(it, 1.1f, 0L, 250L, onEnd = {
                    val url = if (isMeetingYou) BaseAPI.getTermsAndConditionsMeeting(requireContext())
                    else BaseAPI.getTermsAndConditions(requireContext())
                    val bundle = Bundle()
                    bundle.putString(WebViewActivity.LINK_URL, url)
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                })
            }
        }

        // A null label hides the button entirely, so a dialog built without a negative label shows
        // only the positive button.
        negativeButton?.let {
            binding.primaryButton?.text = it
        } ?: run {
            binding.primaryButton?.visibility = View.GONE
        }

        // The same rule applies to the positive button, whose enabled state the terms checkbox
        // controls.
        positiveButton?.let {
            binding.secondaryButton?.text = it
        } ?: run {
            binding.secondaryButton?.visibility = View.GONE
        }

        binding.primaryButton?.setOnClickListener {
            // The listener is looked up again at click time, so it reflects the current parent
            // fragment or activity. The dialog is dismissed even when no listener is found.
            // Dismissing with state loss allowed means a click after the host has saved its state
            // does not throw.
            listener = getOnDialogListener()
            listener?.onNegativeButtonClick()
            dismissAllowingStateLoss()
        }

        binding.secondaryButton?.setOnClickListener {
            listener = getOnDialogListener()
            // dialogId comes from the arguments and is 0 when it was not set.
            listener?.onPositiveButtonClick(dialogId)
            dismissAllowingStateLoss()
        }
    }

    private fun showImageLayout() {
        binding.rightContainer?.visibility = View.GONE
        binding.leftContainer?.visibility = View.VISIBLE
    }

    private fun showTextLayout() {
        binding.rightContainer?.visibility = View.VISIBLE
        binding.leftContainer?.visibility = View.GONE
    }

    /**
     * Only the attaching context is checked here; parent-fragment listeners are found at click
     * time by getOnDialogListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) {
            this.listener = context
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.title = it.getString(KEY_TITLE)
            this.message = it.getString(KEY_MESSAGE)
            // Absent ints read back as 0 and absent booleans as false, which matches the defaults
            // newInstance writes.
            this.image = it.getInt(KEY_IMAGE)
            this.stat = it.getString(KEY_STAT)
            this.status = it.getString(KEY_STATUS)
            this.negativeButton = it.getString(KEY_NEGATIVE, null)
            this.positiveButton = it.getString(KEY_POSITIVE, null)
            this.textColor = it.getInt(KEY_TEXT_COLOR)
            this.isMeetingYou = it.getBoolean(KEY_MEETING_YOU)
            this.showAgreeTermsAndCondition = it.getBoolean(KEY_SHOW_TERMS_AND_CONDITION)
            // Sets DialogFragment's own cancelable flag, so back presses and outside taps follow
            // the builder's isCancelable, which defaults to true.
            this.isCancelable = it.getBoolean(KEY_CANCELABLE, true)
            this.dialogId = it.getInt(KEY_DIALOG_ID, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CardBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    /**
     * Window attributes are applied here because the dialog and its window exist by onStart. The
     * dialog fills the screen width, wraps its height and is centered.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val params = it.window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            it.window?.attributes = params
            it.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * setStyle must run before the dialog is created. super.show only commits an add transaction,
     * which executes later, so the no-title style and the app dialog theme still take effect.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            AppStyles.dialogTheme
        )
    }

    /**
     * Returns the identifier from super.show unchanged after applying the same style.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val value = super.show(transaction, tag)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            AppStyles.dialogTheme
        )
        return value
    }
    companion object {
        /**
         * Every parameter is optional. A null image or textColor is stored as 0, and title alone
         * decides which layout setupView uses.
         */
        fun newInstance(
            title: String? = null,
            message: String? = null,
            @DrawableRes image: Int? = null,
            stat: String? = null,
            status: String? = null,
            cancelButtonName: String? = null,
            submitButtonName: String? = null,
            textColor: Int? = null,
            isMeetingYou: Boolean = false,
            showAgreeTermsAndCondition: Boolean = false,
            isCancelable: Boolean = true,
            dialogId: Int = 0
        ): ConfirmDialogFragment {
            val fragment = ConfirmDialogFragment()
            val args = Bundle().apply {
                putString(fragment.KEY_TITLE, title)
                putString(fragment.KEY_MESSAGE, message)
                putInt(fragment.KEY_IMAGE, image ?: 0)
                putString(fragment.KEY_STAT, stat)
                putString(fragment.KEY_STATUS, status)
                putString(fragment.KEY_NEGATIVE, cancelButtonName)
                putString(fragment.KEY_POSITIVE, submitButtonName)
                putInt(fragment.KEY_TEXT_COLOR, textColor ?: 0)
                putBoolean(fragment.KEY_MEETING_YOU, isMeetingYou)
                putBoolean(fragment.KEY_SHOW_TERMS_AND_CONDITION, showAgreeTermsAndCondition)
                putBoolean(fragment.KEY_CANCELABLE, isCancelable)
                putInt(fragment.KEY_DIALOG_ID, dialogId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
