/*
 * Shows a member's profile as a transparent bottom-sheet dialog over a live screen, fed by three
 * network requests. onAttach reads the member id from the arguments that newInstance builds, and
 * onViewCreated wires click handlers before starting the profile, stats and follow-check requests,
 * whose callbacks fill the views directly. The oshi buttons swap between two view states through
 * setupOshiMember and setupUnOshiMember, triggered by the follow check, a badge tap or an
 * OshiEvent from EventBus. The fragment is registered on EventBus from onCreate to onDestroy. Taps
 * that open another activity also dismiss the dialog.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.R
import app.ui.binding.FragmentProfileLiveBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OshiEvent
import com.melnevex.core.bnkcore.event.UpdateOshiMember
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.MemberFansRankingActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.IsFollowInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MemberProfileStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toShortFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileLiveFragment : BaseDialogFragment() {
    private lateinit var binding: FragmentProfileLiveBinding
    private var isLoading = false
    private var memberProfileInfo: MemberProfile? = null
    /**
     * Filled from arguments in onAttach. newInstance always stores a value, 0 when given null, so
     * the request methods can use memberId!! safely when the fragment comes from newInstance.
     */
    private var memberId: Long? = 0L
    /**
     * Read once when the fragment is constructed, so a later login or logout is not seen. It is 0
     * when UserManager has no profile.
     */
    private var mUserId: Long = UserManager.getInstance().getProfile()?.id ?: 0L
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments memberId keeps its initial 0L.
        arguments?.let {
            memberId = it.getLong(MEMBER_ID)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so events can arrive while the fragment object
        // exists, not only while its view does.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread because it changes views. It reacts only to cancel events, switching
     * to the un-oshi look.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelOshiEvent(event: OshiEvent) {
        if (event.isCancelOshi) {
            setupUnOshiMember()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown. These calls make it full width, as tall
        // as its content, pinned to the bottom, with a transparent background so the layout's own
        // drawables show through.
        dialog?.run {
            window?.setWindowAnimations(R.style.Animation_Bnk_ProfileAnim)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so visibility, backgrounds and listeners are set before any request
        // callback writes into the same views.
        initView()
        initValue()
        initService()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // A dim of 0 leaves the screen behind the sheet undimmed.
        dialog.window?.setDimAmount(0F)
        super.setupDialog(dialog, style)
    }

    private fun initValue() {

    }

    private fun initService() {
        // The three requests are independent and each writes only its own views, so the order in
        // which they complete does not matter.
        loadMemberProfile()
        loadMemberStats()
        checkOshiMember()
    }

    /**
     * Any successful response switches to the oshi look, and any error switches to the un-oshi
     * look.
     */
    private fun checkOshiMember() =
        ClientService.getInstance().realUserAPI.getIsFollow(
            mUserId,
            memberId!!,
            object : IRequestListener<IsFollowInfo> {
                override fun onComplete(result: IsFollowInfo) {
                    setupOshiMember()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    setupUnOshiMember()
                }
            })

    private fun initView() {
        // getMemberProfile on the id looks up a cached profile. Only an explicit false hides the
        // rows; a missing profile or a null flag compares unequal to false and leaves them
        // visible.
        if (memberId?.let { it.getMemberProfile() }?.isGiftEnabled == false) {
            binding.tabMapRow?.gone()
            binding.followRow?.gone()
        } else {
            binding.tabMapRow?.visible()
            binding.followRow?.visible()
        }

        // If no profile is cached for memberId, the comparison is false and the default
        // background is used.
        if (memberId?.getMemberProfile()?.brand == "CGM48") {
            binding.headerLayout?.setBackgroundResource(R.drawable.bnkv2_profile_layout_background)
            binding.footerLayout?.setBackgroundResource(R.drawable.bnkv2_profile_layout_background)
            binding.overlayLayout?.setBackgroundResource(R.drawable.bnkv2_profile_layout_background)
        } else {
            binding.headerLayout?.setBackgroundResource(R.drawable.button_bnk48_color)
            binding.footerLayout?.setBackgroundResource(R.drawable.button_bnk48_color)
            binding.overlayLayout?.setBackgroundResource(R.drawable.button_bnk48_color)
        }

        binding.coverImage.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0L, 200L) {
                // A null memberId is sent on as -1.
                goToMemberProfile(memberId ?: -1L)
            }
        }

        binding.settingsIcon?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0L, 200L) {
                val bundle = Bundle()
                // memberProfileInfo stays null until loadMemberProfile succeeds, so an early tap
                // passes a null parcelable.
                bundle.putParcelable("memberProfile", memberProfileInfo)
                val intent = Intent(context, MemberFansRankingActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                dismiss()
            }
        }
        binding.verifiedIcon?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0L, 200L) {
                goToMemberProfile(memberId ?: -1L)
            }
        }

        binding.avatarImage?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0L, 200L) {
                // Only posts UpdateOshiMember and leaves the local view alone. The badge handler
                // below also switches the view at once.
                EventBus.getDefault().post(UpdateOshiMember())
            }
        }

        binding.badgeImage?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.7f, 0L, 200L) {
                EventBus.getDefault().post(UpdateOshiMember())
                setupOshiMember()
            }
        }
    }

    private fun loadMemberProfile() {
        ClientService.getInstance()
            .realPublicApi
            .getMemberProfile(memberId!!, object : IRequestListener<MemberProfile> {
                override fun onComplete(result: MemberProfile) {
                    binding.followingText?.text = result.displayName
                    binding.followersText?.text = result.caption
                    binding.coverImage?.setResizeImageURI(result.profileImageUrl)
                    // The border colour is keyed by the id the server returned; it is skipped when
                    // that id is null.
                    result.id?.toLong()?.let { memberId ->
                        binding.coverImage?.setBorderColor(requireContext(), memberId)
                    }
                    binding.bottomLayout?.setBackgroundResource(R.drawable.bg_card_member_profile)
                    // Kept for the settings tap, which forwards it to MemberFansRankingActivity.
                    memberProfileInfo = result
                }

                // Failures are ignored, so the views keep whatever the layout inflated.
                override fun onError(errorInfo: ErrorInfo) {}
            })
    }

    private fun loadMemberStats() {
        ClientService.getInstance()
            .realPublicApi
            .getMemberStats(memberId!!, object : IRequestListener<MemberProfileStatsInfo> {
                override fun onComplete(result: MemberProfileStatsInfo) {
                    // Each count goes to a view whose name does not match it: oshis to bioText,
                    // gifts to likesText, likes to locationText, followers to websiteText. A null
                    // count sets null text.
                    binding.bioText?.text = result.oshis?.toShortFormat()
                    binding.likesText?.text = result.gifts?.toShortFormat()
                    binding.locationText?.text = result.likes?.toShortFormat()
                    binding.websiteText?.text = result.followers?.toShortFormat()
                }

                override fun onError(errorInfo: ErrorInfo) {}
            })
    }

    private fun setupOshiMember() {
        // The oshi look shows the avatar button with its frame and hides the badge, the reverse of
        // setupUnOshiMember.
        binding.iconImage?.setImageResource(R.drawable.bnkv2_ic_the_king_of_idol)
        binding.avatarImage?.visibility = View.VISIBLE
        // The button's frame, which holds its word, shows with it.
        (binding.avatarImage.parent as View).visibility = View.VISIBLE
        binding.badgeImage?.visibility = View.GONE
        binding.postsText?.text = getString(R.string.bnkv2_unoshi)
    }

    private fun setupUnOshiMember() {
        binding.iconImage?.setImageResource(R.drawable.bnkv2_ic_crown)
        binding.avatarImage?.visibility = View.GONE
        // The button's frame, which holds its word, shows with it.
        (binding.avatarImage.parent as View).visibility = View.GONE
        binding.badgeImage?.visibility = View.VISIBLE
        binding.postsText?.text = getString(R.string.bnkv2_unoshi)
    }

    private fun goToMemberProfile(memberId: Long) {
        // Two quick taps 100 ms apart start only one MemberProfileActivity, because the second tap
        // finds isLoading still true.
        lockClick {
            val bundle = Bundle()
            bundle.putLong(MEMBER_ID, memberId)
            val intent = Intent(context, MemberProfileActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            dismiss()
        }
    }

    // Runs the callback, then ignores further calls for 500 ms
    private fun lockClick(callback: (() -> Unit)) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            // Handler() binds to the calling thread's looper. Clicks run on the main thread, so
            // the reset also runs there, and isLoading needs no locking.
            Handler().postDelayed({
                isLoading = false
            }, 500)
        }
    }

    private fun showOshiLoading() {
        baseActivity()?.dialogControl?.showLoadingDialog(null)
    }

    private fun hideOsiLoading() {
        baseActivity()?.dialogControl?.dismissDialog()
    }

    companion object {
        /**
         * The same key names both this fragment's argument and the extra sent to
         * MemberProfileActivity.
         */
        val MEMBER_ID = "memberId"
        /**
         * A null id is stored as 0L, because Bundle.putLong takes only a non-null Long.
         */
        fun newInstance(memberId: Long?) =
            ProfileLiveFragment().apply {
                arguments = Bundle().apply {
                    putLong(MEMBER_ID, memberId ?: 0L)
                }
            }
    }

}
