/*
 * Shows the details of one PhotoInfo passed in the launching intent and offers a transfer action.
 * onCreate reads the "photoInfo" extra before initValue fills the header views from it. Tapping
 * the footer opens TransferPhotoActivity with the photo's id and quantity.
 */
package com.melnevex.core.bnkcore.flow.collection.activities

import android.content.Intent
import android.os.Bundle

import com.melnevex.core.bnkcore.event.FinishTransferPhotoEvent
import com.melnevex.core.bnkcore.models.nfc.PhotoInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.setResizeImageURI

import app.ui.binding.ArticleHeaderBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoInfoActivity : BaseActivity() {

    private var mInfo: PhotoInfo? = null

    private lateinit var binding: ArticleHeaderBinding
    override fun initValue() {

        binding.avatar.setResizeImageURI(mInfo?.imageFileUrl)

        binding.title.text = mInfo?.title

        // Anything other than an explicit true, including a missing info, shows Normal.
        if (mInfo?.isRandom == true)
            binding.label1.text = "Random"
        else
            binding.label1.text = "Normal"

        binding.label2.text = mInfo?.quantity.toString()

        binding.label3.text = mInfo?.member

        binding.label4.text = mInfo?.band

        binding.footerContainer.setOnClickListener {
            val bundle = Bundle()
            // A missing id or quantity falls back to 0, so both extras are always present.
            bundle.putLong(TransferPhotoActivity.KEY_TICKET_ID, mInfo?.id ?: 0L)
            bundle.putLong(TransferPhotoProcessActivity.KEY_TICKET_AMOUNT, mInfo?.quantity?.toLong() ?: 0L)
            val intent = Intent(this, TransferPhotoActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

    }

    override fun initService() {
    }

    override fun initView() {
        binding.headerContainer.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ArticleHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        // This must be read before initValue runs, because that method reads mInfo for every view.
        mInfo = intent.getParcelableExtra("photoInfo")
        initView()
        initValue()
        initService()
    }

    /**
     * Closes this screen on the main thread whenever a FinishTransferPhotoEvent reaches this
     * subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoSelect(event: FinishTransferPhotoEvent) {
        finish()
    }

}
