/*
 * Shows a saved splash image in a dialog fragment. Once the view exists, it looks for "1.jpg" in
 * an app-private directory and, if the file is there, loads it into the layout's image view. A
 * root view can be stored and read back through the getter and setter.
 */
package com.melnevex.core.bnkcore.flow.discover.fragments

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FragmentAdsBinding
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import java.io.File

class AdsFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): AdsFragment {
            return AdsFragment()
        }
    }

    private lateinit var binding: FragmentAdsBinding
    private var mRootView: View? = null
    private var mCurrentPage: Int? = 0

    private fun initView() {
        showAds()
    }

    private fun showAds() {
        // getDir returns the named private directory and creates it if it is missing. When the
        // file is absent, the image view keeps whatever the layout gives it.
        val check = ContextWrapper(this.context).getDir(
            "splash-screen-file-name",
            Context.MODE_PRIVATE
        )
        val adsFile = File(check, "1.jpg")
        if (adsFile.exists()) {
            val myBitmap = binding.imageView
            myBitmap?.setImageURI(Uri.fromFile(adsFile))
        }
    }

    fun getMRootView(): View? {
        return mRootView
    }

    override fun refresh() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAdsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run after onCreateView, because showAds reads binding, which is only
        // assigned there.
        this.initView()
    }

    fun setMRootView(mRootView: View?) {
        this.mRootView = mRootView
    }
}
