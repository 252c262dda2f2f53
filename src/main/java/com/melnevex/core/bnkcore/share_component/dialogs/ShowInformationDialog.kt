/*
 * Displays a centred information card with an image, a message and an optional availability line;
 * tapping its layout closes it. Two newInstance overloads fill the argument Bundle in different
 * shapes: one with an image and detail text, the other with an image, an availability string and a
 * day count. onViewCreated first copies the arguments into fields through initValue and then
 * renders them in initView, so the order of those two calls matters.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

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
import app.ui.binding.ImageTitleBinding

class ShowInformationDialog : DialogFragment(), View.OnClickListener {
    private val KEY_IMAGE = "key_image"
    private val KEY_DETAIL = "key_detail"
    private val KEY_REMAINING = "key_remaining"
    private val KEY_PURCHASE_ABLE = "key_purchase_able"
    /**
     * Filled from arguments; getInt gives 0 when the key is absent, and 0 is also the fallback
     * passed to setImageResource.
     */
    private var mInformationImage: Int? = null
    private var mInformationDetail: String? = null
    private var remaining: String? = null
    /**
     * Stays 0 for the detail-only factory because its Bundle has no day count, which makes
     * initView show the detail text.
     */
    private var purchaseableInDay = 0

    private lateinit var binding: ImageTitleBinding

    private fun initValue() {
        arguments?.let {
            mInformationImage = it.getInt(KEY_IMAGE)
            mInformationDetail = it.getString(KEY_DETAIL)
            remaining = it.getString(KEY_REMAINING)
            purchaseableInDay = it.getInt(KEY_PURCHASE_ABLE)
        }
    }

    private fun initView() {
        with(binding) {
            imageView?.setImageResource(mInformationImage ?: 0)
            // A positive day count overrides the detail text and picks singular or plural: 1 gives
            // "in 1 day" and 3 gives "in 3 days". With 0 or less the detail text is shown, or an
            // empty string when it is absent, as with the second factory.
            textView1?.text = when {
                purchaseableInDay > 0 -> if (purchaseableInDay > 1) {
                    "You can purchase this theater playback in $purchaseableInDay days after it is published on application."
                } else {
                    "You can purchase this theater playback in $purchaseableInDay day after it is published on application."
                }
                else -> mInformationDetail ?: ""
            }

            layout2?.setOnClickListener { dismiss() }
            // Null or empty remaining hides the line entirely instead of showing an empty label.
            if (remaining.isNullOrEmpty()) {
                textView2?.visibility = View.GONE
            } else {
                textView2?.visibility = View.VISIBLE
                textView2?.text = "Available on : $remaining"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ImageTitleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.CENTER)
            it.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initView, which reads only the fields this fills.
        initValue()
        initView()
    }

    override fun onClick(v: View?) {

    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val show = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
        return show
    }

    companion object {
        /**
         * Detail mode: there is no day count or remaining string, so the availability line is
         * hidden.
         */
        fun newInstance(informationImage: Int, informationDetail: String): ShowInformationDialog {

            val fragment = ShowInformationDialog()
            val args = Bundle()
            args.putInt(fragment.KEY_IMAGE, informationImage)
            args.putString(fragment.KEY_DETAIL, informationDetail)
            fragment.arguments = args

            return fragment
        }

        fun newInstance(informationImage: Int, remaining: String, purchaseableInDay: Int): ShowInformationDialog {

            val fragment = ShowInformationDialog()
            val args = Bundle()
            args.putInt(fragment.KEY_IMAGE, informationImage)
            args.putString(fragment.KEY_REMAINING, remaining)
            args.putInt(fragment.KEY_PURCHASE_ABLE, purchaseableInDay)
            fragment.arguments = args

            return fragment
        }
    }
}
