/*
 * Shows a full-screen confirmation after a gift is sent, with the gift value formatted as a number
 * and an animation chosen from the gift's file URL. newInstance packs the URL and the value into
 * arguments, and initValue copies them into fields that initView then reads, so the two must run
 * in that order. The URL's last path segment is matched against a fixed list of animation names,
 * with "gift-0.json" as the fallback. Each button reports cancel or confirm to the parent fragment
 * or activity that implements OnDialogListener, then dismisses; a tap on the content area only
 * dismisses.
 */
package com.melnevex.core.bnkcore.flow.comment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.ui.binding.PromoBannerBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.utils.toNumberFormat

class CommentSendGiftSuccessDialogFragment : DialogFragment(),
    View.OnClickListener {
    private lateinit var binding: PromoBannerBinding
    private var mFileUrl: String = ""
    private var mGiftValue: Long? = null

    /**
     * Implemented by the parent fragment or, when there is none, by the host activity; it is
     * looked up on each click rather than stored.
     */
    interface OnDialogListener {
        fun onConfirmButtonClick()
        fun onCancelButtonClick()
    }

    /**
     * A parent fragment takes precedence over the activity even if only the activity implements
     * the interface. A parent that does not implement it makes the cast throw; the exception is
     * recorded to Crashlytics and null is returned, so the button still dismisses without a
     * callback. A missing activity yields null through the nullable cast.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val listener: OnDialogListener?
        val fragment = this.parentFragment
        try {
            listener = if (fragment != null) fragment as OnDialogListener else activity as OnDialogListener?
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return null
        }
        return listener
    }

    companion object {
        /**
         * The keys "fileUrl" and "giftValue" must match the ones initValue reads back.
         */
        fun newInstance(imageFileUrl: String, giftValue: Long): CommentSendGiftSuccessDialogFragment {
            val fragment = CommentSendGiftSuccessDialogFragment()
            val args = Bundle()
            args.apply {
                putString("fileUrl", imageFileUrl)
                putLong("giftValue", giftValue)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PromoBannerBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
        initView()
    }

    private fun initValue() {
        arguments?.let {
            // The string template turns a missing URL into the text "null", so mFileUrl is never
            // null; that text matches no listed name, which leads to the fallback animation.
            // getLong returns 0 when its key is absent.
            mFileUrl = "${it.getString("fileUrl")}"
            mGiftValue = it.getLong("giftValue")
        }
    }

    private fun initView() {
        binding.messageText.text = mGiftValue?.toNumberFormat()
        // Splitting on "/" gives the path segments, so "a/b/gift-3.json" yields "gift-3.json" as
        // the last element. A URL without a slash yields the whole string, and one ending in "/"
        // yields an empty last segment that matches nothing.
        val fileUrl  = mFileUrl?.split(*arrayOf("/"))
        val fileName = fileUrl?.get(fileUrl.size-1)

        // Only names listed here are passed to the animation view; any other file name plays the
        // fallback. A new gift animation therefore needs its name added here.
        val fileNameList = arrayOf(
            "music-gift-1.json",
            "music-gift-2.json",
            "music-gift-3.json",
            "campaign-gift-2.json",
            "campaign-gift-3.json",
            "campaign-gift-4.json",
            "campaign-gift-5.json",
            "campaign-gift-6.json",
            "campaign-gift-7.json",
            "campaign-gift-8.json",
            "campaign-gift-9.json",
            "campaign-gift-10.json",
            "ttt-gift.json",
            "premium-gift-1.json",
            "premium-gift-2.json",
            "christmas-2019-gift.json",
            "valentine-2020-gift.json",
            "valentine-2021-gift.json",
            "valentine-2022-gift.json",
            "halloween-2021-gift.json",
            "halloween-2022-gift.json",
            "backpack-gift-01.json",
            "newyear-2021-gift.json",
            "christmas-2021-gift.json",
            "newyear-2022-gift.json",
            "chinese-newyear-2022-gift.json",
            "milkday-2022-gift.json",
            "newyear-2023-gift.json",
            "newyear-2024-gift.json",
            "christmas-2022-gift.json",
            "rose-2025.json",
            "angpao-2025.json",
            "halloween-cat.json",
            "hugpuppy-2025.json",
            "songkran-2025.json",
            "babyturtle-2025.json",
            "sushi-bunsai.json",
            "santa-2025.json",
            "loy-kratong-fest-2025.json",
            "fried-chicken.json",
            "sciday-2025.json",
            "tokenx-bronze-gift.json",
            "tokenx-silver-gift.json",
            "tokenx-gold-gift.json",
            "tokenx-newcoming-gift.json",
            "scout-2022-gift.json",
            "science-2022-gift.json",
            "gift-1.json",
            "gift-2.json",
            "gift-3.json",
            "gift-4.json",
            "gift-5.json",
            "gift-6.json",
            "gift-7.json",
            "gift-8.json",
            "gift-9.json",
            "gift-10.json",
            "gift-11.json",
            "gift-12.json",
            "gift-13.json",
            "s-gift-4.json",
            "s-gift-6.json",
            "s-gift-15.json",
            "s-gift-25.json",
            "s-gift-53.json",
            "s-gift-54.json",
            "s-gift-56.json",
            "s-gift-57.json",
            "s-gift-58.json",
            "s-gift-59.json",
            "s-gift-60.json",
            "s-gift-61.json",
            "s-gift-62.json",
            "s-gift-63.json",
            "s-gift-65.json",
            "s-gift-66.json",
            "s-gift-67.json",
            "s-gift-68.json",
            "s-gift-69.json",
            "s-gift-70.json",
            "s-gift-71.json",
            "s-gift-72.json",
            "s-gift-73.json",
            "s-gift-74.json",
            "s-gift-75.json",
            "s-gift-78.json",
            "s-gift-79.json",
            "s-gift-80.json",
            "s-gift-81.json",
            "s-gift-82.json",
            "s-gift-83.json",
            "s-gift-84.json",
            "s-gift-86.json",
            "s-gift-87.json",
            "s-gift-88.json",
            "s-gift-89.json",
            "s-gift-91.json",
            "s-gift-92.json",
            "s-gift-94.json",
            "s-gift-95.json",
            "s-gift-96.json",
            "s-gift-103.json",
            "s-gift-104.json",
            "s-gift-105.json",
            "s-gift-106.json",
            "s-gift-107.json",
            "s-gift-108.json",
            "s-gift-109.json",
            "s-gift-110.json",
            "s-gift-111.json",
            "s-gift-112.json",
            "s-gift-113.json",
            "s-gift-114.json",
            "s-gift-115.json",
            "s-gift-116.json",
            "s-gift-117.json",
            "s-gift-118.json",
            "s-gift-119.json",
            "s-gift-120.json",
            "s-gift-122.json",
            "s-gift-123.json",
            "s-gift-124.json",
            "s-gift-125.json",
            "s-gift-126.json",
            "s-gift-127.json",
            "s-gift-128.json",
            "s-gift-129.json",
            "s-gift-130.json",
            "s-gift-131.json",
            "s-gift-132.json",
            "s-gift-133.json",
            "s-gift-134.json",
            "s-gift-135.json",
            "s-gift-136.json",
            "s-gift-137.json",
            "s-gift-138.json",
            "s-gift-139.json",
            "s-gift-140.json",
            "s-gift-142.json",
            "s-gift-143.json",
            "s-gift-144.json",
            "s-gift-145.json",
            "s-gift-146.json",
            "s-gift-147.json",
            "s-gift-148.json",
            "s-gift-149.json",
            "s-gift-150.json",
            "s-gift-151.json",
            "s-gift-152.json",
            "s-gift-153.json",
            "s-gift-154.json",
            "s-gift-155.json",
            "s-gift-156.json",
            "s-gift-157.json")


        // Linear scan with exact, case-sensitive equality, so "Gift-3.json" would not match
        // "gift-3.json". The loop stops at the first hit.
        var findName: String? = null
        for (i in fileNameList) {
            if (fileName == i) {
                findName = i
                break
            }
        }
        if (findName == null){
            findName = "gift-0.json"
        }

        // Only the matched file name is passed to setAnimation, never the full URL.
        binding.animationView.setAnimation(findName)

        binding.firstButton.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)
    }

    /**
     * Each callback runs before dismiss, while parentFragment and activity can still be resolved.
     * contentLayout dismisses with no callback.
     */
    override fun onClick(view: View?) {
        if (view == binding.firstButton) {
            getOnDialogListener()?.onCancelButtonClick()
            dismiss()
        } else if (view == binding.secondButton) {
            getOnDialogListener()?.onConfirmButtonClick()
            dismiss()
        } else if (view == binding.contentLayout) {
            dismiss()
        }
    }

    /**
     * super.show commits a fragment transaction that runs later, so this style is already set when
     * the dialog is created. The transaction overload below works the same way and returns the
     * base result unchanged.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.fullScreenDialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.fullScreenDialogTheme)
        return result
    }
}
