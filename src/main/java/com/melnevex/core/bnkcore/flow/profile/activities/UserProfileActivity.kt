/*
 * Shows another user's public profile and lets the viewer report or block that user. onCreate
 * reads the user and badge ids from the launching intent. The initView, initValue and
 * getUserProfile overrides then fill the header, pager and image viewers from the loaded profile.
 * Whether the user is blocked lives in isBlocked, derived from UserManager's blocked list. The
 * toolbar menu leads either to a report sheet built from fetched topics, or to a confirm dialog.
 * Confirming edits a copy of that list, saves it and re-derives isBlocked.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.fragments.ChatReportFragment
import com.melnevex.core.bnkcore.flow.profile.adapter.MyProfilePagerAdapter
import com.melnevex.core.bnkcore.flow.profile.fragment.BlockedUserDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BlockedUserInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.PublicUserProfileInfo
import com.melnevex.core.bnkcore.models.UserReportTopicInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toShortFormat
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.graphic.setColorFilter

class UserProfileActivity : BaseProfileActivity() {

    /**
     * Intent extra keys that onCreate reads into userId and badgeId.
     */
    companion object {
        val USER_ID = "userId"
        val BADGE_ID = "badgeId"
    }

    /**
     * True when UserManager's blocked list holds an entry for userId; it picks the unblock or
     * block wording and action in the menu and confirm dialog.
     */
    private var isBlocked: Boolean = false
    /**
     * Recomputed on every app bar offset change; decides whether the report icon gets its black
     * tint.
     */
    private var isCollapsed = false
    private var isExpanded = false

    /**
     * A null blocked list throws here because of !!; any number of matching entries, duplicates
     * included, sets isBlocked to true.
     */
    private fun checkBlockedUser() {
        val blockedUserInfoList = UserManager.getInstance().blockedUserList!!
        val mList = if (blockedUserInfoList.isNotEmpty()) {
            val mutableBlockedUser = blockedUserInfoList.filter { it.blockedUserId == userId }
            mutableBlockedUser

        } else {
            ArrayList()
        }
        isBlocked = mList.isNotEmpty()
    }

    /**
     * The list is copied so the edits below change a new ArrayList, which is then handed to
     * saveBlockedUserList rather than mutated in place.
     */
    private fun onBlockOrUnBlockUser() {
        val blockedUserInfoList = UserManager.getInstance().blockedUserList!!
        val tempList = ArrayList(blockedUserInfoList)

        if (isBlocked) {
            onUnblockUser(tempList)
        } else {
            onBlockUser(tempList)
        }
    }

    /**
     * If userId is already listed, nothing is added and no alert shows, but the list is still
     * saved. Example: list [A] with userId B appends an entry for B holding mName and
     * userImageProfile, shows the alert, and saves [A, B].
     */
    private fun onBlockUser(tempList: ArrayList<BlockedUserInfo>) {
        var blockedUserInfo: BlockedUserInfo? = null
        for (user in tempList) {
            if (user.blockedUserId == userId) {
                blockedUserInfo = user
                break
            }
        }

        blockedUserInfo ?: run {
            val userBlocked = BlockedUserInfo()
            userBlocked.blockedUserId = userId
            userBlocked.blockedUserName = mName
            userBlocked.blockedUserImageProfile = userImageProfile
            tempList.add(userBlocked)

            showAlertBlockSuccess(mName ?: "")
        }
        onSaveBlockedUserList(tempList)
    }


    /**
     * Fetches report topics, then opens ChatReportFragment with them, the user id (or -1 when
     * null) and an empty description; onError does nothing, so a failed fetch shows no UI.
     */
    private fun onReportopic() {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI
                .getReportTopic(object : IRequestListener<List<UserReportTopicInfo>> {
                    override fun onComplete(result: List<UserReportTopicInfo>) {
                        ChatReportFragment(this@UserProfileActivity)
                            .apply {
                                mUserTopicList = result
                                mUserId = userId ?: -1
                                mUserDescription = ""
                            }.show()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }
                })
        )
    }


    /**
     * Both outcomes re-run checkBlockedUser, so isBlocked follows whatever list UserManager holds
     * after the save attempt.
     */
    private fun onSaveBlockedUserList(blockedUserList: ArrayList<BlockedUserInfo>) {
        if (UserManager.getInstance().saveBlockedUserList(blockedUserList)) {
            checkBlockedUser()
        }
        else{
            checkBlockedUser()
        }
    }

    /**
     * removeAll drops every entry for userId; the alert appears only if something was removed,
     * while the save runs either way.
     */
    private fun onUnblockUser(tempList: ArrayList<BlockedUserInfo>) {
        if (tempList.removeAll { it.blockedUserId == userId }) {
            showAlertBlockSuccess(mName ?: "")
        }

        onSaveBlockedUserList(tempList)
    }


    /**
     * The success dialog is given 1000 as its auto-dismiss value and closes with an animation.
     */
    private fun showAlertBlockSuccess(message: String) {
        dialogControl.setLoadingDialogSuccessAutoDismiss(message, 1000) {
            it.dismissWithAnimation()
        }
    }

    /**
     * The confirm button runs onBlockOrUnBlockUser, so the block state changes only after the user
     * confirms; cancel leaves it unchanged.
     */
    private fun showAlertMessage(title: String, message: String, submitMessage: String) {
        dialogControl.showAlertDialog(title,
            message,
            submitMessage,
            getString(R.string.cancel),
            0,
            {
                onBlockOrUnBlockUser()
            })

    }


    /**
     * For unblock the body is the user's name; for block it is a fixed hint string.
     */
    private fun showConfirmDialog() {
        if (isBlocked) {
            showAlertMessage(
                getString(R.string.are_you_sure_unblock_hint),
                mName ?: "",
                getString(R.string.unblock)
            )

        } else {
            showAlertMessage(
                getString(R.string.are_you_sure_block_hint),
                getString(R.string.block_user_hint),
                getString(R.string.block)
            )
        }
    }



    /**
     * A null userId is requested as 0. On success the name and image URLs are stored in fields
     * that the image click handlers and new block entries read later. A null totalFollowing leaves
     * descriptionText empty, and infoContainer is hidden for brand apps. On error, a toast shows
     * the error message.
     */
    override fun getUserProfile() {
        ClientService.getInstance().realPublicApi
            .getUserProfile(userId?:0, object : IRequestListener<PublicUserProfileInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(this@UserProfileActivity, errorInfo.message, Toast.LENGTH_LONG).show()
                }

                override fun onComplete(result: PublicUserProfileInfo) {
                    mName = result.displayName
                    userImageProfile = result.profileImageUrl
                    userImageCover = result.coverImageUrl

                    binding.nameText.text = result.displayName
                    binding.statusText.text = result.displayName
                    binding.infoContainer?.setVisible(!AppInfoUtils.getInstance().IS_BRAND_APP)
                    binding.descriptionText.text = result.totalFollowing?.toInt()?.toShortFormat().orEmpty()
                    binding.titleText?.text = result.caption
                    binding.titleText?.setVisible(!result.caption.isNullOrBlank())
                    binding.bannerImage.setResizeImageURI( result.coverImageUrl)
                    binding.thumbnailImage.setResizeImageURI(result.profileImageUrl)
                }
            })
    }


    /**
     * The URLs are read when the image is tapped, so the viewer gets the latest loaded profile
     * image; before the profile loads, it gets null.
     */
    override fun initValue() {
        super.initValue()

        binding.thumbnailImage.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("photoViewer", userImageProfile)
            val intent = Intent(this, FullImageViewerActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        binding.bannerImage.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("photoViewer", userImageCover)
            val intent = Intent(this, FullImageViewerActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * checkBlockedUser runs before the toolbar listener is attached, so the first menu already has
     * the right block or unblock label.
     */
    override fun initView() {
        super.initView()
        checkBlockedUser()

        binding.toolbarContainer?.visibility = View.VISIBLE
        binding.toolbarContainer.findViewById<TextView>(R.id.collapsing_tabs_toolbar_label).text = getString(R.string.report)
        binding.footerContainer?.visibility = View.GONE
        binding.menuButton?.visibility = View.GONE
        binding.favoriteButton?.visibility = View.GONE
        binding.sideContainer?.visibility = View.GONE
        binding.actionContainer?.visibility = View.GONE

        //        View Pager
        val fragmentManager = supportFragmentManager
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
        // neighbouring page kept by offscreenPageLimit stays started.
        val adapter = MyProfilePagerAdapter(this, fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        with(binding.viewPager) {
            offscreenPageLimit = 1
            this.adapter = adapter
        }

        binding.tabLayout.apply {
            setupWithViewPager(
                binding.viewPager,
                this@UserProfileActivity.getColorEx(R.color.md_grey_600),
                mutableListOf(this@UserProfileActivity.getColorEx(R.color.colorPrimary))
            )
            wrapTabIndicatorToTitle(40, 40)
        }

        // Menu index 0 opens the report flow and index 1 the confirm dialog; the label comes from
        // isBlocked at the time of the tap.
        binding.toolbarContainer?.setOnClickListener {
            val blockedFragment = BlockedUserDialog(this)
            if (isBlocked) {
                blockedFragment.showBlockAndReportDialog(getString(R.string.unblock)) {
                    when (it) {
                        0 -> onReportopic()
                        1 -> showConfirmDialog()
                    }
                }
            } else {
                blockedFragment.showBlockAndReportDialog(getString(R.string.block)) {
                    when (it) {
                        0 -> onReportopic()
                        1 -> showConfirmDialog()
                    }
                }
            }
        }

        // The status text fades in as the bar collapses. For example, offset -150 with a scroll
        // range of 300 gives alpha 0.5. The !! throws if the listener receives a null layout.
        binding.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.statusText?.apply {
                this.alpha = Math.abs(verticalOffset.toFloat() / appBarLayout?.totalScrollRange!!.toFloat())
            }

            isExpanded = verticalOffset == 0
            // Collapsed means the absolute offset equals the full scroll range, for example -300
            // with range 300.
            isCollapsed = Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0

            binding.closeButton.setImageDrawable(this.getDrawableEx(R.drawable.app_bar_back))


            // A new drawable is fetched on each callback. It is tinted black unless fully
            // collapsed; when collapsed it is set untinted.
            val drawableReport = this.getDrawableEx(R.drawable.ic_report_whitebg)
            if (!isCollapsed && drawableReport != null)
                drawableReport.setColorFilter(this@UserProfileActivity.getColorEx(R.color.black))
            binding.iconRight.setImageDrawable(drawableReport)

            binding.appBar?.post {
            }
        })


    }

    /**
     * The divider and toolbar alphas are complementary: a value of 0.25 gives the divider 0.25 and
     * the toolbar 0.75.
     */
    override fun setBackBackground(value: Float) {
        with(binding.divider) {
            alpha = value
        }

        binding.toolbarContainer.alpha = 1 - value
    }

    /**
     * The ids are set before super.onCreate so that base-class setup already sees them; a missing
     * extra becomes 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        with(intent) {
            userId = getLongExtra(USER_ID, 0)
            badgeId = getLongExtra(BADGE_ID, 0)
        }
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
    }
}
