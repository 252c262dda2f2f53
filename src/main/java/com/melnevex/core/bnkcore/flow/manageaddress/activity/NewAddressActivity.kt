/*
 * Collects a new user address, checks the typed fields and sends them to the server through the
 * real user API's addAddress call. onCreate reads the caller's "addressAmount" extra before
 * initView, because that count decides whether the form container is shown and whether the new
 * address is forced to be the default. The area IDs and the area text arrive separately through a
 * SelectAddressFinished event. The submit button runs the field checks and then calls
 * submitAddress. Leaving through the logo or back goes through ConfirmBackEditAddressDialog, and
 * only its discard callback finishes the screen.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import androidx.fragment.app.Fragment

import app.res.SecondaryResIds
import app.ui.binding.ActivityNewAddressBinding

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.FinishManageAddressEvent
import com.melnevex.core.bnkcore.event.SelectAddressFinished
import com.melnevex.core.bnkcore.flow.deleteaccount.adapter.DeleteAccountDescAdapter
import com.melnevex.core.bnkcore.flow.manageaddress.fragment.ConfirmBackEditAddressDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.address.AddUserAddressInfo
import com.melnevex.core.bnkcore.models.address.UserAddressInfo
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.extensions.gone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewAddressActivity : BaseActivity(),ConfirmBackEditAddressDialog.OnDialogListener {
    /**
     * Called by ConfirmBackEditAddressDialog when the user confirms discarding. It is the only
     * exit path for the back button, since onBackPressed never calls super.
     */
    override fun onDiscardAddressConfirm() {
        finish()
    }

    override fun initService() {

    }

    private lateinit var binding: ActivityNewAddressBinding
    private var mDeleteAccountDescAdapter: DeleteAccountDescAdapter? = null
    private var mIsDefault: Boolean? = false
    /**
     * Number of addresses the user already has, taken from the "addressAmount" intent extra. Zero
     * hides the form container and makes the new address the default.
     */
    private var mCurrentAddressAmount: Int? = 0
    private var mIdShouldChange: Boolean? = mIsDefault
    private var userId = -1L
    private var isWebViewOpen = false
    private var isSubscribeTheaterLive = false
    private var isSubscribe = false
    private var notiPreference: NotificationPreferences? = null
    private var mTextwatcher: TextWatcher? = null
    private var mCurrentId: String? = ""
    /**
     * The four area values stay null until a SelectAddressFinished event delivers them.
     * submitAddress sends whatever is held at that moment.
     */
    private var mSubDistrictId: Long? = null
    private var mDistrictId: Long? = null
    private var mProvinceId: Long? = null
    private var mPostalCode: Long? = null
    private var mAddress : String? = null

    /**
     * Runs on the main thread when the event bus delivers a selection. It shows the chosen area
     * text in headerText, which the submit checks read, and keeps the IDs for the request body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectAddressFinish(event: SelectAddressFinished) {
        binding?.headerText?.text = event.addressText
        mAddress = event.addressText
        mSubDistrictId = event.subDistrictId
        mDistrictId = event.districtId
        mProvinceId = event.provinceId
        mPostalCode = event.postalCode
    }

    private fun showAlertIncomplete(error: String) {
        // Type 1 alert whose button only dismisses it, so the user stays on the form to correct
        // the field.
        dialogControl?.showAlertDialog("Oops!", error, "OK", null, 1) { sweetAlertDialog ->
            sweetAlertDialog.dismissWithAnimation()
        }
    }

    private fun showLoadingDialog() {
        dialogControl?.showLoadingDialog(null)
    }

    private fun hideLoadingDialog() {
        dialogControl?.dismissDialog()
    }

    /**
     * Copies the input fields and the stored area IDs into an AddUserAddressInfo. The request is
     * added to compositeDisposable.
     */
    private fun submitAddress() {
        showLoadingDialog()
        var body = AddUserAddressInfo()
        body.id = UserManager.INSTANCE.profile?.id
        body.firstName = binding?.nameInput?.text.toString()
        body.lastName = binding?.emailInput?.text.toString()
        body.phone = binding?.phoneInput?.text.toString()
        body.address = binding?.addressInput?.text.toString()
        body.subDistrictId = mSubDistrictId
        body.districtId = mDistrictId
        body.provinceId = mProvinceId
        body.postalCode = mPostalCode

        // With existing addresses, the switch decides the default flag. With none, for example
        // addressAmount 0, the flag is always true and the switch state is ignored.
        if(mCurrentAddressAmount != 0){
            body.isDefault = binding?.enableSwitch?.isChecked
        } else {
            body.isDefault = true
        }

        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().addAddress(body, object :
                IRequestListener<UserAddressInfo> {
                override fun onCachingBody(body: UserAddressInfo) {
                    super.onCachingBody(body)
                }

                // On failure the loading dialog is closed and a type 3 alert shows the server
                // message. Dismissing that alert also finishes this activity, so the entered data
                // is not kept.
                override fun onError(error: ErrorInfo) {
                    hideLoadingDialog()
                    dialogControl.showAlertDialog(
                        "Oops!",
                        error.message,
                        getString(SecondaryResIds.alertConfirmText),
                        null,
                        3,
                        { sweetAlertDialog ->
                            sweetAlertDialog.dismissWithAnimation()
                            this@NewAddressActivity.finish()
                        }
                    )
                }

                override fun onTokenExpired(message: String) {
                    super.onTokenExpired(message)

                }

                // Posts FinishManageAddressEvent so other subscribers can react to the saved
                // address, then closes this screen.
                override fun onComplete(body: UserAddressInfo) {
                    hideLoadingDialog()
                    EventBus.getDefault().post(FinishManageAddressEvent())
                    finish()
                }

            })
        )
    }

    override fun initValue() {
        val profile = UserManager.getInstance().profile
        // Falls back to 0 when there is no profile, which replaces the initial -1.
        userId = profile?.id ?: 0
    }

    override fun initView() {
        // Before showing the dialog, looks it up by its class-name tag. An existing instance is
        // reused and given the new instance's arguments instead of adding a second copy.
        binding?.logoImage?.setOnClickListener {
            val dialog = ConfirmBackEditAddressDialog.newInstance()
            val instance: Fragment? = this.supportFragmentManager.findFragmentByTag(ConfirmBackEditAddressDialog::class.java.name)
            var fragment: androidx.fragment.app.DialogFragment = dialog
            if (instance != null) {
                instance.arguments = dialog.arguments
                fragment = instance as ConfirmBackEditAddressDialog
            }
            val fragmentLauncher =
                FragmentLauncher(fragment)
            showDialog(fragmentLauncher.fragment)
        }


        // Depends on mCurrentAddressAmount, which onCreate sets from the intent before calling
        // this method.
        if(mCurrentAddressAmount != 0){
            binding?.formContainer?.visible()
        } else {
            binding?.formContainer?.gone()
        }

        // Opens AddressDetailActivity and passes the currently held area text under "address". The
        // text is null before the first selection.
        binding?.headerText?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("address",mAddress )

            val intent = Intent(this, AddressDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // The checks run in order and stop at the first failure, so only one alert appears per
        // tap.
        binding?.submitButton?.setOnClickListener {

            if (TextUtils.isEmpty(binding?.nameInput?.text.toString())) {
                showAlertIncomplete("First name is required.")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(binding?.emailInput?.text.toString())) {
                showAlertIncomplete("Last name is required.")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(binding?.phoneInput?.text.toString())) {
                showAlertIncomplete("Mobile Phone is required.")
                return@setOnClickListener
            }

            // The number must start with "0" and be at least 10 characters long. For example,
            // "0812345678" passes both checks. "812345678" fails here, and "081234567" fails the
            // length check below.
            if(!binding?.phoneInput?.text.toString().startsWith("0")){
                showAlertIncomplete("Invalid Mobile Phone Number.")
                return@setOnClickListener
            }

            if(binding?.phoneInput?.text.toString().length < 10){
                showAlertIncomplete("Invalid Mobile Phone Number.")
                return@setOnClickListener
            }

            // An empty headerText means no area has been chosen yet through the selection event.
            if (TextUtils.isEmpty(binding?.headerText?.text.toString())) {
                showAlertIncomplete("Province, District, Sub District, Postal Code are required.")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(binding?.addressInput?.text.toString())) {
                showAlertIncomplete("House/Building No. or Street Name is required.")
                return@setOnClickListener
            }
            submitAddress()
        }
    }

    /**
     * Replaces the default back behaviour with the discard confirmation. The screen closes only
     * through onDiscardAddressConfirm.
     */
    override fun onBackPressed() {
        val dialog = ConfirmBackEditAddressDialog.newInstance()
        val instance: Fragment? = this.supportFragmentManager.findFragmentByTag(ConfirmBackEditAddressDialog::class.java.name)
        var fragment: androidx.fragment.app.DialogFragment = dialog
        if (instance != null) {
            instance.arguments = dialog.arguments
            fragment = instance as ConfirmBackEditAddressDialog
        }
        val fragmentLauncher =
            FragmentLauncher(fragment)
        showDialog(fragmentLauncher.fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content view before initView attaches
        // listeners to its views.
        binding = ActivityNewAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        notiPreference = NotificationPreferences(this)
        // Defaults to 0 when the extra is missing, which hides the form container and forces the
        // default flag.
        mCurrentAddressAmount = this.intent.getIntExtra("addressAmount",0)
        initValue()
        initView()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
