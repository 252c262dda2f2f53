/*
 * Lists the signed-in user's devices from the server and handles requests to log one of them out.
 * onCreate inflates the binding, initView sets up the list and listeners, and initService fetches
 * the devices. A CallLogoutDeviceEvent received on the main thread sends a logout for its device
 * id, and on success the whole list is fetched again. Both requests use the profile id, or 0L when
 * there is no profile, and each subscription is added to compositeDisposable.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActivityDevicesManagingBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CallLogoutDeviceEvent
import com.melnevex.core.bnkcore.flow.profile.adapter.DeviceManagerAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.DeviceInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LogoutDeviceBody
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DevicesManagingActivity : BaseActivity() {
    /**
     * Created in initView; the request callbacks reach it through safe calls.
     */
    private var deviceManagerAdapter: DeviceManagerAdapter? = null
    private lateinit var binding: ActivityDevicesManagingBinding

    private fun showAlertBlockSuccess(message: String?) {
        dialogControl
            .setLoadingDialogSuccessAutoDismiss(message, 1000L, { dialog -> dialog.dismissWithAnimation() })
    }

    /**
     * The event supplies both the device id to log out and the button to re-enable once the
     * request finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftSelected(event: CallLogoutDeviceEvent) {
        val mEmailAppModel = LogoutDeviceBody()
        mEmailAppModel.deviceId = event.mDeviceId
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().logoutDevice(
                UserManager.getInstance().getProfile()?.id ?: 0L,
                mEmailAppModel,
                object : IRequestListener<ResponseBody> {
                    // Success reloads the full device list rather than removing the row locally.
                    override fun onComplete(result: ResponseBody) {
                        initService()
                        event.mButton?.isEnabled = true
                    }

                    // Failure shows the error message in a dialog; the button is re-enabled in
                    // both outcomes so the user can try again.
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl
                            .setLoadingDialogFailed(errorInfo.message, { dialog -> dialog.dismissWithAnimation() })
                        event.mButton?.isEnabled = true
                    }
                })
        )
    }

    //call Service
    override fun initService() {
        // Called from onCreate, after a successful logout and on pull-to-refresh.
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().getUserDevices(
                UserManager.getInstance().getProfile()?.id ?: 0L,
                object : IRequestListener<List<DeviceInfo>> {
                    override fun onComplete(result: List<DeviceInfo>) {
                        // Stops the refresh indicator whatever the result.
                        binding.refreshLayout?.isRefreshing = false
                        // A non-empty list replaces the adapter's items and shows header; an empty
                        // list hides header and shows heading without updating the adapter.
                        if (!result.isEmpty()) {
                            deviceManagerAdapter?.setItemList(result)
                            binding.header?.visibility = View.VISIBLE
                            binding.heading?.visibility = View.GONE
                        } else {
                            binding.header?.visibility = View.GONE
                            binding.heading?.visibility = View.VISIBLE
                        }
                    }

                    // Errors leave the adapter as it is and show the same header and heading state
                    // as an empty list.
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.refreshLayout?.isRefreshing = false

                        binding.header?.visibility = View.GONE
                        binding.heading?.visibility = View.VISIBLE
                    }
                })
        )
    }


    override fun initView() {
        deviceManagerAdapter = DeviceManagerAdapter()
        binding.list?.layoutManager = LinearLayoutManager(this)
        binding.list?.adapter = deviceManagerAdapter
        // Tapping emptyState bounces the view, then closes the activity when the animation ends.
        binding.emptyState?.setOnClickListener { view ->
            BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L) {
                finish()
            }
        }
        binding.refreshLayout?.setOnRefreshListener { initService() }

    }

    override fun initValue() {

    }

    /**
     * binding must be assigned before initView and initService run, because both read the lateinit
     * property.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDevicesManagingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

}
