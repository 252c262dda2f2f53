package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import app.ui.binding.DetailBinding4
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FirebaseRemoteVersionUtils
import com.melnevex.core.bnkcore.utils.ImageUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

class NewMyProfileFragment : BNKFragment(), View.OnClickListener,
    ImageUtilsCallback<SimpleDraweeView>, ConfirmDialogFragment.OnDialogListener {

    /**
     * Must be assigned before initView runs, or the first access throws.
     */
    private lateinit var binding: DetailBinding4
    private lateinit var imageUtil: ImageUtils<SimpleDraweeView>
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null

    companion object {
        fun newInstance(): NewMyProfileFragment {
            return NewMyProfileFragment()
        }
    }

    override fun initView() {
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            // brand app: hide the menu sections
            binding.sectionT0?.gone()
            binding.sectionQ?.gone()
            binding.viewL0.gone()
            binding.sectionK0Bottom?.gone()
            binding.panelI0?.gone()
            binding.constraintQ0?.gone()
            binding.sectionVRow?.gone()
            binding.sectionU?.gone()
            binding.sectionY?.gone()
            binding.sectionX?.gone()
            binding.sectionN?.gone()
            binding.sectionW?.gone()
            binding.sectionF0?.gone()
            binding.sectionI?.gone()
            binding.sectionH0?.gone()
        } else {
            // other apps: show the menu sections
            binding.sectionQ?.visible()
            binding.sectionT0?.visible()
            binding.sectionK0Bottom?.visible()
            binding.constraintQ0?.gone()
            binding.sectionVRow?.visible()
            binding.sectionU?.gone()
            binding.sectionY?.gone()
            binding.sectionX?.visible()
            binding.sectionN?.visible()
            binding.sectionG0?.visible()
            binding.sectionW?.visible()
            binding.sectionF0?.visible()
            // sectionN is shown and then hidden again, so it stays hidden until the 2FA
            // remote-config callback below turns it on.
            binding.sectionN?.gone()
            binding.sectionH0?.visible()
            activity?.let {
                // This runs only when the remote config helper and the activity are both non-null.
                // Otherwise sectionN keeps its hidden state.
                mFirebaseRemoteConfig?.getIs2FaEnabled(it) { enabled ->
                    binding.sectionN?.isVisible = enabled
                }
                mFirebaseRemoteConfig?.getAppReviewVersion(it, { })
            }
            // The sectionT entry follows the user's meet-you flag.
            if (UserManager.getInstance().isMeetYouMenuEnabled())
                binding.sectionT?.visible()
            else
                binding.sectionT?.gone()
        }

        // Start with pull-to-refresh off. The app bar offset listener below turns it on only when
        // the bar is fully expanded.
        binding.swipeRefreshI0?.isEnabled = false

        binding.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            binding.swipeRefreshI0?.run {
                // The offset is 0 only at full expansion and goes negative as the bar collapses,
                // so refresh can't fire while the header is scrolled away.
                isEnabled = i == 0
            }
        })

        binding.textHeaderOne?.setOnClickListener {
            showVersionDialog()
        }
        binding.sectionH0?.setOnClickListener {
            // A non-null desc replaces the whole message, so no version numbers are appended here.
            showVersionDialog(false, getString(R.string.dialog_version_dialogV2))
        }
        binding.constraintQ0?.setOnClickListener {
            it.findNavController().navigate(R.id.nav_to_my_point_dialog_dest)
        }

        imageUtil = ImageUtils()
        imageUtil.setCallback(this)

        // mirror the header's press state on panelL
        binding.panelHeaderTwo?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    binding.panelL?.isPressed = true
                } else if (event?.action == MotionEvent.ACTION_UP) {
                    binding.panelL?.isPressed = false
                }

                // Returning false leaves the event unconsumed, so the click listener set on
                // panelHeaderTwo below still fires.
                return false
            }
        })

        // Every view below shares this fragment's onClick, which has to tell them apart by view.
        binding.panelHeaderTwo?.setOnClickListener(this)
        binding.panelL?.setOnClickListener(this)
        binding.sectionJ?.setOnClickListener(this)
        binding.sectionHeaderD?.setOnClickListener(this)
        binding.panelHeader?.setOnClickListener(this)
        binding.sectionB0?.setOnClickListener(this)
        binding.sectionK?.setOnClickListener(this)
        binding.sectionG0?.setOnClickListener(this)
        binding.sectionP?.setOnClickListener(this)
        binding.sectionI?.setOnClickListener(this)
        binding.sectionC0?.setOnClickListener(this)
        binding.sectionE0?.setOnClickListener(this)
        binding.sectionL0?.setOnClickListener(this)
        binding.sectionM?.setOnClickListener(this)
        binding.sectionJ0?.setOnClickListener(this)
        binding.sectionW?.setOnClickListener(this)
        binding.sectionF0?.setOnClickListener(this)
        binding.sectionR?.setOnClickListener(this)
        binding.sectionQ?.setOnClickListener(this)

        binding.sectionVRow?.setOnClickListener(this)
        binding.sectionU?.setOnClickListener(this)
        binding.sectionX?.setOnClickListener(this)
        binding.sectionY?.setOnClickListener(this)
        binding.sectionA0?.setOnClickListener(this)
        binding.sectionS?.setOnClickListener(this)
        binding.sectionZRow?.setOnClickListener(this)
        binding.sectionN0?.setOnClickListener(this)
        binding.sectionN?.setOnClickListener(this)
        binding.sectionO?.setOnClickListener(this)
        binding.sectionT?.setOnClickListener(this)
        binding.sectionM0?.setOnClickListener(this)

    }

    private fun showVersionDialog(isOpenUpdate: Boolean = true, desc: String? = null) {
        val packageInfo = activity?.packageManager?.getPackageInfo(
            requireActivity().packageName, PackageManager.GET_ACTIVITIES
        )
        // With desc null and isOpenUpdate true, the message is the desc string, then the installed
        // versionName, then a newline and the remote config VERSION_NAME_KEY value. With
        // isOpenUpdate false, both version parts are left empty.
        AlertDialog.Builder(activity)
            .setTitle(getString(R.string.msg_version_dialog))
            .setMessage(
                desc ?: "${getString(R.string.msg_version_dialog_desc)}${
                    if (isOpenUpdate) packageInfo?.versionName else ""
                }${if (isOpenUpdate) "\n${FirebaseRemoteVersionUtils.mRemoteConfig.getString(FirebaseRemoteVersionUtils.VERSION_NAME_KEY)}" else ""}"
            )
            .setPositiveButton(
                "OK"
            ) { dialog, which ->
                dialog.dismiss()
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }
}
