/*
 * Shows a full-screen image preview with a caption, both read from the launching intent's imageUrl
 * and imageTitle extras, and closes when the icon is tapped.
 */
package com.melnevex.core.bnkcore.flow.shop.activity

import android.os.Bundle

import app.ui.binding.RelativeTextItemBinding

import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class ShopDetailImagePreviewActivity : BaseActivity() {
    private var mImageUrl: String? = null
    private var mImageTitle: String? = null
    private lateinit var binding: RelativeTextItemBinding

    override fun initView() {
        binding.avatarImage.setImageURI(mImageUrl)
        binding.labelText.text = mImageTitle
        binding.iconImage.setOnClickListener { finish() }
    }

    override fun initValue() {

    }

    override fun initService() {

    }

    /**
     * Binding is inflated and extras read before initView runs, since initView touches the
     * lateinit binding and uses both values; a missing extra leaves them null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RelativeTextItemBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        mImageUrl = intent.getStringExtra("imageUrl")
        mImageTitle = intent.getStringExtra("imageTitle")

        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

}
