/*
 * A full-screen dialog fragment, built on BNKFragment, shown after registration; it cannot be
 * dismissed by the back key or by an outside touch. It closes only when its header is tapped. A
 * tap first notifies an OnDialogListener (the parent fragment if there is one, otherwise the
 * activity), then invokes the callback handed to show with true, and then dismisses. The inflated
 * view is cached in mRootView, so the binding from the first inflation is reused whenever
 * onCreateView runs again.
 */
package com.melnevex.core.bnkcore.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.res.AppStyles
import app.ui.binding.ToolbarLayoutBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

class RegisterSuccessfulFragment : BNKFragment() {

    /**
     * Starts as a no-op and is replaced by show, so a caller that shows the fragment some other
     * way gets no callback.
     */
    var mCallback: (Boolean) -> Unit = { }
    var mRootView: View? = null
    private lateinit var binding: ToolbarLayoutBinding

    companion object {
        fun newInstance(): RegisterSuccessfulFragment {
            val args = Bundle()
            val fragment = RegisterSuccessfulFragment()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnDialogListener {
        fun onPreviouslButtonClick()
    }

    /**
     * If a parent fragment exists but does not implement the interface, the cast throws, the
     * exception is recorded in Crashlytics and null is returned; the activity is not tried in that
     * case.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so it takes effect for this
        // instance.
        setStyle(STYLE_NO_FRAME, AppStyles.fullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null) {
            this.binding = ToolbarLayoutBinding.inflate(inflater, container, false)
            this.mRootView = this.binding.rootView
        }
        return mRootView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Both flags are off, so the header click listener below is the only way this code closes
        // the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    fun show(manager: FragmentManager, callback: (Boolean) -> Unit) {
        super.show(manager, "RegisterSuccessfulFragment")
        this.mCallback = callback
    }

    override fun initService() {

    }

    override fun initValue() {

    }

    override fun initView() {
        // Order matters: the listener and callback run before dismiss, while the fragment is still
        // attached.
        binding.headerLayout.setOnClickListener {
            val listener = this.getOnDialogListener()
            listener?.onPreviouslButtonClick()
            this.mCallback(true)
            dismiss()
        }
    }
}
