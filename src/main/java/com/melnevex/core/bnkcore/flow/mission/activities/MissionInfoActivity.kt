/*
 * Shows the mission how-to text fetched from the server and closes when its detail area is tapped.
 * onCreate inflates the binding, initView sets the tap handler, then initService requests the
 * HowToInfo. On success setHowToInfo copies its four fields into the text views; on error the
 * handler is empty and the views keep the text from the layout.
 */
package com.melnevex.core.bnkcore.flow.mission.activities

import android.os.Bundle
import app.ui.binding.ItemInfoBinding
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ttt.HowToInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class MissionInfoActivity : BaseActivity() {

    private lateinit var binding: ItemInfoBinding
    override fun initValue() {

    }

    private fun getHowTo() {
        ClientService.getInstance().tttAPI.getHowTo(object : IRequestListener<HowToInfo> {
            override fun onComplete(result: HowToInfo) {
                setHowToInfo(result)
            }

            override fun onError(errorInfo: ErrorInfo) {

            }
        })
    }

    private fun setHowToInfo(result: HowToInfo) {
        binding.subtitleText.text = result.introTitle
        binding.titleText.text = result.introContent
        binding.footerText.text = result.ruleTitle
        binding.valueText.text = result.ruleContent
    }

    override fun initView() {
        // A tap anywhere in detailLayout finishes the activity.
        binding?.detailLayout?.setOnClickListener {
            finish()
        }
    }

    override fun initService() {
        getHowTo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(false)
        initView()
        initService()
    }
}
