/*
 * Lets the user pick a gender and then a gender title, and saves them to the profile. Each choice
 * opens ChoosingActivity for a result. The gender comes back as an index into GenderEnum entries,
 * and the title comes back as text. The gender-title list comes from the view model through
 * navigateToSelectGenderTitle before the second picker opens. A successful save returns RESULT_OK
 * to the caller and closes this screen, where the opening page decides what follows.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import app.res.SecondaryResIds
import app.ui.binding.ActivityProfileGenderBinding
import com.melnevex.core.bnkcore.enums.GenderEnum
import com.melnevex.core.bnkcore.flow.profile.viewmodel.ProfileGenderViewModel
import com.melnevex.core.bnkcore.models.profile.GenderTitleResponse
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.ChoosingActivity
import com.melnevex.core.bnkcore.utils.EventObserver
import com.melnevex.core.bnkcore.utils.argument
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileGenderActivity : BaseActivity() {
    companion object {
        /**
         * Extra key and page codes that tell this screen which page opened it; only FROM_PROFILE
         * changes what happens after a save.
         */
        const val KEY_FROM_PAGE = "KEY_FROM_PAGE"
        const val FROM_PROFILE = 0
        const val FROM_THEATERS = 1
        const val FROM_SETTING_PERSONAL = 2

        /**
         * Builds the launch intent, with fromPage stored under KEY_FROM_PAGE.
         */
        fun getIntent(context: Context, fromPage: Int): Intent {
            return Intent(context, ProfileGenderActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        KEY_FROM_PAGE to fromPage
                    )
                )
            }
        }
    }

    private val binding by lazy {
        ActivityProfileGenderBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: ProfileGenderViewModel by viewModel()

    private val fromPage: Int by argument(KEY_FROM_PAGE, FROM_PROFILE)

    private val genderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A missing result intent or extra gives -1, and the check below then ignores it.
                val index = result.data?.getIntExtra("POSITION_SELECT", -1) ?: -1
                if (index >= 0) {
                    // getOrNull turns an index beyond the enum's size into null instead of
                    // throwing; for example, 1 selects GenderEnum.entries[1].
                    viewModel.setSelectGender(GenderEnum.entries.getOrNull(index))
                    setTextGender(viewModel.genderEnum?.title)
                }
            }
        }

    private val genderTitleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A missing extra becomes an empty string, so nothing is stored unless a title was
                // actually chosen.
                val text = result.data?.getStringExtra("KEY_ITEM_SELECT") ?: ""
                if (text.isNotEmpty()) {
                    viewModel.selectGenderTitle(text)
                    binding.valueText.text = text
                }
            }
        }

    override fun initView() {
        binding.rowTwo.setOnClickListener {
            finish()
        }
        binding.rowThree.setOnClickListener {
            genderLauncher.launch(
                Intent(
                    this,
                    ChoosingActivity::class.java
                ).apply {
                    putExtras(
                        bundleOf(
                            "KEY_PAGE_TITLE" to getString(SecondaryResIds.titleSelectGender),
                            "POSITION_SELECT" to viewModel.genderEnumList.map {
                                it.title
                            }.indexOf(viewModel.genderEnum?.title),
                            "KEY_ITEM" to viewModel.genderTitleList
                        )
                    )
                }
            )

        }
        binding.rowFour.setOnClickListener {
            // The loading dialog is shown only when a gender exists; the
            // navigateToSelectGenderTitle observer dismisses it.
            if (viewModel.genderEnum != null) {
                dialogControl.showLoadingDialog(null)
            } else {
                showDialogPleaseSelectGender()
            }
            viewModel.genderTitleClick()
        }
        binding.actionButton.setOnClickListener {
            // Gender is checked before title, so the user sees only one prompt at a time.
            when {
                viewModel.genderEnum == null -> {
                    showDialogPleaseSelectGender()
                    return@setOnClickListener
                }

                viewModel.genderTitleSelected.isEmpty() -> {
                    showDialogPleaseSelectTitle()
                    return@setOnClickListener
                }
            }
            // The loading dialog is closed by the success observer or replaced by the failed
            // dialog from the error handler.
            dialogControl.showLoadingDialog(null)
            viewModel.saveProfile()
        }
    }

    override fun initService() {

    }

    override fun initValue() {

    }


    /**
     * Called last in onCreate, after the views and their click handlers exist.
     */
    private fun initObserver() {
        viewModel.setOnHandleError { _, e ->
            dialogControl.setLoadingDialogFailed(e, null)
        }
        viewModel.navigateToSelectGenderTitle.observe(this, EventObserver {
            dialogControl.dismissDialog()
            // The dialog is always dismissed, but an empty title list opens no picker.
            if (it.isNotEmpty()) {
                startGenderTitlePage(it)
            }
        })
        viewModel.updateProfileSuccessLiveData.observe(this, EventObserver {
            dialogControl.dismissDialog()
            handleUpdateProfileSuccess()
        })
    }

    private fun startGenderTitlePage(item: List<GenderTitleResponse>) {
        genderTitleLauncher.launch(
            Intent(
                this, ChoosingActivity::class.java
            ).apply {
                putExtras(
                    bundleOf(
                        "KEY_PAGE_TITLE" to getString(SecondaryResIds.titleSelectGenderTitle),
                        "KEY_ITEM" to item.map {
                            it.title
                        },
                        "POSITION_SELECT" to item.indexOf(
                            item.find { value ->
                                value.title == viewModel.genderTitleSelected
                            }
                        )
                    )
                )
            }
        )
    }

    private fun showDialogPleaseSelectGender() {
        dialogControl.setLoadingDialogFailed(
            getString(SecondaryResIds.pleaseSelectGender)
        ) {
            it.dismissWithAnimation()
        }
    }

    private fun showDialogPleaseSelectTitle() {
        dialogControl.setLoadingDialogFailed(
            getString(SecondaryResIds.pleaseSelectTitle)
        ) {
            it.dismissWithAnimation()
        }
    }

    private fun handleUpdateProfileSuccess() {
        // The result is set before finish so the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        // Only when opened from the profile does this screen go on to PersonalInformationActivity
        // after closing.
        if (fromPage == FROM_PROFILE) {
            finish()
            val page = Intent(this, PersonalInformationActivity::class.java)
            startActivity(page)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
        initObserver()
    }

    private fun setTextGender(gender: String?) {
        // An unchanged gender label keeps the chosen title, while a new gender clears valueText.
        // For example, choosing FEMALE after MALE empties the title field.
        val oldText = binding.labelText.text?.toString() ?: ""
        val newText = getGenderText(gender)
        if (newText == oldText) return
        binding.labelText.text = newText
        binding.valueText.text = ""

    }

    /**
     * Maps a GenderEnum title to its display string; null or any other value gives an empty label.
     */
    private fun getGenderText(gender: String?): String {
        return when (gender) {
            GenderEnum.MALE.title -> getString(SecondaryResIds.genderMale)
            GenderEnum.FEMALE.title -> getString(SecondaryResIds.genderFemale)
            else -> ""
        }
    }
}
