/*
 * Shows the signed-in user's personal details and lets them open phone editing or set a gender.
 * onCreate inflates the binding and then runs initView, initValue and initService in that order,
 * so the click handlers exist and userId is set before any request goes out. initService waits for
 * the eKYC status and then fetches the profile. The profile callback caches the result in
 * UserManager, fills the text fields and calls setupGenderMenu, which reads that cached profile
 * together with ekycGetStatus. The gender launcher and the phone-update event both feed back into
 * this same display path.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateMobilePhoneEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycGetStatusResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.extensions.gone
import app.ui.binding.LoadingCardBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.SecondaryResIds

class PersonalInformationActivity : BaseActivity() {
    /**
     * Holds -1 until initValue replaces it with the cached profile id, or with 0 when no profile
     * is cached; getUserProfile sends whatever value it holds at that moment.
     */
    private var userId: Long = -1
    private lateinit var binding: LoadingCardBinding
    /**
     * Stays null until the eKYC request succeeds. While it is null, or not successful, both the
     * gender label and the set-gender button stay hidden.
     */
    private var ekycGetStatus: EkycGetStatusResponseInfo? = null
    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the result API requires. On RESULT_OK it re-reads the cached profile, shows its gender and
     * hides the set-gender button; any other result changes nothing.
     */
    private val genderSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                UserManager.getInstance().profile?.let { profileInfo ->
                    setTextGenderFromProfile(profileInfo)
                    binding.button.gone()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    override fun initService() {
        // The eKYC status is awaited before the profile request starts, so setupGenderMenu sees
        // the fresh status when the profile arrives.
        lifecycleScope.launch {
            showLoading()
            async { getEkycStatus() }.await()
            getUserProfile()
        }
    }

    suspend fun getEkycStatus() {
        // Turns the callback API into a suspend call. An error resumes without touching
        // ekycGetStatus, so the profile load still runs, using the previous or null status.
        suspendCancellableCoroutine<Unit> { continuation ->
            ClientService.getInstance().realUserAPI.getEkycStatus(object :
                IRequestListener<EkycGetStatusResponseInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    continuation.resume(Unit)
                }

                override fun onComplete(result: EkycGetStatusResponseInfo) {
                    ekycGetStatus = result
                    continuation.resume(Unit)
                }
            })
        }
    }

    private fun getUserProfile() {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getUserProfile(
                userId,
                object : IRequestListener<UserProfileInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoading()
                        // A failed profile load shows an alert whose button dismisses the dialog
                        // and finishes the activity.
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(SecondaryResIds.alertButtonText),
                            null,
                            3,
                            {
                                it.dismissWithAnimation()
                                finish()
                            })
                    }

                    override fun onComplete(result: UserProfileInfo) {
                        hideLoading()
                        UserManager.getInstance().saveProfile(result)
                        binding.textView3?.text = result.email
                        binding.textView7?.text = result.phone
                        // Null parts become empty strings but the spaces between them remain, so a
                        // null title with names Sam and Ray shows " Sam Ray".
                        val title = if (result.title != null) result.title!! else ""
                        val firstName = if (result.firstName != null) result.firstName!! else ""
                        val lastName = if (result.lastName != null) result.lastName!! else ""
                        binding.textView9?.text = "$title $firstName $lastName"
                        binding.textView1?.text = result.birthDate
                        binding.textView5?.text = result.idCard
                        setupGenderMenu()
                    }
                }
            )
        )
    }

    override fun initValue() {
        userId = UserManager.getInstance().profile?.id ?: 0
    }

    override fun initView() {
        binding.layout4?.setOnClickListener { view ->
            BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L) {
                finish()
            }
        }
        binding.button2?.setOnClickListener { view ->
            BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L) {
                Intent(this, MobilePhoneActivity::class.java).apply {
                    startActivity(this)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMobilePhone(event: UpdateMobilePhoneEvent) {
        // Delivered on the main thread. It reruns the whole eKYC-then-profile sequence, so the
        // phone number shown after an update comes from a freshly fetched profile.
        initService()
    }

    private fun hideLoading() {
        binding.loadingView?.hideLoadingAfterAnimationEnd()
    }

    private fun setTextGenderFromProfile(data: UserProfileInfo) {
        binding.textView11.apply {
            text = data.gender.orEmpty()
            visibility =
                if (!data.gender.isNullOrEmpty() && ekycGetStatus?.isSuccess == true)
                    View.VISIBLE
                else View.GONE
        }
    }

    private fun setupGenderMenu() {
        val data = UserManager.getInstance().profile ?: return
        setTextGenderFromProfile(data)
        binding.button.apply {
            visibility =
                if (data.gender.isNullOrEmpty() && ekycGetStatus?.isSuccess == true)
                    View.VISIBLE
                else View.GONE
        }
        // The listener is attached whenever the gender is empty, while the visibility set above
        // additionally requires eKYC success.
        if (data.gender.isNullOrEmpty()) {
            binding.button.setOnClickListener {
                genderSettingLauncher.launch(ProfileGenderActivity.getIntent(this, 2))
            }

        }
    }

    private fun showLoading() {
        binding.loadingView?.showLoading(true)
    }
}
