package com.melnevex.core.bnkcore.flow.profile.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.login.LoginManager
import com.facebook.login.i_2
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.AuthorizeServiceController
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.FacebookLoginService
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateBalance
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingGroupListActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.ImageUtilsCallback
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.dialogs.ConnectFacebookConfirmDialog
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import cn.pedant.SweetAlert.SweetAlertDialog as Iam48SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.toShortFormatForCookies
import app.ui.binding.DetailBinding4
import org.greenrobot.eventbus.EventBus
import org.jetbrains.annotations.NotNull
import res.R

class NewMyProfileFragment : BNKFragment(), View.OnClickListener,
    ImageUtilsCallback<SimpleDraweeView?>, ConfirmDialogFragment.OnDialogListener {

    private var mAuthorizeServiceController: AuthorizeServiceController? = null
    private var isConnectedFacebook: Boolean = false
    private var isExpanded: Boolean = false
    private var isCollapsed: Boolean = false
    private var balance: Long = 0
    private var mBalance: Long? = 0L
    var userId: Long = -1

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    companion object {
        @NotNull
        fun newInstance(): NewMyProfileFragment {
            return NewMyProfileFragment()
        }
    }

    private lateinit var binding: DetailBinding4

    private fun hideSubscriptionLayout() {
        binding.subscriptionLayout?.gone()
    }

    private fun initView_onConnectButtonClick(v: View) {

        // When not connected this runs the connect flow; when connected it asks for confirmation
        // before disconnecting.
        if (!isConnectedFacebook) {
            onCheckRequestParameter { isOK: Boolean, scope: String ->
                if (isOK) {
                    initialFacebookLogin(scope) { facebookLoginInfo, jsonResponse ->
                        facebookLoginInfo?.let { fbInfo ->

                            onPostConnectFacebook(fbInfo) {
                                // The button and flag switch only after onPostConnectFacebook
                                // calls back, not when the Facebook login itself succeeds.
                                setButtonDisconnect()
                                isConnectedFacebook = true
                            }
                        }
                    }
                }
            }
        } else {
            baseActivity()?.dialogControl?.showAlertDialog(
                title = "Disconnect",
                content = "Are you sure you want to\ndisconnect from Facebook?",
                okText = "OK",
                cancelText = "Cancel",
                0,
                onOk = {
                    it.dismiss()
                    onDisconnectedFacebook()

                },
                onCancel = { it.dismiss() })
        }
    }


    private fun onShoppingClick(v: View) {
        startActivity(Intent(context, ShoppingGroupListActivity::class.java))
    }

    private fun onConnectFacebookClick(v: View) {

        if (!isConnectedFacebook) {
            activity?.let {
                ConnectFacebookConfirmDialog(it).show() { isOK ->

                    onCheckRequestParameter { isOK: Boolean, scope: String ->
                        if (isOK) {

                            initialFacebookLogin(scope) { facebookLoginInfo, jsonResponse ->
                                facebookLoginInfo?.let { fbInfo ->

                                    onPostConnectFacebook(fbInfo) { }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onFeatureEnabledChanged(isEnabled: Boolean?) {
        // A null value counts as disabled and hides the layout.
        if (isEnabled == true) {
            binding.featureLayout?.visible()
        } else {
            binding.featureLayout?.gone()
        }
    }

    // Hides these menu layouts while the given version equals the running app version.
    private fun onHiddenVersionChanged(versionName: String?) {
        // A null version never matches the running version, so the layouts stay visible.
        if (versionName == AppInfoUtils.getInstance().VERSION_NAME) {
            binding.firstVersionGatedLayout?.gone()
            binding.secondVersionGatedLayout?.gone()
            binding.thirdVersionGatedLayout?.gone()
            binding.fourthVersionGatedLayout?.gone()
            binding.fifthVersionGatedLayout?.gone()
        } else {
            binding.firstVersionGatedLayout?.visible()
            binding.secondVersionGatedLayout?.visible()
            binding.thirdVersionGatedLayout?.visible()
            binding.fourthVersionGatedLayout?.visible()
            binding.fifthVersionGatedLayout?.visible()
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout != null) {
            // Expanded only when the app bar sits exactly at offset 0; any partial scroll clears
            // it.
            isExpanded = verticalOffset == 0
            // Collapsed only when the offset has travelled the whole scroll range, e.g. offset
            // -300 with a totalScrollRange of 300.
            isCollapsed = Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0

            // The background fades in with the scroll: an offset of -150 over a range of 300 gives
            // an alpha of 0.5, and full collapse gives 1.
            binding.toolbarBackground?.alpha =
                Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)

            // Brand apps keep the expanded icon colour in every scroll position and leave the
            // title colour unchanged.
            if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                binding.toolbarIcon.setColorFilter(getColor(R.color.toolbar_icon_expanded))
            } else {
                binding.toolbarIcon.setColorFilter(
                    getColor(if (isCollapsed) R.color.toolbar_icon_collapsed else R.color.toolbar_icon_expanded)
                )
                binding.toolbarTitle.setTextColor(
                    getColor(if (isCollapsed) R.color.toolbar_title_collapsed else R.color.toolbar_title_expanded)
                )
            }
        }
    }

    private fun initialAuthorizeServiceController() {
        val activity = requireActivity()
        val serviceController = FacebookLoginService()
        mAuthorizeServiceController = AuthorizeServiceController(
            activity = activity, authorizedService = serviceController
        )
    }

    private fun initialFacebookLogin(scope: String, callback: (i_2?, String?) -> Unit) {

        if (LoginManager.getInstance() != null) {
            // Ends any current Facebook session first, so this login starts without a session from
            // an earlier connect.
            LoginManager.getInstance().logOut()
        }

        // Results reach this callback through callbackManager, which is created once per fragment
        // instance.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<i_2> {
            override fun onSuccess(result: i_2) {
                // The callback contract: success passes the result and no message, cancel passes
                // two nulls, and error passes null with the error message.
                callback(result, null)
            }

            override fun onCancel() {
                callback(null, null)
            }

            override fun onError(error: FacebookException) {
                callback(null, error.message)
            }

        })
        // The scope arrives comma-separated, so "email,public_profile" becomes two permissions.
        LoginManager.getInstance().logInWithReadPermissions(activity, scope.split(","))
    }


    private fun loadBalance() {

        // Brand apps never load a balance here; the request is also skipped when no user is
        // authorized.
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            if (UserManager.getInstance().isAuthorized()) {

                val loadUserBalance = ClientService.getInstance().userBalanceAPI
                    .getUserBalance(
                        AppInfoUtils.getInstance().APP_CODE,
                        userId.toInt(),
                        object : IRequestListener<CoreBalance> {
                            override fun onCachingBody(responseBody: CoreBalance?) {
                                super.onCachingBody(responseBody)
                            }

                            override fun onComplete(result: CoreBalance) {

                                hideLoading()

                                // A missing spendable balance is stored as 0 here, while the
                                // fields below keep their previous values.
                                UserManager.INSTANCE.balanceCookies =
                                    result.data.spendableBalance ?: 0

                                result.data.spendableBalance?.toLong()?.let { _balance ->

                                    balance = _balance

                                    if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                                        binding.titleText?.text = _balance.toShortFormatForCookies()

                                        // Plural label only above 1, so both 0 and 1 use the
                                        // singular "cookie".
                                        if (_balance > 1) {
                                            binding.subtitleText?.text = getString(R.string.cookies)
                                        } else {
                                            binding.subtitleText?.text = getString(R.string.cookie)
                                        }
                                    } else {
                                        binding.balanceText?.text =
                                            _balance.toShortFormatForCookies()

                                        if (_balance > 1) {
                                            binding.balanceUnitText?.text = getString(R.string.cookies)
                                        } else {
                                            binding.balanceUnitText?.text = getString(R.string.cookie)
                                        }
                                    }
                                }

                                // mBalance can become null here; the posted event then carries 0.
                                mBalance = result.data.spendableBalance
                                EventBus.getDefault()
                                    .post(UpdateBalance(mBalance ?: 0))


                                // The property is written from the stored value, so a missing
                                // balance is reported as "0".
                                FirebaseAnalytics.getInstance(requireContext())
                                    .setUserProperty("my_cookies", UserManager.INSTANCE.balanceCookies.toString())


                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                hideLoading()
                                // A 500 shows a fixed message instead of the server's text. Both
                                // branches dismiss on OK.
                                if (errorInfo.code == 500) {
                                    dialogControl.showAlertDialog(
                                        "Oops!",
                                        "Cannot process your request. Please try again.",
                                        getString(R.string.title_ok),
                                        null,
                                        3,
                                        onOk = {
                                            it.dismissWithAnimation()
                                            dismiss()
                                        })
                                } else {
                                    dialogControl.showAlertDialog(
                                        "Oops!",
                                        errorInfo.message,
                                        getString(R.string.title_ok),
                                        null,
                                        3,
                                        onOk = {
                                            it.dismissWithAnimation()
                                            dismiss()
                                        })
                                }

                            }

                            override fun onTokenExpired(jsonResponse: String) {
                                super.onTokenExpired(jsonResponse)
                            }
                        })
                // Kept in disposables together with the fragment's other requests.
                disposables.add(loadUserBalance)
            }
        }
    }

}
