/*
 * Displays a full-screen success dialog for an album, created through newInstance, which stores
 * the album name and id as arguments. onCreate reads those arguments and marks the host activity
 * RESULT_OK before any view exists. onViewCreated then runs initView for colours, title and
 * animation, initValue for the rank text and close handler, and initService, which is empty.
 * Dismissing the dialog also finishes the host activity.
 */
package com.melnevex.core.bnkcore.flow.musiccard.fragment

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.LottieFrameBinding
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

class PromotionSuccessFragment : BNKFragment() {
    private lateinit var binding: LottieFrameBinding

    private var albumName : String? = null
    private var mAlbumId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.fullScreenDialogStyle)
        albumName = arguments?.getString("albumName")
        // getLong gives 0 when the key is absent. The field is null only when the fragment has no
        // arguments at all.
        mAlbumId = arguments?.getLong("albumId")
        // Because the result is set here, the caller sees RESULT_OK even if the user leaves
        // without tapping the badge.
        activity?.setResult(Activity.RESULT_OK)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LottieFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The window exists only once the dialog is created, hence onStart. The safe calls skip
        // this when the fragment is not shown as a dialog.
        window?.attributes?.windowAnimations = AppStyles.dialogAnimation
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        binding.frameLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.dialogBackgroundColor))
        binding.relativeLayout?.visibility = View.VISIBLE
        binding.relativeLayout?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.cardBackground))
        binding.titleView?.text = albumName

        // The second animation view takes the icon's place, and the icon is removed from layout.
        binding.secondAnimationView?.visibility = View.VISIBLE
        binding.secondAnimationView?.playAnimation()
        binding.iconView?.visibility = View.GONE

        binding.captionView?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textColor))
        binding.priceView?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textColor))
        binding.rankView?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textColor))
        binding.scoreView?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textColor))
        binding.nameView?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textColor))
    }

    override fun initValue() {
        // Tapping the badge dismisses and finishes the activity; onDismiss then calls finish again
        // on the same activity.
        binding.badgeView.setOnClickListener {
            dismiss()
            activity?.finish()
        }
        // Fills the rank string's placeholder with albumName, the same value initView puts in the
        // title.
        binding.rankView.text = String.format(getString(SecondaryResIds.bnk48_text_rank), albumName)
    }

    override fun initService() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The style is set before super.show so it is in place when the dialog is built; onCreate
        // applies the same style again.
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.fullScreenDialogStyle)
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.fullScreenDialogStyle)
        return super.show(transaction, tag)
    }

    companion object {
        /**
         * Supplies both arguments that onCreate reads. Constructing the fragment directly leaves
         * albumName null.
         */
        fun newInstance(albumName: String, albumId: Long): PromotionSuccessFragment {
            val args = Bundle()
            args.putString("albumName", albumName)
            args.putLong("albumId", albumId)
            val fragment = PromotionSuccessFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
