/*
 * Collects a fan's name, an optional pronunciation, a naming template and a dialog sentence, then
 * submits a greeting for one redeem id. onCreate runs initValue, which reads the intent extras and
 * finds the member. It then runs initView, which builds both lists, the input watchers and the
 * click handlers, and finally initService, which loads the templates into the two adapters. The
 * text watchers keep username and pronunciationName as the last accepted values and push the
 * rendered name into scriptDialogAdapter.userName. Submit validates the form and opens a confirm
 * dialog; its positive button posts the greeting, then navigates or broadcasts, then finishes.
 */
package com.melnevex.core.bnkcore.flow.greeting.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OnMakeScriptSuccess
import com.melnevex.core.bnkcore.flow.greeting.adapter.ChoosePrefixOrSuffixAdapter
import com.melnevex.core.bnkcore.flow.greeting.adapter.ChooseScriptDialogAdapter
import com.melnevex.core.bnkcore.flow.greeting.dialog.ChooseScriptConfirmDialogFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.greeting.GreetingDialogInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemDialogBodyInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.recyclerview.MarginItemDecoration
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.containSpecialCharacter
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.showToast
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.content
import com.melnevex.core.bnkcore.utils.extensions.showKeyboard
import app.ui.binding.FormScreenBinding
import org.greenrobot.eventbus.EventBus
import res.R
import java.util.regex.Pattern

/**
 * Implements the confirm dialog's listener, so the dialog's buttons call back into
 * onPositiveButtonClick and onNegativeButtonClick here.
 */
class ChooseScriptActivity : BaseActivity(), ChooseScriptConfirmDialogFragment.OnDialogListener {
    companion object {
        /**
         * Key of the intent extra read into openFrom; after a successful submit, a value equal to
         * GREETING_SUCCESS_DIALOG opens MyGreetingActivity instead of posting an event.
         */
        const val OPEN_FROM = "open_from"
        const val MY_GREETING_ACTIVITY = "my_greeting_activity"
        const val GREETING_SUCCESS_DIALOG = "greeting_success_dialog"
    }

    private lateinit var binding: FormScreenBinding
    private lateinit var prefixOrSuffixAdapter: ChoosePrefixOrSuffixAdapter
    private lateinit var scriptDialogAdapter: ChooseScriptDialogAdapter

    private var memberImageUrl: String? = ""
    private var redeemId: Long = 0
    private var member: MemberProfile? = null
    /**
     * Nullable so initView can tell three cases apart: voice, video, or no value given.
     */
    private var isAudioOnly: Boolean? = null
    private var openFrom: String? = ""

    /**
     * Last name accepted by the watcher, starting empty; while it is empty, choosing a naming
     * template is refused.
     */
    private var username = ""
    private var pronunciationName = ""

    // Rejects invalid input by restoring the last accepted name
    private val usernameTextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Detached first so the setText calls below do not re-enter this callback
                // recursively; it is attached again once the text is settled.
                binding.inputName.removeTextChangedListener(this)
                s.toString().let { name ->
                    when {
                        // Rejected input is rolled back: with username "Ann", typing a character
                        // that containSpecialCharacter flags restores "Ann" and puts the cursor at
                        // 3.
                        containSpecialCharacter(name) -> {
                            binding.inputName.setText(username)
                            binding.inputName.setSelection(username.length)
                            showAlertDialogInvalid(getString(R.string.greeting_invalid_pattern))
                        }
                        // The limit is 100 characters on the raw text, so a 101st character is
                        // undone and the old name is restored.
                        name.length > 100 -> {
                            binding.inputName.setText(username)
                            binding.inputName.setSelection(username.length)
                            showAlertDialogInvalid(getString(R.string.greeting_invalid_user_name_long, 100))
                        }
                        else -> {
                            // username holds the untrimmed field content; the adapter gets the
                            // selected template with the name filled in, e.g. "Khun {0}" and "Ann"
                            // give "Khun Ann", or the plain name when nothing is selected.
                            username = binding.inputName.content()
                            scriptDialogAdapter.userName = prefixOrSuffixAdapter.getNameSelected()?.let { (it.templateText ?: "").getUserName() } ?: username
                        }
                    }
                }
                binding.inputName.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
    }

    // Puts the entered name into the template's "{0}" placeholder, or returns the name alone for a blank template
    private fun String.getUserName(): String {
        return if (isBlank()) {
            binding.inputName.content().trim()
        } else {
            replace("{0}", binding.inputName.content().trim())
        }
    }

    /**
     * Returns true if any character lies outside the Thai block U+0E00 to U+0E7F, Latin letters,
     * space and hyphen; find() needs only one, so "Ann-Lee" passes and "Ann1" fails.
     */
    private fun String.isNotPronunciationPattern(): Boolean {
        val pattern = Pattern.compile("[^\\u0E00-\\u0E7Fa-zA-Z -]", Pattern.CASE_INSENSITIVE)
        return pattern.matcher(this).find()
    }

    // Rejects invalid input by restoring the last accepted pronunciation
    private val pronunciationTextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Detached for the same reason as the name watcher, so restoring old text does not
                // trigger this callback again.
                binding.inputNote.removeTextChangedListener(this)
                s.toString().let { pronunciationName ->
                    when {
                        pronunciationName.isNotPronunciationPattern() -> {
                            // The qualified field is needed because the lambda parameter shadows
                            // pronunciationName; the unqualified name is the new, rejected text.
                            binding.inputNote.setText(this@ChooseScriptActivity.pronunciationName)
                            binding.inputNote.setSelection(this@ChooseScriptActivity.pronunciationName.length)
                            showAlertDialogInvalid(getString(R.string.greeting_invalid_pattern))
                        }
                        // Pronunciation allows up to 256 characters; a longer entry is rolled back
                        // to the last accepted value.
                        pronunciationName.length > 256 -> {
                            binding.inputNote.setText(this@ChooseScriptActivity.pronunciationName)
                            binding.inputNote.setSelection(this@ChooseScriptActivity.pronunciationName.length)
                            showAlertDialogInvalid(getString(R.string.greeting_invalid_user_name_long, 256))
                        }
                        else -> this@ChooseScriptActivity.pronunciationName = binding.inputNote.content()
                    }
                }
                binding.inputNote.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
    }

    /**
     * Must run after initView because it touches both lateinit adapters; on error only a toast
     * appears and both lists stay empty.
     */
    override fun initService() {
        compositeDisposable.add(
                ClientService.getInstance().ticketApi.greetingRedeemScripDialog(
                        redeemId,
                        object : IRequestListener<GreetingDialogInfo> {
                            override fun onError(errorInfo: ErrorInfo) {
                                showToast(errorInfo.message, this@ChooseScriptActivity)
                            }

                            override fun onComplete(result: GreetingDialogInfo) {
                                result.run {
                                    prefixOrSuffixAdapter.submitList(namingTemplates)
                                    scriptDialogAdapter.submitList(dialogTemplates)
                                }
                            }
                        }
                )
        )
    }

    override fun initValue() {
        // Without extras redeemId becomes -1; when extras exist but the key is missing,
        // Bundle.getLong yields 0, as it does for memberId.
        redeemId = intent.extras?.getLong("redeemId") ?: -1L
        memberImageUrl = intent.extras?.getString("memberImageUrl")
        val memId = intent.extras?.getLong("memberId") ?: 0L
        val memberList = UserManager.getInstance().memberList
        // Takes the last member with a matching id; if the list is null or nothing matches, member
        // stays null and empty strings are shown.
        member = memberList?.findLast { it.id == memId }
        isAudioOnly = intent.extras?.getBoolean("isAudioOnly")
        openFrom = intent.extras?.getString(OPEN_FROM)
    }

    override fun initView() {
        binding.inputName.showKeyboard()
        // Bolds the text from the count phrase to the end; startIndex must be above 0, so "not
        // found" (-1) and a match at index 0 both leave it plain.
        binding.textExtra1.content().run {
            val startIndex = indexOf(getString(R.string.greeting_script_count))
            if (startIndex > 0) {
                binding.textExtra1.setText(
                        SpannableStringBuilder(this).apply {
                            setSpan(StyleSpan(Typeface.BOLD), startIndex, this@run.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                )
            }
        }
        binding.imageCover.setResizeVerySmallImageURI(memberImageUrl)
        binding.imageCover.setBorderColor(this, member?.brand ?: "")
        // Example: displayName "Mimi" renders "Mimi SAYS...", and a null member renders "
        // SAYS...".
        binding.textBottom1.text = StringBuilder()
                .append(member?.displayName ?: "")
                .append(" SAYS...")
                .toString()
        // Empty when isAudioOnly is null, which happens when the activity has no extras.
        binding.textHint.text = when (isAudioOnly) {
            true -> "Voice Greeting"
            false -> "Video Greeting"
            else -> ""
        }
        // Naming templates are shown in a grid whose column count comes from an integer resource;
        // the sentence list below is linear with 12 and 15 dp margins.
        binding.listSecond.layoutManager = GridLayoutManager(
                this,
                resources.getInteger(R.integer.NumberGridedGridLayout)
        )
        prefixOrSuffixAdapter = ChoosePrefixOrSuffixAdapter()
        binding.listSecond.adapter = prefixOrSuffixAdapter

        binding.listFirst.layoutManager = LinearLayoutManager(this)
        binding.listFirst.addItemDecoration(
                MarginItemDecoration().apply {
                    this.setMarginBetweenItems(15.toPX(this@ChooseScriptActivity).toInt())
                    this.setMarginLeftOrTop(12.toPX(this@ChooseScriptActivity).toInt())
                    this.setMarginRightOrBottom(12.toPX(this@ChooseScriptActivity).toInt())
                    this.setMarginTopOrLeftOfFirstItem(false)
                    this.setMarginBottomOrRightOfLastItem(true)
                })
        scriptDialogAdapter = ChooseScriptDialogAdapter()
        member?.displayName?.let {
            scriptDialogAdapter.memberName = it
        }
        binding.listFirst.adapter = scriptDialogAdapter

        // Receives the tapped template; an item flagged as selected uses its text, and a
        // deselected one gives "", which getUserName turns into the plain trimmed name.
        prefixOrSuffixAdapter.setOnPrefixOrSuffixSelected {
            if (username.isEmpty()) {
                showAlertDialogInvalid("Please input your name.")
                // Undoes the tap, so no template stays selected without a name to fill it.
                prefixOrSuffixAdapter.clearSelected()
            } else {
                scriptDialogAdapter.userName =
                        (if (it?.isSelected == true) {
                            it.templateText ?: ""
                        } else {
                            ""
                        }).getUserName()
            }
        }

        binding.inputName.addTextChangedListener(usernameTextWatcher)
        binding.inputNote.addTextChangedListener(pronunciationTextWatcher)

        binding.layoutTop.setOnClickListener {
            bounceAnimation.onClickButtonWithAnimation(binding.layoutTop) {
                finish()
            }
        }
        // Validation failures show an alert; on success only the confirm dialog opens, and the
        // request is sent from its positive button.
        binding.buttonSubmit.setOnClickListener {
            if (isDataValid()) {
                showConfirmToMakeGreetingDialog()
            }
        }
    }

    /**
     * Alert titled with the app name, with a single OK button.
     */
    private fun showAlertDialogInvalid(message: String) = dialogControl.showAlertDialog(getString(R.string.app_name), message, getString(R.string.greeting_ok), null, 1)

    /**
     * Checks run in order and the first failure alone is reported; unlike the watcher, these
     * length checks use the trimmed name.
     */
    private fun isDataValid(): Boolean {
        return when {
            binding.inputName.content().trim().isBlank() -> {
                showAlertDialogInvalid("Please input your name.")
                false
            }
            binding.inputName.content().trim().length > 100 -> {
                showAlertDialogInvalid("Your name contains more than the maximum of 100 characters.")
                false
            }
            scriptDialogAdapter.getDialogSelected() == null -> {
                showAlertDialogInvalid("Please select a sentence.")
                false
            }
            else -> true
        }
    }

    /**
     * Sends the trimmed name and pronunciation; if no dialog sentence with an id is selected,
     * nothing is sent.
     */
    private fun performSubmitGreetingDialog() {
        val greetingDialogBody = GreetingRedeemDialogBodyInfo().apply {
            displayName = binding.inputName.content().trim()
            pronunciationName = binding.inputNote.content().trim()
        }
        scriptDialogAdapter?.getDialogSelected()?.id?.let {
            greetingDialogBody.dialogTemplateId = it
            val nameTemplateId = prefixOrSuffixAdapter?.getNameSelected()?.id
            // nameTemplateId stays unassigned only when the selected template's id is 0; with no
            // selection it is set to null, otherwise to the selected id.
            if (prefixOrSuffixAdapter.getNameSelected() == null || nameTemplateId == null || nameTemplateId != 0L) {
                greetingDialogBody.nameTemplateId = prefixOrSuffixAdapter?.getNameSelected()?.id
            }
            compositeDisposable.add(
                    ClientService.getInstance().ticketApi.greetingRedeemDialog(
                            redeemId,
                            greetingDialogBody,
                            object : IRequestListener<GreetingMyInfo> {
                                override fun onError(errorInfo: ErrorInfo) {
                                    showToast(errorInfo.message, this@ChooseScriptActivity)
                                }

                                override fun onComplete(result: GreetingMyInfo) {
                                    // Opened from the success dialog: start MyGreetingActivity
                                    // with greeting_type "sent"; otherwise post
                                    // OnMakeScriptSuccess("sent") to subscribers. This activity
                                    // finishes in both cases.
                                    if (openFrom == GREETING_SUCCESS_DIALOG) {
                                        this@ChooseScriptActivity.startActivity(Intent(this@ChooseScriptActivity, MyGreetingActivity::class.java).apply {
                                            this.putExtras(Bundle().apply {
                                                this.putString("greeting_type", "sent")
                                            })
                                        })
                                    } else {
                                        EventBus.getDefault().post(OnMakeScriptSuccess("sent"))
                                    }
                                    this@ChooseScriptActivity.finish()
                                }
                            }
                    )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initValue, initView and initService, because each of them
        // reads it or the adapters that initView creates.
        binding = FormScreenBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        setTransparentTextBlackStatusBar(true)
        initValue()
        initView()
        initService()
    }

    override fun onPositiveButtonClick() {
        performSubmitGreetingDialog()
    }

    /**
     * Cancelling sends nothing, and the form keeps its entered data.
     */
    override fun onNegativeButtonClick() {

    }

    private fun showConfirmToMakeGreetingDialog() {
        // Passes the already rendered userName, not the raw input, so the dialog shows the name
        // with its template applied.
        val userName = scriptDialogAdapter.userName
        val memberName = scriptDialogAdapter.memberName
        var fragment = ChooseScriptConfirmDialogFragment.newInstance(userName, memberName, scriptDialogAdapter.getDialogSelected())
        // Reuse a dialog that is already attached, giving it the new arguments
        supportFragmentManager.findFragmentByTag(ChooseScriptConfirmDialogFragment::class.java.name)?.let {
            it.arguments = fragment.arguments
            fragment = it as ChooseScriptConfirmDialogFragment
        }
        // The launcher receives either the new fragment or the attached one carrying the new
        // arguments.
        val greetingDialogConfirmDialog = FragmentLauncher(fragment)
        greetingDialogConfirmDialog.show(this@ChooseScriptActivity.supportFragmentManager)
    }
}
