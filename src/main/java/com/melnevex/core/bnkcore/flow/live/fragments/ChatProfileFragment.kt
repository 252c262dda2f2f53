/*
 * Shows a chat participant's profile as a bottom-anchored dialog, built from the ChatModelInfo and
 * background type passed in its arguments. On view creation it first fills the card from the chat
 * data and the locally cached block list, then requests either member stats or the public user
 * profile and overwrites labels when the response completes. Block and unblock go through a
 * confirm dialog, edit a copy of UserManager's blocked list, save it and re-read it to refresh
 * isBlocked and the button label. Report fetches topics, dismisses this dialog and opens
 * ChatReportFragment, while avatar taps open the member or user profile screen.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.models.BlockedUserInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MemberProfileStatsInfo
import com.melnevex.core.bnkcore.models.PublicUserProfileInfo
import com.melnevex.core.bnkcore.models.UserReportTopicInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toShortFormatForCookies
import app.ui.binding.ItemPageBinding
import res.AppColors
import res.AppDrawables
import res.ApplicationStyles
import app.res.SecondaryResIds

class ChatProfileFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * The keys "chatModelInfo" and "bgType" written here are the ones onAttach reads back, so
         * both places must change together.
         */
        fun newInstance(chatModelInfo: ChatModelInfo, bgType: Int): ChatProfileFragment {
            return ChatProfileFragment().apply {

                val bundle: Bundle = Bundle().apply {
                    this.putParcelable("chatModelInfo", chatModelInfo)
                    this.putInt("bgType", bgType)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Starts empty and is replaced by loadAllMember, either from UserManager's cached member list
     * or from the server response.
     */
    private var memberList: List<MemberProfile>? = emptyList()

    /**
     * Runs before onCreateView, so mChatModelInfo and mBgType are already set when initView and
     * onStart read them. requireArguments throws if the fragment was built without newInstance,
     * and getInt yields 0 when "bgType" is absent, so mBgType is not null after attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mChatModelInfo = requireArguments().getParcelable("chatModelInfo")
        mBgType = requireArguments().getInt("bgType")
    }

    private lateinit var binding: ItemPageBinding

    /**
     * True when the chat user's id appears in UserManager's blocked list; recomputed by
     * checkBlockedUser and used to pick the label, the confirm text and whether a confirm blocks
     * or unblocks.
     */
    private var isBlocked: Boolean = false
    /**
     * Guard flag for lockClick only; it is not tied to the network requests.
     */
    private var isLoading: Boolean = false
    private var mChatModelInfo: ChatModelInfo? = null
    private var mBgType: Int? = null
    /**
     * Filled from the public profile response and copied into a new BlockedUserInfo when blocking;
     * it stays empty for members or if the block happens before that response arrives.
     */
    private var userImageProfile: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemPageBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }

    /**
     * initView must run before initService: it fills the card from chat data, and the later server
     * responses then overwrite those values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setWindowAnimations(ApplicationStyles.dialog_animation)
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.BOTTOM)
            // The resource set here is replaced right away by one of the two setBackgroundDrawable
            // calls below.
            it.window?.setBackgroundDrawableResource(AppDrawables.dialog_background)
            // bgType 1 keeps the dialog background transparent
            if (mBgType == 1) {
                it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else {
                it.window?.setBackgroundDrawable(
                    ColorDrawable(ContextCompat.getColor(it.context, AppColors.dialog_background_color))
                )
            }
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        dialog.window?.setDimAmount(0F)
    }


    /**
     * Both show overloads apply the same no-title style with the app's dialog theme after
     * delegating to the base class.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val id = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, ApplicationStyles.dialog_theme)
        return id
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, ApplicationStyles.dialog_theme)
    }

    private fun initValue() {

    }

    /**
     * The `!!` throws if UserManager holds no blocked list. Example: blocked ids [5, 9] and chat
     * userId 9 give one match, so isBlocked becomes true and the label reads unblock.
     */
    private fun checkBlockedUser() {
        val list: ArrayList<BlockedUserInfo> =
            ArrayList(UserManager.getInstance().blockedUserList!!)
        // An empty list skips the filter and counts as not blocked.
        isBlocked = if (list.isNotEmpty()) {
            ArrayList(list.filter { blockUser ->
                blockUser.blockedUserId == mChatModelInfo?.userId
            }).isNotEmpty()
        } else {
            false
        }
        setupBlockedUserText()
    }

    private fun checkIsMember() {
        // In the brand app only the footer is hidden; the panels keep whatever visibility the
        // layout and initView give them.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.footerRow.visibility = View.GONE
            return
        }
        // Members get the info row instead of the block and report panels and footer. A null
        // mChatModelInfo counts as a non-member.
        if (this.mChatModelInfo?.isMember == true) {
            binding.leftPanel.visibility = View.GONE
            binding.rightPanel.visibility = View.GONE
            binding.infoRow.visibility = View.VISIBLE
            binding.footerRow.visibility = View.GONE
        } else {
            binding.leftPanel.visibility = View.VISIBLE
            binding.rightPanel.visibility = View.VISIBLE
            binding.infoRow.visibility = View.GONE
            binding.footerRow.visibility = View.VISIBLE
        }
    }

    private fun checkShowPremium(badgeId: Long?) {
        // A null badge or the value -1 means no badge; any other id shows the loading animation
        // and banner. This runs once with the chat's badge and again with the badge from the
        // profile response.
        if ((badgeId != null && badgeId != -1L)) {
            binding.loadingAnimation.visibility = View.VISIBLE
            binding.bannerImage.visibility = View.VISIBLE
        } else {
            binding.loadingAnimation.visibility = View.GONE
            binding.bannerImage.visibility = View.GONE
        }
    }

    private fun goToMemberProfile(memberId: Long) {
        // Wrapping in lockClick means a second tap within 500 ms neither starts another activity
        // nor calls dismiss again.
        lockClick {
            val bundle = Bundle()
            bundle.putLong(ProfileLiveFragment.MEMBER_ID, memberId)
            val intent = Intent(
                context,
                MemberProfileActivity::class.java
            )
            intent.putExtras(bundle)
            startActivity(intent)
            dismiss()
        }
    }


    private fun initService() {
        // Chooses the request by membership; for a non-member with no user id the profile request
        // is sent with -1.
        if (this.mChatModelInfo?.isMember == true) {
            loadMemberStat()
        } else {
            loadFollowMember()
        }
    }

    private fun initView() {
        checkBlockedUser()
        checkIsMember()
        binding.badgeText?.text = this.mChatModelInfo?.displayname
        binding.avatarImage?.setResizeImageURI(
            this.mChatModelInfo?.imageUrl ?: ""
        )


        checkShowPremium(this.mChatModelInfo?.badgeId)

        // Hides the block and report panels when the card shows the signed-in user or a member,
        // overriding what checkIsMember set for non-members.
        if ((this.mChatModelInfo?.userId == UserManager.getInstance().profile?.id) || this.mChatModelInfo?.isMember == true) {
            binding.rightPanel?.visibility = View.GONE
            binding.leftPanel?.visibility = View.GONE
        } else {
            binding.rightPanel?.visibility = View.VISIBLE
            binding.leftPanel?.visibility = View.VISIBLE
        }

        binding.rightPanel?.setOnClickListener {
            onReportopic()
        }

        binding.leftPanel?.setOnClickListener {
            showConfirmDialog()
        }

        binding.avatarImage?.setOnClickListener {
            if (this.mChatModelInfo?.isMember == true) {
                this.mChatModelInfo?.userId?.let { goToMemberProfile(it) }
            } else {
                // The `!!` below throws if the chat model has no user id. BADGE_ID is sent as -1,
                // the same no-badge value checkShowPremium tests for.
                lockClick {
                    val bundle = Bundle()
                    bundle.putLong(
                        UserProfileActivity.USER_ID,
                        this@ChatProfileFragment.mChatModelInfo?.userId!!
                    )
                    bundle.putLong(UserProfileActivity.BADGE_ID, -1L)

                    val intent = Intent(
                        context,
                        UserProfileActivity::class.java
                    )
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                // Placed outside lockClick, so the dialog closes even when the click itself was
                // ignored.
                dismiss()
            }
        }

        // Tapping the content area closes the dialog.
        binding.contentLayout?.setOnClickListener {
            dismiss()
        }
    }

    private fun showAlertDialog() {

    }

    private fun loadAllMember(callback: (List<MemberProfile>) -> Unit) {

        // The callback runs at once with the cached list. When the cache is empty, it runs once the
        // request completes, and the results also fill memberList and the shared cache for later
        // calls.
        this.memberList = UserManager.INSTANCE.memberList ?: emptyList()
        if (this.memberList!!.isEmpty()) {
            ClientService.getInstance().realPublicApi.getAllMembers(object :
                IRequestListener<List<MemberProfile>> {
                // With an empty handler a failed request never calls the callback, so the member
                // card keeps its chat-data values.
                override fun onError(errorInfo: ErrorInfo) {
                }

                override fun onTokenExpired(status_message: String) {
                    super.onTokenExpired(status_message)
                }

                // Prefers a list already present in UserManager and only saves the response when
                // that cache is still null.
                override fun onCachingBody(responseInfo: List<MemberProfile>) {
                    val memberList: List<MemberProfile>? =
                        UserManager.getInstance().memberList
                    if (memberList != null) {
                        this@ChatProfileFragment.memberList = UserManager.getInstance().memberList!!
                    } else {
                        this@ChatProfileFragment.memberList = responseInfo
                        UserManager.INSTANCE
                            .saveMemberList(this@ChatProfileFragment.memberList!!)
                    }
                }

                // Overwrites both the field and the shared cache with the final response before
                // handing it to the callback.
                override fun onComplete(responseInfo: List<MemberProfile>) {
                    this@ChatProfileFragment.memberList = responseInfo
                    UserManager.INSTANCE.saveMemberList(this@ChatProfileFragment.memberList!!)
                    callback.invoke(responseInfo)
                }
            })
        } else {
            callback.invoke(memberList!!)
        }
    }

    private fun loadFollowMember() {
        // The subscription goes into the base class's disposables along with the other requests.
        disposables.add(ClientService.getInstance().realPublicApi.getUserProfile(
            this.mChatModelInfo?.userId ?: -1L,
            object : IRequestListener<PublicUserProfileInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(
                        activity,
                        errorInfo.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onTokenExpired(status_message: String) {
                    super.onTokenExpired(status_message)
                }

                override fun onCachingBody(responseInfo: PublicUserProfileInfo) {
                    super.onCachingBody(responseInfo)

                }

                override fun onComplete(responseInfo: PublicUserProfileInfo) {
                    // Kept so that a later block entry can carry this avatar URL.
                    userImageProfile = responseInfo.profileImageUrl ?: ""
                    binding.avatarImage.setResizeImageURI(responseInfo.profileImageUrl ?: "")
                    // The plural label is chosen only for counts above 1: 0 or 1 following gives
                    // the singular text, 2 gives the plural. The `!!` throws if the count is null,
                    // and the same holds for totalGiftAmount below.
                    if (((responseInfo.totalFollowing!!) > 1L)) {
                        binding.actionText.text = getString(SecondaryResIds.label_followings)
                    } else {
                        binding.actionText.text = getString(SecondaryResIds.label_following)
                    }
                    binding.thirdLabel?.text = "${responseInfo.totalFollowing}"
                    if (((responseInfo.totalGiftAmount!!) > 1L)) {
                        binding.captionText.text = getString(SecondaryResIds.label_gifts)
                    } else {
                        binding.captionText.text = getString(SecondaryResIds.label_gift)
                    }
                    // Gift totals go through toShortFormatForCookies; a null total leaves the
                    // label empty.
                    binding.fourthLabel?.text =
                        responseInfo.totalGiftAmount?.toShortFormatForCookies() ?: ""
                    // A missing caption shows "..." instead.
                    binding.secondLabel?.text = responseInfo.caption ?: "..."
                    checkShowPremium(responseInfo.badgeId)
                }

            }
        ))
    }

    private fun loadMemberStat() {
        disposables.add(
            ClientService.getInstance().realPublicApi
                .getMemberStats(mChatModelInfo?.userId ?: -1L, object : IRequestListener<MemberProfileStatsInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        Toast.makeText(
                            activity,
                            errorInfo.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onTokenExpired(status_message: String) {
                        super.onTokenExpired(status_message)
                    }

                    override fun onCachingBody(responseInfo: MemberProfileStatsInfo) {
                        super.onCachingBody(responseInfo)
                    }

                    override fun onComplete(responseInfo: MemberProfileStatsInfo) {
                        // The two stats are written first; name, avatar and caption are then
                        // refreshed from the member list entry whose id matches the chat user id.
                        binding.priceText.text = responseInfo.oshis.toString()
                        binding.statusText.text = responseInfo.followers.toString()
                        loadAllMember { memberProfiles ->
                            val memberInfo: MemberProfile? = memberProfiles.firstOrNull {
                                (it.id == this@ChatProfileFragment.mChatModelInfo?.userId)
                            }
                            // When no member matches, the name, avatar and caption from the chat
                            // data stay on screen.
                            memberInfo?.apply {
                                binding.badgeText?.text = this.displayName
                                binding.avatarImage?.setResizeImageURI(
                                    this.profileImageUrl ?: ""
                                )
                                binding.secondLabel?.text = this.caption
                            }
                        }

                    }

                })
        )
    }

    override fun onClick(v: View?) {

    }

    // Ignores further clicks until 500 ms after the accepted one
    private fun lockClick(callback: () -> Unit) {
        // Example: taps at 0 ms and 300 ms run the callback once; a tap at 600 ms runs it again.
        // The Handler is created on the calling thread's looper, so the reset runs on that thread.
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed(
                {
                    isLoading = false
                },
                500
            )
        }
    }

    //report
    private fun onReportopic() {
        // Requests the topic list each time the report panel is tapped.
        disposables.add(
            ClientService.getInstance().realUserAPI.getReportTopic(object :
                IRequestListener<List<UserReportTopicInfo>> {
                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(
                        activity,
                        errorInfo.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onTokenExpired(status_message: String) {
                    super.onTokenExpired(status_message)
                }

                override fun onCachingBody(responseInfo: List<UserReportTopicInfo>) {
                    super.onCachingBody(responseInfo)
                }

                override fun onComplete(responseInfo: List<UserReportTopicInfo>) {
                    // This dialog closes before the report dialog opens; if the fragment has no
                    // activity by then, only the dismiss happens.
                    this@ChatProfileFragment.dismiss()
                    activity?.apply {
                        ChatReportFragment(this).apply {
                            mUserTopicList = responseInfo
                            // The reported user's id falls back to -1, and the chat message
                            // becomes the report description.
                            mUserId = mChatModelInfo?.userId ?: -1L
                            mUserDescription = mChatModelInfo?.message ?: ""
                            this.show()

                        }
                    }
                }
            })
        )
    }

    // block user
    private fun onBlockOrUnBlockUser() {
        // Edits go to a copy, so UserManager's list changes only through onSaveBlockedUserList.
        // The `!!` throws if no blocked list is held.
        val list: ArrayList<BlockedUserInfo> =
            ArrayList(UserManager.getInstance().blockedUserList!!)
        if (isBlocked) {
            onUnblockUser(list)
        } else {
            onBlockUser(list)
        }
    }

    private fun onBlockUser(blockedUserList: ArrayList<BlockedUserInfo>) {
        // Adds an entry only when none exists for this user, so repeated blocks never duplicate
        // it; the list is saved either way.
        val targetBlock: BlockedUserInfo? =
            blockedUserList.firstOrNull { blockUser ->
                blockUser.blockedUserId == mChatModelInfo?.userId
            }
        if (targetBlock == null) {
            blockedUserList.add(BlockedUserInfo().apply {
                blockedUserId = mChatModelInfo?.userId
                blockedUserName = mChatModelInfo?.displayname
                blockedUserImageProfile = userImageProfile
            })
            showAlertBlockSuccess(mChatModelInfo?.displayname ?: "")
        }
        onSaveBlockedUserList(blockedUserList)
    }

    private fun onUnblockUser(blockedUserList: ArrayList<BlockedUserInfo>) {
        // removeAll returns true only if an entry was removed, so the success notice appears only
        // for an actual unblock.
        if (blockedUserList.removeAll { blockUser ->
                blockUser.blockedUserId == mChatModelInfo?.userId
            }) {
            showAlertBlockSuccess(mChatModelInfo?.displayname ?: "")
        }
        onSaveBlockedUserList(blockedUserList)
    }

    private fun onSaveBlockedUserList(blockedUserList: ArrayList<BlockedUserInfo>) {
        // Both outcomes re-run checkBlockedUser, so isBlocked and the label follow whatever the
        // cache holds after the save attempt.
        if (UserManager.getInstance().saveBlockedUserList(blockedUserList)) {
            checkBlockedUser()
        } else {
            checkBlockedUser()
        }
    }

    private fun setupBlockedUserText() {
        if (isBlocked) {
            // The label names the action a confirm will take: unblock while blocked, block
            // otherwise.
            binding.firstLabel?.text = getString(SecondaryResIds.unblock)
        } else {
            binding.firstLabel?.text = getString(SecondaryResIds.block)
        }
    }

    private fun showAlertBlockSuccess(message: String) {
        baseActivity()?.apply {
            // Shows a success notice with the user's display name that closes itself with an
            // animation after 1000 ms.
            this.dialogControl?.setLoadingDialogSuccessAutoDismiss(
                message,
                1000
            ) {
                it.dismissWithAnimation()
            }
        }
    }

    private fun showAlertMessage(title: String, message: String, submitMessage: String) {
        baseActivity()?.apply {
            // Confirming runs onBlockOrUnBlockUser, which reads isBlocked at that moment; the
            // negative button uses the shared cancel text.
            dialogControl?.showAlertDialog(
                title,
                message,
                submitMessage,
                getString(SecondaryResIds.cancel),
                0,
                {
                    onBlockOrUnBlockUser()
                }
            )
        }
    }

    private fun showConfirmDialog() {
        // The unblock prompt uses the display name as its message, while the block prompt uses a
        // fixed message.
        if (isBlocked) {
            showAlertMessage(
                getString(SecondaryResIds.unblock_confirm_title),
                "${mChatModelInfo?.displayname ?: ""}",
                getString(SecondaryResIds.unblock)
            )
        } else {
            showAlertMessage(
                getString(SecondaryResIds.block_confirm_title),
                getString(SecondaryResIds.block_confirm_message),
                getString(SecondaryResIds.block)
            )
        }
    }
}
