/*
 * Lists the signed-in user's saved addresses. onCreate inflates the layout, builds the adapter,
 * then runs initValue, initView and initService in that order. initService fetches the addresses
 * behind a loading dialog and shows either the list or an empty layout. Two main-thread EventBus
 * handlers respond to other screens: EditAddressEvent opens the editor, and
 * FinishManageAddressEvent reloads the list. Destroying the activity posts
 * BackFromManageAddressEvent.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.ActivityManageAddressBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BackFromManageAddressEvent
import com.melnevex.core.bnkcore.event.EditAddressEvent
import com.melnevex.core.bnkcore.event.FinishManageAddressEvent
import com.melnevex.core.bnkcore.flow.manageaddress.adapter.ManageAddressListAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.address.UserAddressInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManageAddressActivity : BaseActivity() {

    private lateinit var binding: ActivityManageAddressBinding
    /**
     * Built in onCreate before initView runs, so the RecyclerView receives a non-null adapter.
     */
    private var mAddressListAdapter: ManageAddressListAdapter? = null
    /**
     * Holds -1 only until initValue runs, which sets it to the profile id or to 0 when there is no
     * profile.
     */
    private var userId: Long = -1
    /**
     * Holds the last successful load, kept so the add button can report how many addresses exist.
     */
    private var mUserAddressInfo: List<UserAddressInfo>? = null

    private fun hideLoadingDialog()
    {
        dialogControl.dismissDialog()
    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }

    /**
     * Passes the tapped address to EditAddressActivity as a Parcelable under the key "address".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editAddress(bundle: EditAddressEvent) {
        val userBundle = Bundle()
        userBundle.putParcelable("address", bundle.address)
        val intent = Intent(this, EditAddressActivity::class.java)
        intent.putExtras(userBundle)
        startActivity(intent)
    }

    override fun initService() {
        showLoadingDialog()

        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().getUserAddress(object :
                IRequestListener<List<UserAddressInfo>> {
                // The dialog is dismissed first on both the success and error paths, so it never
                // stays open after the request ends.
                override fun onComplete(result: List<UserAddressInfo>) {
                    hideLoadingDialog()

                    mUserAddressInfo = result
                    // With zero addresses, rightLayout replaces the list and the adapter is left
                    // untouched.
                    if (result.isEmpty())
                    {
                        binding.rightLayout?.visible()
                        binding.listView?.gone()
                    }
                    else
                    {
                        binding.rightLayout?.gone()
                        binding.listView?.visible()

                        mAddressListAdapter?.setItemList(result)
                    }
                }

                // Confirming the alert closes the dialog and finishes the activity, so a failed
                // load leaves this screen.
                override fun onError(errorInfo: ErrorInfo) {
                    hideLoadingDialog()

                    dialogControl.showAlertDialog(
                        "Oops!",
                        errorInfo.message,
                        getString(SecondaryResIds.dialogConfirmText),
                        null,
                        3,
                        {
                            it.dismissWithAnimation()
                            finish()
                        }
                    )
                }
            })
        )
    }

    override fun initValue() {
        // A missing profile gives 0 instead of null.
        userId = UserManager.getInstance().profile?.id ?: 0
    }

    override fun initView() {
        binding.imageView?.setOnClickListener { finish() }

        binding.actionButton?.setOnClickListener {
            val bundle = Bundle().apply {
                // For example, three loaded addresses send addressAmount 3. Before the first load
                // succeeds, or after an error, 0 is sent.
                putInt("addressAmount", mUserAddressInfo?.size ?: 0)
            }
            Intent(this@ManageAddressActivity, NewAddressActivity::class.java).apply {
                putExtras(bundle)
            }.also {
                startActivity(it)
            }
        }

        binding.listView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.listView?.adapter = mAddressListAdapter
    }

    /**
     * Calls initService again after an add or edit finishes, so the list and empty state are
     * rebuilt with the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun manageAddressSuccess(manageAddressEvent: FinishManageAddressEvent) {
        initService()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityManageAddressBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        setTransparentTextBlackStatusBar(true)
        // Must come before initView, which assigns this adapter to the list.
        mAddressListAdapter = ManageAddressListAdapter()

        initValue()
        initView()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, including the finish triggered by the error alert.
        EventBus.getDefault().post(BackFromManageAddressEvent())
    }
}
