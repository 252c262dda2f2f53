/*
 * Lists the users in UserManager's blocked list and lets the user unblock them, showing
 * placeholder text when the list is empty or null. An UnblockedUserEvent received on the main
 * thread opens a confirm dialog. Confirming removes matching ids from a copy of the list, saves
 * that copy through UserManager and reloads the adapter from the manager, and it may show a short
 * success dialog.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.SecondaryResIds
import app.ui.binding.ActivityBlockedUserBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UnblockedUserEvent
import com.melnevex.core.bnkcore.flow.profile.adapter.BlockedUserAdapter
import com.melnevex.core.bnkcore.models.BlockedUserInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlockedUserActivity : BaseActivity() {

    //View binding
    private lateinit var binding: ActivityBlockedUserBinding

    /**
     * Created in initView and null until then, so any list load before that point is silently
     * skipped by the safe call.
     */
    private var blockedUserAdapter: BlockedUserAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockedUserBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        setTransparentTextBlackStatusBar(true)

        // initView must run before initValue, because initValue fills the adapter that initView
        // creates.
        initView()
        initValue()
    }

    override fun initValue() {
        getBlockedUserList()
    }

    private fun getBlockedUserList() {
        // A null list from the manager is treated as empty, so the placeholder shows and the
        // adapter gets an empty list.
        val list = UserManager.getInstance().blockedUserList ?: emptyList()
        if (list.isNotEmpty()) {
            hidePlaceHolder()
        } else {
            showPlaceHolder()
        }
        blockedUserAdapter?.setItemList(list)
    }

    private fun hidePlaceHolder() {
        binding.valueText?.visibility = View.GONE
    }

    private fun showPlaceHolder() {
        binding.valueText?.visibility = View.VISIBLE
    }

    override fun initView() {
        blockedUserAdapter = BlockedUserAdapter()
        binding.actionList?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = blockedUserAdapter
        }
        binding.actionView?.let {
            it.setOnClickListener { v ->
                val bounceAnimationController = BounceAnimationController()
                // Bounces the tapped view to 1.2 scale with no delay over 250 ms, and finishes the
                // activity only after the animation ends.
                bounceAnimationController.playAnimation(v!!, 1.2f, 0L, 250L) { finish() }
            }
        }
    }

    override fun initService() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemClicked(event: UnblockedUserEvent) {
        // The blocked user's name is the dialog message, or empty when the event carries no info.
        // The info object is passed through to the confirm action.
        showAlertMessage(
            getString(SecondaryResIds.unblockUserTitle),
            event.blockedUserInfo?.blockedUserName ?: "",
            getString(SecondaryResIds.unblockUserSubmit),
            event.blockedUserInfo
        )
    }

    private fun showAlertMessage(
        title: String,
        message: String,
        submitMessage: String,
        blockedUserInfo: BlockedUserInfo?
    ) {
        // Only the confirm button runs onUnblockUser, and cancelling leaves the list unchanged.
        dialogControl.showAlertDialog(
            title,
            message,
            submitMessage, getString(SecondaryResIds.cancel),
            0,
            { onUnblockUser(blockedUserInfo) }
        )
    }

    private fun onUnblockUser(blockedUserInfo: BlockedUserInfo?) {
        // Edits a copy so the stored list changes only through saveBlockedUserList. The !! throws
        // if the manager holds no list.
        val unblockedList = ArrayList(UserManager.getInstance().blockedUserList!!)
        // Every entry with the same id is removed, and the success dialog shows only if something
        // was removed and the manager's list no longer holds that id after saving.
        val removed = unblockedList.removeAll { t ->
                t.blockedUserId == blockedUserInfo?.blockedUserId
            }

        onSaveBlockedUserList(unblockedList)

        if (removed && (UserManager.getInstance().blockedUserList ?: emptyList()).none { t ->
                t.blockedUserId == blockedUserInfo?.blockedUserId
            }) {
            showAlertBlockSuccess(blockedUserInfo?.blockedUserName ?: "")
        }
    }

    private fun onSaveBlockedUserList(unblockedList: ArrayList<BlockedUserInfo>) {
        // Both outcomes reload from the manager, so the screen mirrors whatever the manager holds
        // after the save attempt.
        if (UserManager.getInstance().saveBlockedUserList(unblockedList)) {
            getBlockedUserList()
        } else {
            getBlockedUserList()
        }
    }

    private fun showAlertBlockSuccess(message: String) {
        // Shows the unblocked user's name and closes itself after 1000 ms with its dismiss
        // animation.
        dialogControl.setLoadingDialogSuccessAutoDismiss(
            message,
            1000L
        ) { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
    }

}
