/*
 * Shows one province badge. The id and dim flag come from the launching intent, ClientService
 * fetches the province record, and the reply fills the image, its alpha and four text views.
 * onCreate must inflate the binding before initValue, initView and initService run, because the
 * request callback writes into it. initValue must run before initService so the id is set before
 * the request goes out.
 */
package com.melnevex.core.bnkcore.flow.mission.activities

import android.os.Bundle
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ttt.ProvinceDetailInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import app.ui.binding.ActivityBadgeDetailBinding

class ProvinceDetailActivity : BaseActivity() {

    companion object {
        const val KEY_PROVINCE_ID = "key_province_id"
        const val KEY_IS_ALPHA = "key_is_alpha"
    }

    private lateinit var binding: ActivityBadgeDetailBinding
    /**
     * Filled by initValue. It stays null only when there is no intent, because a missing extra is
     * read as -1.
     */
    private var provinceId: Long? = null
    /**
     * True dims the badge to 0.2 alpha in setupProvinceInfo. BadgeCollectionAdapter passes false
     * for a province found in the check-in list, which gives full opacity.
     */
    private var isAlphaImage = true

    private fun onLoadProvinceInfo() {
        if (provinceId != null) {
            ClientService.getInstance().getTttAPI().getProvinceById(provinceId!!, object : IRequestListener<ProvinceDetailInfo> {
                    override fun onComplete(info: ProvinceDetailInfo) {
                        setupProvinceInfo(info)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }
                })
        }
    }

    private fun setupProvinceInfo(provinceInfo: ProvinceDetailInfo) {
        // The image is loaded only when a URL is present. The alpha and the texts are set either
        // way.
        if (provinceInfo.badgeImageUrl != null) {
            binding.photoView?.setResizeImageURI(provinceInfo.badgeImageUrl!!)
        }

        if (isAlphaImage) {
            binding.photoView.alpha = 0.2f
        } else {
            binding.photoView.alpha = 1f
        }

        binding.titleText?.text = provinceInfo.name
        binding.nameText?.text = provinceInfo.description
        binding.timeText?.text = provinceInfo.slogan
        binding.subtitleText?.text = provinceInfo.recommend
    }

    override fun initService() {
        onLoadProvinceInfo()
    }

    override fun initValue() {
        // A missing boolean extra falls back to true, so the badge is shown dimmed unless the
        // sender says otherwise.
        intent?.apply {
            provinceId = getLongExtra(KEY_PROVINCE_ID, -1L)
            isAlphaImage = getBooleanExtra(KEY_IS_ALPHA, true)
        }
    }

    override fun initView() {
        binding.headerLayout?.setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBadgeDetailBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(false)
        initValue()
        initView()
        initService()
    }
}
