/*
 * Shows the details of one achievement badge. onCreate inflates the layout. initValue then reads
 * the achievement id and a dimming flag from the launching intent, and initService fetches that
 * achievement by id. The answer arrives later through a listener whose onComplete writes the
 * image, title, description and formatted score into the binding. The id and flag are fields
 * shared by these steps, so initValue must run before the fetch, and the binding must exist before
 * any result arrives.
 */
package com.melnevex.core.bnkcore.flow.mission.activities

import android.os.Bundle
import android.view.View
import app.ui.binding.ActivityBadgeDetailBinding
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ttt.AchievementInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class AchievementDetailActivity : BaseActivity() {

    companion object {
        const val KEY_ACHIEVEMENT_ID = "key_achievement_id"
        const val KEY_IS_ALPHA = "key_is_alpha"
    }

    private lateinit var binding: ActivityBadgeDetailBinding

    /**
     * Stays null until initValue runs. The fetch is skipped while it is null.
     */
    private var achievementId: Long? = null
    /**
     * Defaults to true, so the badge is drawn dimmed unless the intent passes false.
     */
    private var isAlphaImage = true


    private fun onLoadProvinceInfo() {
        achievementId?.let {
            ClientService.getInstance().tttAPI.getAchievementById(it,
                object : IRequestListener<AchievementInfo> {
                    override fun onComplete(result: AchievementInfo) {
                        setupAchievementInfo(result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }

                })
        }

    }

    /**
     * Runs on the fetch result and fills only the image, title, description and score, hiding the
     * remaining views.
     */
    private fun setupAchievementInfo(info: AchievementInfo) {
        info.badgeImageUrl?.let { binding.photoView?.setResizeImageURI(it) }

        // For example, an intent without KEY_IS_ALPHA keeps the flag true and draws the photo at
        // 20% opacity. Passing false draws it at full opacity.
        if (isAlphaImage) {
            binding.photoView.alpha = 0.2F
        } else {
            binding.photoView.alpha = 1F
        }

        binding.titleText?.text = info.name
        binding.nameText?.text = info.description
        binding.commentCountText.text = "คะแนนที่ได้รับ"
        binding.timeText?.text = "${info.score?.toNumberFormat()} คะแนน"

        binding.likeCountText.visibility = View.GONE
        binding.subtitleText?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBadgeDetailBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(false)

        // This order matters because initService uses the id that initValue sets.
        initValue()
        initView()
        initService()
    }

    override fun initValue() {
        intent?.let {
            achievementId = it.getLongExtra(KEY_ACHIEVEMENT_ID, -1)
            isAlphaImage = it.getBooleanExtra(KEY_IS_ALPHA, true)
        }
    }

    override fun initView() {

        binding.headerLayout?.setOnClickListener {
            finish()
        }
    }

    override fun initService() {
        onLoadProvinceInfo()

    }


}
