/*
 * Lets the user edit or delete one saved address, which arrives through the "address" intent
 * extra. onCreate inflates the form and reads that address. initView then fills the inputs and
 * copies the address's label and location ids into the m* fields, and SelectAddressFinished events
 * later overwrite those fields and the label. Saving runs the validations in order and calls
 * editAddress only when all pass; deleting goes through ConfirmDeleteAddressDialog and
 * deleteAddress. A successful request posts FinishManageAddressEvent and finishes the activity, an
 * error shows an alert whose confirm button also finishes it, and leaving asks first through
 * ConfirmBackEditAddressDialog.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.res.SecondaryResIds
import app.ui.binding.SettingsFormBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.FinishManageAddressEvent
import com.melnevex.core.bnkcore.event.SelectAddressFinished
import com.melnevex.core.bnkcore.flow.deleteaccount.adapter.DeleteAccountDescAdapter
import com.melnevex.core.bnkcore.flow.manageaddress.fragment.ConfirmBackEditAddressDialog
import com.melnevex.core.bnkcore.flow.manageaddress.fragment.ConfirmDeleteAddressDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.address.AddUserAddressInfo
import com.melnevex.core.bnkcore.models.address.UserAddressInfo
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements both dialog listener interfaces so that their confirm callbacks,
 * onDeleteAddressConfirm and onDiscardAddressConfirm, land in this activity.
 */
class EditAddressActivity : BaseActivity(), ConfirmDeleteAddressDialog.OnDialogListener, ConfirmBackEditAddressDialog.OnDialogListener {

    /**
     * Address being edited, read from the intent in onCreate; its id, or -1 when it is null, picks
     * the record that editAddress and deleteAddress act on.
     */
    private var mAddress: UserAddressInfo? = null

    private var userId: Long = -1
    private var isSubscribeTheaterLive: Boolean = false
    private var isSubscribe: Boolean = false
    private var isWebViewOpen: Boolean = false
    private var notiPreference: NotificationPreferences? = null

    private var mDeleteAccountDescAdapter: DeleteAccountDescAdapter? = null

    private var mIsDefault: Boolean? = false

    /**
     * Location label and ids that submitAddress sends; initView seeds them from mAddress and
     * selectAddressFinish replaces them, so a save uses the latest selection.
     */
    private var mAddressText: String? = null
    private var mSubDistrictId: Long? = null
    private var mDistrictId: Long? = null
    private var mProvinceId: Long? = null
    private var mPostalCode: Long? = null

    private lateinit var binding: SettingsFormBinding

    /**
     * Sends a delete request for mAddress's id, or -1, and adds the returned disposable to
     * compositeDisposable.
     */
    private fun deleteAddress(addressId: Long) {
        compositeDisposable.add(
            ClientService.Companion.getInstance().getRealUserAPI().deleteAddress(
                mAddress?.id ?: -1,
                object : IRequestListener<ResponseBody> {
                    override fun onComplete(result: ResponseBody) {
                        hideLoadingDialog()

                        // Posts FinishManageAddressEvent on the default EventBus before closing
                        // this screen.
                        EventBus.getDefault().post(FinishManageAddressEvent())

                        finish()
                    }

                    // Dismisses the loading dialog and shows the server message; confirming the
                    // alert dismisses it and also finishes the activity.
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(SecondaryResIds.alertConfirmText),
                            null,
                            3,
                            { dialog ->
                                run {
                                    dialog.dismissWithAnimation()
                                    finish()
                                }
                            })
                    }
                })
        )
    }

    override fun initService() {
    }

    private fun hideLoadingDialog() {
        dialogControl.dismissDialog()
    }

    /**
     * Validation alert whose handler only dismisses it, leaving the form open for correction.
     */
    private fun showAlertIncomplete(error: String) {
        dialogControl.showAlertDialog(
            "Oops!",
            error,
            "OK",
            null,
            1,
            cancelListener = { dialog -> dialog.dismissWithAnimation() })
    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }

    /**
     * Builds an AddUserAddressInfo from the current inputs and the stored location ids and sends
     * it to editAddress; the loading dialog shown first is dismissed in both callbacks.
     */
    private fun submitAddress() {
        showLoadingDialog()
        val submitAddress = AddUserAddressInfo()
        // The payload id is the logged-in profile's id, while the first editAddress argument names
        // the address being edited.
        submitAddress.id = UserManager.INSTANCE.profile?.id;
        submitAddress.firstName =  binding.nameInput?.text.toString()
        // lastName is read from emailInput, the same field initView fills with mAddress.lastName.
        submitAddress.lastName =  binding.emailInput?.text.toString()
        submitAddress.phone =  binding.phoneInput?.text.toString()
        submitAddress.address =  binding.addressInput?.text.toString()
        submitAddress.subDistrictId = mSubDistrictId
        submitAddress.districtId = mDistrictId
        submitAddress.provinceId = mProvinceId
        submitAddress.postalCode = mPostalCode
        // isDefault follows the switch, which initView keeps checked for an address that is
        // already default.
        submitAddress.isDefault = binding.enableSwitch?.isChecked

        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().editAddress(mAddress?.id ?: -1,submitAddress,
                object : IRequestListener<UserAddressInfo> {
                    override fun onComplete(result: UserAddressInfo) {
                        hideLoadingDialog()

                        EventBus.getDefault().post(FinishManageAddressEvent())

                        finish()
                    }

                    // Same failure handling as deleteAddress: the alert shows the message and
                    // finishing follows confirmation.
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(SecondaryResIds.alertConfirmText),
                            null,
                            3,
                            { dialog ->
                                run {
                                    dialog.dismissWithAnimation()
                                    finish()
                                }
                            })
                    }
                })
        )
    }

    override fun initValue() {
        // userId falls back to 0 when no profile is loaded.
        userId = UserManager.getInstance().profile?.id ?: 0L
    }

    override fun initView() {
        binding.contentLayout?.visible()

        // The back icon shows the same confirmation as onBackPressed.
        binding.iconImage?.setOnClickListener {
            // A fresh dialog is built, but if the fragment manager already holds one tagged with
            // this dialog's class name, that instance is reused and given the fresh arguments.
            var dialog = ConfirmBackEditAddressDialog.newInstance()
            val fragment = supportFragmentManager.findFragmentByTag(ConfirmBackEditAddressDialog::class.java.name)
            if (fragment != null) {
                fragment.arguments = dialog.arguments
                dialog = fragment as ConfirmBackEditAddressDialog
            }
            this.showDialog(FragmentLauncher(dialog).fragment)
        }

        // Label order is province, district, sub-district, then postal code: parts A, B, C and
        // "10110" give "A, B, C 10110", and a null part appears as the text "null".
        var addressText:String =
                "${mAddress?.provinceNameEn}, ${mAddress?.districtNameEn}, ${mAddress?.subDistrictNameEn} ${mAddress?.postalCode}"

        mAddressText = addressText
        mSubDistrictId = mAddress?.subDistrictId
        mDistrictId = mAddress?.districtId
        mProvinceId = mAddress?.provinceId
        // Parses the postal code string to Long; a null or non-numeric value leaves mPostalCode
        // null.
        mPostalCode = mAddress?.postalCode?.toLongOrNull()

        binding.nameInput?.setText(mAddress?.firstName)
        binding.emailInput?.setText(mAddress?.lastName)
        binding.phoneInput?.setText(mAddress?.phone)
        binding.titleText?.text = "${mAddress?.provinceNameEn}, ${mAddress?.districtNameEn}, ${mAddress?.subDistrictNameEn} ${mAddress?.postalCode}"
        binding.addressInput?.setText(mAddress?.address)
        // The switch starts checked only when isDefault is true; null counts as not default.
        binding.enableSwitch?.isChecked = mAddress?.isDefault ?: false

        // A default address gets a dimmed first row, a switch that can't be turned off, and a
        // delete tap that only explains the refusal.
        if(mAddress?.isDefault == true) {
            binding.firstRowLayout?.setAlpha(0.4F)
            binding.enableSwitch?.setOnClickListener {
                dialogControl.showAlertDialog(
                    "Oops!",
                    "The default address cannot be unselected. You can set another address as default address instead.",
                    getString(SecondaryResIds.alertConfirmText),
                    null,
                    3,
                    { dialog ->
                        run {
                            dialog.dismissWithAnimation()
                        }
                    })

                // Sets the switch back to checked after the tap has toggled it, so it stays on.
                binding.enableSwitch?.isChecked = true
            }
            // subtitleText serves as the delete control in both branches.
            binding.subtitleText?.setOnClickListener {
                var bounceAnimationController = BounceAnimationController()
                bounceAnimationController.playAnimation(
                    it,
                    1.2F,
                    0L,
                    250L
                )
                dialogControl.showAlertDialog(
                    "Oops!",
                    "You cannot delete default address.",
                    getString(SecondaryResIds.alertConfirmText),
                    null,
                    3,
                    { dialog ->
                        run {
                            dialog.dismissWithAnimation()
                        }
                    })
            }
        } else {
            // A non-default address keeps full opacity, and its delete tap opens
            // ConfirmDeleteAddressDialog; onDeleteAddressConfirm below is that dialog's listener
            // callback.
            binding.firstRowLayout?.setAlpha(1F)
            binding.subtitleText?.setOnClickListener {
                var bounceAnimationController = BounceAnimationController()
                bounceAnimationController.playAnimation(
                    it,
                    1.2F,
                    0L,
                    250L
                )
                var dialog = ConfirmDeleteAddressDialog.newInstance()
                val fragment = supportFragmentManager.findFragmentByTag(ConfirmDeleteAddressDialog::class.java.name)
                if (fragment != null) {
                    fragment.arguments = dialog.arguments
                    dialog = fragment as ConfirmDeleteAddressDialog
                }
                this.showDialog(FragmentLauncher(dialog).fragment)
            }
        }

        // Opens AddressDetailActivity with the current label under the "address" extra;
        // selectAddressFinish is where a chosen location updates this form.
        binding.titleText?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("address", mAddressText)
            val intent = Intent(this, AddressDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Checks run in order and only the first failure is shown, so an empty first name is
        // reported even when the phone is also invalid.
        binding.saveButton?.setOnClickListener {

            if (TextUtils.isEmpty(binding.nameInput?.text.toString())) {
                showAlertIncomplete("First name is required.")
            } else if (TextUtils.isEmpty(binding.emailInput?.text.toString())) {
                showAlertIncomplete("Last name is required.")
            } else if (TextUtils.isEmpty(binding.phoneInput?.text.toString())) {
                showAlertIncomplete("Mobile Phone is required.")
            }  else if (!binding.phoneInput?.text.toString().startsWith("0")) {
                showAlertIncomplete("Invalid Mobile Phone Number.")
            }  else if (binding.phoneInput?.text.toString().length < 10) {
                showAlertIncomplete("Invalid Mobile Phone Number.")
            } else if (TextUtils.isEmpty(binding.titleText?.text.toString())) {
                showAlertIncomplete(
                    "Province, District, Sub District, Postal Code are required."
                )
            } else if (TextUtils.isEmpty(binding.addressInput?.text.toString())) {
                showAlertIncomplete("House/Building No. or Street Name is required.")
            } else {
                submitAddress()
            }
        }
    }

    override fun onBackPressed() {
        // Back never closes the screen directly; it shows the discard confirmation, and only
        // onDiscardAddressConfirm finishes.
        var dialog = ConfirmBackEditAddressDialog.newInstance()
        val fragment = supportFragmentManager.findFragmentByTag(ConfirmBackEditAddressDialog::class.java.name)
        if (fragment != null) {
            fragment.arguments = dialog.arguments
            dialog = fragment as ConfirmBackEditAddressDialog
        }
        this.showDialog(FragmentLauncher(dialog).fragment)
    }

    /** life cycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be inflated and mAddress read before initView runs, because initView uses
        // both.
        binding = SettingsFormBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)

        notiPreference = NotificationPreferences(this)

        // If the extra is missing, mAddress stays null, the inputs start empty and every id field
        // is null.
        mAddress = intent.getParcelableExtra("address")

        initValue()
        initView()
        initService()

    }

    override fun onDeleteAddressConfirm() {
        // Reached after the user confirms in ConfirmDeleteAddressDialog; the id passed is
        // mAddress's, or -1.
        deleteAddress(mAddress?.id ?: -1)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDiscardAddressConfirm() {
        // Discards unsaved edits by finishing without any request.
        finish()
    }

    /**
     * Runs on the main thread for each SelectAddressFinished event, replacing the label and the
     * ids that submitAddress sends; EventBus delivers events only while this object is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectAddressFinish(event: SelectAddressFinished) {
        binding.titleText?.text = event.addressText
        mAddressText = event.addressText

        mSubDistrictId = event.subDistrictId
        mDistrictId = event.districtId
        mProvinceId = event.provinceId
        mPostalCode = event.postalCode
    }
}
