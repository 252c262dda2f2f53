/*
 * Shows one reward that the list screen passes in, fetches a fresh copy by its id to fill the
 * views, and lets the user redeem it after a confirm dialog. The shared `rewardInfo` field holds
 * the id for the fetch and the redeem request. Its `requiredScore` is overwritten with the fetched
 * value before the confirm dialog and the redeem request read it. Clicks come in through
 * `onClick`, and the dialog's positive button calls back into `redeemReward`. A successful redeem
 * shows an alert and posts an `UpdateMissionEvent` on the default EventBus.
 */
package com.melnevex.core.bnkcore.flow.mission.activities

import android.os.Bundle
import android.view.View
import app.ui.binding.ActivityMissionRewardDetailBinding
import com.melnevex.core.bnkcore.flow.mission.dialogs.MissionRewardRedeemDialogFragment
import com.melnevex.core.bnkcore.event.UpdateMissionEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ttt.RewardInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own click listener and as the redeem dialog's listener, so the dialog's buttons call
 * back into this activity.
 */
class MissionRewardDetailActivity : BaseActivity(),
        View.OnClickListener,
        MissionRewardRedeemDialogFragment.OnDialogListener {

    companion object {
        /**
         * Extra key shared with the list screen, which stores the tapped `RewardInfo` under it as
         * a Parcelable.
         */
        const val KEY_REWARD_INFO = "key_reward_info"
    }

    private lateinit var binding: ActivityMissionRewardDetailBinding
    private var rewardInfo: RewardInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMissionRewardDetailBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setTransparentTextBlackStatusBar(false)

        // The list screen passes this extra. Only its id and requiredScore are read later, and
        // requiredScore is replaced by the fetched copy's once it loads; the rest of the screen is
        // filled from the fetched copy.
        rewardInfo = intent.getParcelableExtra(KEY_REWARD_INFO)

        initView()
        initService()
    }

    override fun initValue() {
    }

    /**
     * A failed fetch hides the action button and shows the footer text, so redeeming can't be
     * started. A successful fetch shows the button and fills the views from the fetched copy.
     */
    private fun getRewardById(rewardId: Long?) {
        ClientService.instance.tttAPI.getRewardById(rewardId!!, object : IRequestListener<RewardInfo> {
            override fun onError(errorInfo: ErrorInfo) {
                binding.actionButton.visibility = View.GONE
                binding.footerText.visibility = View.VISIBLE
            }

            override fun onComplete(result: RewardInfo) {
                binding.actionButton.visibility = View.VISIBLE
                binding.footerText.visibility = View.GONE
                setRewardDetail(result)
            }
        })
    }

    override fun initService() {
        // Uses the id from the extra. The extra must be present, because `getRewardById` unwraps
        // the id with `!!`.
        getRewardById(rewardInfo?.id)
    }

    override fun initView() {
        // Tapping the content layout closes the screen, and the action button opens the confirm
        // dialog; `onClick` does the routing.
        binding.contentLayout?.setOnClickListener(this)
        binding.actionButton?.setOnClickListener(this)
    }

    /**
     * Sends the id and the score kept from the fetch. A missing id or score is sent as -1.
     */
    private fun redeemReward() {
        if (rewardInfo != null) {
            ClientService.instance.tttAPI.redeemReward(
                rewardInfo?.id ?: -1L,
                rewardInfo?.requiredScore ?: -1L,
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.showAlertDialog("ผิดพลาด", errorInfo.message, "ตกลง", null, 1, { sweetAlertDialog ->
                            sweetAlertDialog.dismissWithAnimation()
                        })
                    }

                    override fun onComplete(responseBody: ResponseBody) {
                        dialogControl.showAlertDialog("สำเร็จ", "แลกรางวัลสำเร็จ", "ตกลง", null, 2, { sweetAlertDialog ->
                            sweetAlertDialog.dismissWithAnimation()
                        })
                        // Posted only after a successful redeem, so any subscriber to
                        // `UpdateMissionEvent` can react to it.
                        EventBus.getDefault().post(UpdateMissionEvent())
                    }
                })
        }
    }

    override fun onClick(view: View) {
        // Matches the clicked view by identity against the two bound views; any other view is
        // ignored.
        if (view == binding.contentLayout) {
            finish()
        } else if (view == binding.actionButton) {
            showConfirmDialog()
        }
    }

    private fun setRewardDetail(result: RewardInfo) {
        binding.imageView.setResizeImageURI(result.imageUrl)
        binding.valueText.text = result.name
        binding.subtitleText.text = result.description
        val requiredScore = result.requiredScore!!.toInt()
        // The caption is written only when the extra was present, because the score is stored back
        // into that object.
        if (rewardInfo != null) {
            // Uses the score from the fetched result, not from the passed-in extra, and keeps it
            // for the confirm dialog and the redeem request.
            rewardInfo?.requiredScore = result.requiredScore
            binding.captionText.text = "ใช้ " + result.requiredScore?.toNumberFormat() + " " + "คะแนน"
        }
    }

    private fun showConfirmDialog() {
        val builder = MissionRewardRedeemDialogFragment.Builder()
        // For example, a `requiredScore` of 1500 becomes `toNumberFormat`'s output, then a space
        // and the fixed unit word.
        builder.message = rewardInfo?.requiredScore?.toNumberFormat() + " " + "คะแนน"
        val dialog = builder.build()
        // If a dialog with this tag is already in the fragment manager, for example after
        // recreation, it gets the new arguments and is shown instead of the newly built one.
        val fragment = supportFragmentManager.findFragmentByTag(MissionRewardRedeemDialogFragment::class.java.name)
        var launchFragment = dialog
        if (fragment != null) {
            fragment.arguments = dialog.arguments // put arguments
            launchFragment = fragment as MissionRewardRedeemDialogFragment
        }
        FragmentLauncher(launchFragment).show(supportFragmentManager)
    }

    /**
     * Only the positive button starts the redeem; the negative button leaves the screen unchanged.
     */
    override fun onPositiveButtonClick() {
        redeemReward()
    }

    override fun onNegativeButtonClick() {
    }
}
