/*
 * A full-screen dialog that shows the terms and conditions page from BaseAPI in a WebView, with
 * accept, cancel and reload buttons. A non-cancelable progress dialog appears when each page
 * starts loading and is closed when it finishes. onPageFinished then shows either the WebView or
 * buttonContainer, depending on whether the main document failed to load. Accept and cancel play a
 * bounce animation, pass the choice to the parent fragment or activity, and dismiss; the third
 * button runs the load again. The back key steps back through the WebView history before falling
 * through to the dialog.
 */
package com.melnevex.core.bnkcore.login.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.SecondaryResIds
import app.ui.binding.WebButtonsBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.services.BaseAPI
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.BounceAnimationController

class RegistrationPolicyDialogFragment : DialogFragment() {

    /**
     * This is created in initView before the first load, because onPageStarted dereferences it
     * with !!.
     */
    private var loadingDialog: SweetAlertDialog? = null
    private lateinit var binding: WebButtonsBinding

    companion object {
        fun newInstance(): RegistrationPolicyDialogFragment {
            val fragment = RegistrationPolicyDialogFragment()
            return fragment
        }
    }

    interface OnDialogListener {
        fun onAcceptButtonClick()
        fun onCancelButtonClick()
    }

    /**
     * The same lookup as the other dialogs: the parent fragment first, then the activity; a failed
     * cast is recorded and gives null.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val parent = parentFragment
        return try {
            if (parent != null) parent as OnDialogListener else activity as OnDialogListener?
        } catch (ex: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = WebButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView has to run first, because it creates the loading dialog and then starts the
        // page load.
        initView()
        initValue()
        initService()
    }

    private fun initValue() {

    }

    private fun initView() {
        loadingDialog = SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
        loadingDialog!!.progressHelper.setBarColor(Color.parseColor("#A5DC86"))
        loadingDialog?.setTitleText(getString(SecondaryResIds.loadingTitle))
        // The user cannot cancel it; only onPageFinished closes it.
        loadingDialog?.setCancelable(false)
        onLoadWebView()

        binding.secondButton.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            // The listener call and dismiss are passed in the animation's action lambda, so they
            // run when the controller invokes that action, not directly on the click.
            bounceAnimationController.playAnimation(it, 0.7f, 0, 250) {
                run {
                    val listener = getOnDialogListener()
                    listener?.onCancelButtonClick()
                    dismiss()
                }
            }
        }

        // firstButton is the accept action, which mirrors the cancel handler above apart from the
        // listener method.
        binding.firstButton.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(
                it,
                0.7f,
                0,
                250,
                action = {
                    run {
                        val listener = getOnDialogListener()
                        listener?.onAcceptButtonClick()
                        dismiss()
                    }
                })
        }

        // Each retry calls onLoadWebView again. That installs a fresh WebViewClient with its own
        // isConnected set to true, so a failure from the previous attempt does not carry over.
        binding.thirdButton.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 0.7f, 0, 250, action = {
                onLoadWebView()
            })
        }
    }

    private fun initService() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun onLoadWebView() {
        // Cleared by onReceivedError; decides which layout is shown once the page finishes
        var isConnected = true
        // Pinch zoom is enabled, but the on-screen zoom buttons stay hidden.
        binding.webView?.settings?.builtInZoomControls = true
        binding.webView?.settings?.displayZoomControls = false
        binding.webView?.settings?.javaScriptEnabled = true
        binding.webView?.loadUrl(BaseAPI.getTermsAndConditions(requireContext()))
        binding.webView?.webViewClient = object : WebViewClient() {

            // Two overloads are kept: the WebResourceRequest one and the older String one, which
            // WebView uses on earlier API levels. Both reload the URL in this same WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                view?.loadUrl(url)
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url != null && view != null) {
                    view.loadUrl(url)
                    false
                } else
                    false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // This fires for every page the WebView starts, including followed links, and each
                // time it shows the loading dialog again.
                loadingDialog!!.show()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loadingDialog?.dismiss()
                // For example, a main-frame failure sets isConnected to false, so the WebView is
                // hidden and buttonContainer shown; a later successful retry reverses both.
                if (isConnected) {
                    hideLayoutLostConnection()
                    showLayoutWebView()
                } else {
                    view?.stopLoading()
                    hideLayoutWebView()
                    showLayoutLostConnection()
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only an error of the main document marks the whole load as failed until the next
                // onLoadWebView; a failed image or script leaves the page shown.
                if (request?.isForMainFrame == true) {
                    isConnected = false
                }
            }
        }
        // Back is consumed only on ACTION_DOWN when history exists. Otherwise false is returned,
        // so the key reaches the dialog's normal handling.
        binding.webView.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                        return@OnKeyListener true
                    }
                }
            }
            false
        })
    }

    /**
     * buttonContainer is the layout shown in place of the WebView when a load fails.
     */
    private fun showLayoutLostConnection() {
        binding.buttonContainer?.visibility = View.VISIBLE
    }

    private fun hideLayoutLostConnection() {
        binding.buttonContainer?.visibility = View.GONE
    }

    private fun showLayoutWebView() {
        binding.webView?.visibility = View.VISIBLE
    }

    private fun hideLayoutWebView() {
        binding.webView?.visibility = View.GONE
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

        // Both show overloads apply the same full-screen, no-title style.
        setStyle(STYLE_NO_TITLE, AppStyles.fullScreenDialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val show = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.fullScreenDialog)
        return show
    }
}
