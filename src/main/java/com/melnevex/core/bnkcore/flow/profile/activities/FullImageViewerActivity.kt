/*
 * Shows one image full screen from the URI passed in the "photoViewer" intent extra and closes
 * when its content is tapped.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import app.ui.binding.PhotoCardBinding
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeImageURI

class FullImageViewerActivity : BaseActivity() {
    private var photoViewerUri: String? = ""
    private lateinit var binding: PhotoCardBinding


    override fun initView() {
        setTransparentTextBlackStatusBar(true)
        // set Image
        binding.photo.setResizeImageURI(photoViewerUri)
        // The tap plays a bounce animation and finishes the activity when it completes.
        binding.contentLayout?.setOnClickListener { view ->
            BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L) {
                finish()
            }
        }
    }

    override fun initValue() {
    }

    override fun initService() {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read before initView so the image loader gets the URI; a missing extra leaves it null.
        photoViewerUri = intent.getStringExtra("photoViewer")
        initView()
        initValue()
        initService()
    }


}
