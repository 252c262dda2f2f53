/*
 * Shows the signed-in user's subscription package in a pull-to-refresh list. onCreate inflates the
 * binding before initView, which shows the loader, creates the adapter and wires the click
 * listeners, so initService's callbacks find both ready. Each request result clears the refresh
 * spinner and the loader. It then fills the list, reveals actionLayout or shows an alert. EventBus
 * events open an event's detail screen.
 */
package com.melnevex.core.bnkcore.flow.subscriptions.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BookingEvent
import com.melnevex.core.bnkcore.event.OpenEventDetailEvent
import com.melnevex.core.bnkcore.flow.subscriptions.adapters.SubscriptionListAdapter
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheatersAndConcertsEventDetailActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.SubscriptionInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.res.SecondaryResIds
import app.ui.binding.ActivitySubscriptionListBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubscriptionListActivity : BaseActivity() {

    private var mSubscriptionListAdapter:SubscriptionListAdapter? = null
    private lateinit var binding: ActivitySubscriptionListBinding

    private fun hideLoading(){
        binding.loadingView?.hideLoadingAfterAnimationEnd()
    }

    private fun showLoading(){
        binding.loadingView?.showLoading(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ActivitySubscriptionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    override fun initService() {
        // With no profile, the request is sent with -1 as the user id.
        val id = UserManager.INSTANCE.profile?.id
        // Pull-to-refresh calls this again, so each refresh sends a new request and adds another
        // handle to compositeDisposable.
        compositeDisposable.add(ClientService.instance.realUserAPI.getSubscriptionPackage(id ?: -1L, object : IRequestListener<SubscriptionInfo>{
            override fun onError(errorInfo: ErrorInfo) {
                binding.refreshLayout?.isRefreshing = false
                hideLoading()
                // A 404 reveals actionLayout instead of an alert. Any other error shows an alert
                // whose button dismisses it and closes the screen.
                if (errorInfo.code == 404){
                    binding.actionLayout?.visible()
                }else{
                    dialogControl.showAlertDialog("Oops!",errorInfo.message,getString(SecondaryResIds.alertButtonText),null,3,{ dialog ->
                        dialog.dismissWithAnimation()
                        finish()
                    })
                }
            }

            override fun onComplete(result: SubscriptionInfo) {
                binding.refreshLayout?.isRefreshing = false
                hideLoading()
                binding.actionLayout?.gone()
                // The single SubscriptionInfo is wrapped in a one-element list because the adapter
                // method takes a list.
                mSubscriptionListAdapter?.setTheaterList(listOf(result))
            }
        }))
    }

    override fun initView() {
        // The loader shown here is hidden by either callback of initService.
        showLoading()
        mSubscriptionListAdapter = SubscriptionListAdapter()
        binding.listView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.listView?.adapter = mSubscriptionListAdapter
        binding.refreshLayout?.setOnRefreshListener {
            initService()
        }
        binding.emptyLayout?.setOnClickListener {
            finish()
        }
        binding.errorLayout?.setOnClickListener {
            val bundle = Bundle()
            // PROD maps to the production URL, UAT to the staging one, and any other mode to the
            // development one.
            val baseUrl = if (ServiceEnvironment.instance.mode == ServiceEnvironment.Mode.PROD){
                WebViewActivity.SUBSCRIPTION_URL_PROD
            }else if (ServiceEnvironment.instance.mode == ServiceEnvironment.Mode.UAT){
                WebViewActivity.SUBSCRIPTION_URL_STAG
            }else{
                WebViewActivity.SUBSCRIPTION_URL_DEV
            }
            bundle.putBoolean(WebViewActivity.KEY_IS_SUBSCRIPTION, true)
            bundle.putBoolean(WebViewActivity.KEY_IS_AUTO_THEATER_LIVE, true)
            // The current access token is appended as the w query parameter, giving baseUrl +
            // "/?w=" + token under the linkUrl key.
            bundle.putString("linkUrl",baseUrl+"/?w="+TokenManager.instance.accessToken)
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun initValue() {

    }

    /**
     * EventBus delivers this on the main thread, so starting the activity here runs on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openEventDetail(event: OpenEventDetailEvent){
        val bundle = Bundle()
        // eventId is only put when the event carries one. Otherwise the detail screen starts with
        // an empty bundle.
        event.mEventId?.let { bundle.putLong("eventId", it.toLong()) }
        val intent = Intent(this, TheatersAndConcertsEventDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelBooking(event: BookingEvent){
    }

}
