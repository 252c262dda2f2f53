/*
 * Lets the user pick a backend mode (DEV, UAT or PROD) and an http or https scheme in a small
 * floating dialog, starting from the state stored in the ServiceEnvironment singleton. Confirming
 * reports the choice to the host activity when it implements OnEnvironmentClickListener; that
 * reference is captured in onAttach and cleared in onDetach. When the mode is unchanged the dialog
 * just closes. When the mode changes, stored ad flags and cached image folders are deleted, the
 * activity finishes and the process is relaunched through AlarmManager. onViewCreated calls
 * initServices last, after the empty initView and initValue.
 */
package com.melnevex.core.bnkcore.login.fragment

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.ads.BalloonAdsMoving
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.deleteFileFromDir
import app.ui.binding.PollOptionsBinding
import res.RRes

class ServiceEnvironmentDialog : BaseFloatingDialogFragment() {

    /**
     * Callback to the host activity; it stays null when the host does not implement the interface,
     * and then choices are not reported.
     */
    private var listener: OnEnvironmentClickListener? = null
    private lateinit var binding: PollOptionsBinding

    interface OnEnvironmentClickListener {
        fun onEnvironmentClick(mode: ServiceEnvironment.Mode, httpStat: String)
    }

    /**
     * Removes four ad-related preference keys and then the cached image folders, so the new
     * environment starts without ad data kept under the previous mode.
     */
    private fun clearAdsInfoInSharePref() {
        val pref = SharePrefUtil(activity?.applicationContext)
        pref.delete(UserManager.IS_SAVE_ADS)
        pref.delete(UserManager.IS_VERSION_CHANGE)
        pref.delete(UserManager.ADS_VERSION)
        pref.delete(BalloonAdsMoving.TEMP_BALLOON_ADS)
        deleteImageFromDir()
    }

    /**
     * getDir creates each private folder if it is missing and returns its path; the splash,
     * discover-banner and balloon paths are then each passed to deleteFileFromDir.
     */
    private fun deleteImageFromDir() {
        val path = ContextWrapper(context).getDir("splash-screen-file-name",
            Context.MODE_PRIVATE).path
        val chatCardPath = ContextWrapper(context).getDir("discover-banner-file-name",
            Context.MODE_PRIVATE).path
        val balloonPath = ContextWrapper(context).getDir("live-balloon-file-name",
            Context.MODE_PRIVATE).path

        deleteFileFromDir(path)
        deleteFileFromDir(chatCardPath)
        deleteFileFromDir(balloonPath)
    }

    /**
     * Restarts the app by getting the launcher intent, wrapping it in an immutable PendingIntent,
     * scheduling it 100 ms ahead on the RTC clock and then exiting the process so that the alarm
     * relaunches it. It returns quietly if the context, package manager or launch intent is
     * missing, and it swallows any exception.
     */
    fun doRestart(c: Context?) {
        try {
            if (c != null) {
                val packageManager = c.packageManager ?: return
                val mStartActivity =
                    packageManager.getLaunchIntentForPackage(c.packageName) ?: return
                // Fixed request code; FLAG_CANCEL_CURRENT replaces any earlier pending intent that
                // has the same code.
                val mPendingIntentId = 223344
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val mPendingIntent = PendingIntent.getActivity(c,
                    mPendingIntentId,
                    mStartActivity,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val mgr = c.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent)
                System.exit(0)
            }
        } catch (ex: Exception) {
        }
    }

    fun initServices() {
        // init header check box state
        val isHttpCheck = (ServiceEnvironment.getInstance().httpStat == "https://")
        // thirdOption stands for https and secondOption for http; any other stored scheme leaves
        // both unchecked.
        if (isHttpCheck) {
            binding.thirdOption.isChecked = true
        } else if (ServiceEnvironment.getInstance().httpStat == "http://") {
            binding.secondOption.isChecked = true
        }

        // init mode check box state
        when (ServiceEnvironment.getInstance().mode) {
            // Mode-to-option mapping: UAT uses fifthOption, DEV uses firstOption and PROD uses
            // fourthOption.
            ServiceEnvironment.Mode.UAT -> {
                binding.fifthOption.isChecked = true
            }
            ServiceEnvironment.Mode.DEV -> {
                binding.firstOption.isChecked = true
            }
            ServiceEnvironment.Mode.PROD -> {
                binding.fourthOption.isChecked = true
            }
        }

        binding.footerText.setOnClickListener {
            var httpHeader: String
            val currentMode = ServiceEnvironment.getInstance().mode
            // The first checked option wins, in the order UAT, DEV, PROD; when none is checked the
            // result falls back to PROD.
            val newMode = when {
                binding.fifthOption.isChecked -> ServiceEnvironment.Mode.UAT
                binding.firstOption.isChecked -> ServiceEnvironment.Mode.DEV
                binding.fourthOption.isChecked -> ServiceEnvironment.Mode.PROD
                else -> ServiceEnvironment.Mode.PROD
            }
            httpHeader = if (!binding.thirdOption.isChecked && binding.secondOption.isChecked) "http://" else "https://"

            // The listener hears the choice before any restart, even when the mode is unchanged,
            // so a scheme-only change is reported but does not restart the app.
            listener?.onEnvironmentClick(newMode, httpHeader)
            if (currentMode == newMode){
                dismiss()
            }else{
                // Mode changed: clear the ad state, finish the activity, then schedule the
                // relaunch and exit.
                clearAdsInfoInSharePref()
                activity?.finish()
                doRestart(context)
            }
        }
        // captionText acts as the close control.
        binding.captionText.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PollOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host context that implements the interface is kept.
        if (context is OnEnvironmentClickListener) {
            this.listener = context
        }
    }

    override fun onDetach() {
        // Dropping the reference stops calls into a detached activity.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initServices()
    }

    fun initView() {
    }

    fun initValue() {
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            if (null != dialog.window) {
                // Window settings run in onStart because the dialog window exists by then;
                // setCancelable(true) lets the back press close the dialog.
                dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(),
                    RRes.dialogBackground))
                dialog.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT)
                dialog.setCancelable(true)
                // This second setLayout decides the final size: the width comes from
                // NumberUtils.toPixcel for 300f, and the height wraps the content.
                dialog.window!!.setLayout((NumberUtils.toPixcel(requireContext(),
                    300f)),
                    WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    companion object {
        fun newInstance(): ServiceEnvironmentDialog {
            return ServiceEnvironmentDialog()
        }
    }
}
