/*
 * Shows a dialog for buying a single theater playback with cookies and opens the playback once the
 * purchase succeeds. After the view is created, click handlers are wired and the playback info is
 * fetched by the id passed through newInstance; the result fills the labels and images and is kept
 * in eventTheaterInfo so the buy flow can read its coin amount. Tapping the buy button opens a
 * confirmation dialog. A confirmed purchase is posted to the user API, which ends in a success
 * dialog plus two EventBus posts, a top-up prompt on code 402, or a failure dialog.
 */
package com.melnevex.core.bnkcore.flow.live.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.ui.binding.DialogTheaterPlaybackAlacarteBinding
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.LoadBalance
import com.melnevex.core.bnkcore.event.OpenTheaterPlaybackEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackContentInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmTheaterPurchaseDialog
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.LazyArguments
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.setResizeImageURIBlur
import com.melnevex.core.bnkcore.utils.toNumberFormat
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import cn.pedant.SweetAlert.SweetAlertDialog

/**
 * Clicks are handled centrally in onClick, which tells the two clickable views apart by comparing
 * them with the binding's view references.
 */
class TheaterPlaybackAlacarteDialogFragment : DialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogTheaterPlaybackAlacarteBinding
    /**
     * Stays null until the fetch in initService completes, so a purchase started before then
     * confirms a price of 0.
     */
    private var eventTheaterInfo: TheaterPlaybackContentInfo? = null
    private var listener: OnClickListener? = null

    /**
     * Read from the arguments bundle under the key newInstance writes, so the id is still
     * available when the fragment is recreated from saved state.
     */
    internal val eventTheaterId: Long by LazyArguments(KEY_EVENT_THEATER_PLAYBACK_ID)

    companion object {

        const val KEY_EVENT_THEATER_PLAYBACK_ID = "key_event_playback_id"

        // Create the dialog through this method rather than the constructor, because
        // eventTheaterId can only be read from the arguments set here.
        fun newInstance(eventTheaterId: Long): TheaterPlaybackAlacarteDialogFragment {
            val dialog = TheaterPlaybackAlacarteDialogFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_EVENT_THEATER_PLAYBACK_ID, eventTheaterId)
            dialog.arguments = bundle
            return dialog
        }

    }

    interface OnClickListener {

        fun onSubscribeButtonClick()
        fun onBuyTicketButtonClick()
    }

    /**
     * Prefers the parent fragment. If a parent exists but does not implement OnClickListener, the
     * cast throws and null is returned without falling back to the activity.
     */
    private fun getOnDialogListener(): OnClickListener? {
        return try {
            val f = parentFragment
            if (f != null) f as OnClickListener else activity as OnClickListener?
        } catch (e: ClassCastException) {
            null
        }

    }

    /**
     * An error from the fetch leaves the labels in their layout state and eventTheaterInfo null.
     */
    private fun initService() {
        ClientService.getInstance().realPublicApi.getTheaterPlaybackByContentId(eventTheaterId, object : IRequestListener<TheaterPlaybackContentInfo> {
            override fun onComplete(result: TheaterPlaybackContentInfo) {
                setupEventTheaterInfo(result)
            }

            override fun onError(errorInfo: ErrorInfo) {
            }
        })
    }

    /**
     * Needs binding, so it must run after onCreateView has assigned it.
     */
    private fun initView() {
        binding.frameLayout?.setOnClickListener(this)
        binding.followButton?.setOnClickListener(this)
    }

    /**
     * Only buttons start the flow. The button stays disabled while the confirmation is open so
     * repeated taps cannot stack dialogs, and it is enabled again once the user answers or the
     * request returns.
     */
    private fun onPurchaseTheaterPlayback(view: View) {
        if (view is AppCompatButton) {
            view.isEnabled = false
            // A missing price falls back to 0, which is then shown in the confirmation.
            val valueText = eventTheaterInfo?.coinAmount ?: 0L
            val dialog = ConfirmTheaterPurchaseDialog.newInstance(valueText)

            dialog.setOnCLickListener(object : com.melnevex.core.bnkcore.interfaces.OnClickListener<Boolean> {
                override fun onClick(isConfirm: Boolean) {
                    (view as AppCompatButton).isEnabled = true
                    if (isConfirm) {
                        // With no logged-in profile, -1 is sent as the user id.
                        ClientService.getInstance().realUserAPI.postTheaterPlaybackPurchase(UserManager.getInstance().getProfile()?.id
                                ?: -1L, eventTheaterId, object : IRequestListener<ResponseBody> {
                            override fun onError(errorInfo: ErrorInfo) {
                                // 402: not enough cookies to pay for the playback
                                if (errorInfo.code == 402) {
                                    openConfirmDialog("Top Up Cookies",
                                            "You don't have enough cookies.\nPlease top up.",
                                            "Cancel",
                                            "Top Up")
                                } else {
                                    subDialogControl.setLoadingDialogFailed(errorInfo.message, SweetAlertDialog.OnSweetClickListener {
                                        it.dismiss()
                                    })
                                }
                                (view as AppCompatButton).isEnabled = true
                            }

                            override fun onComplete(result: ResponseBody) {
                                // The EventBus posts happen only when the user closes the success
                                // dialog, after this dialog has been dismissed.
                                subDialogControl.setLoadingDialogSuccessNew("Success", "Now, you can watch this theater playback", SweetAlertDialog.OnSweetClickListener {
                                    it.dismiss()
                                    dismiss()
                                    EventBus.getDefault().post(OpenTheaterPlaybackEvent(eventTheaterId, -1L))
                                    EventBus.getDefault().post(LoadBalance())
                                })
                                (view as AppCompatButton).isEnabled = true
                            }
                        })
                    }
                }
            })

            // Reuse an already added confirm dialog, handing it the new arguments
            var confirmDialog = dialog
            // The lookup uses the class name as the tag. When an instance is already attached,
            // that instance is shown with the new arguments instead of a second one being added.
            val existingDialog = childFragmentManager.findFragmentByTag(ConfirmTheaterPurchaseDialog::class.java.name)
            if (existingDialog != null) {
                existingDialog.arguments = dialog.arguments
                confirmDialog = existingDialog as ConfirmTheaterPurchaseDialog
            }
            FragmentLauncher(confirmDialog).show(childFragmentManager)
        }
    }

    private val dialogControl by lazy {
        DialogControl(activity as BaseActivity)
    }

    internal val subDialogControl by lazy {
        DialogControl(activity as BaseActivity)
    }

    /**
     * Follows the same reuse pattern as the purchase confirmation: the existing
     * TopUpDialogFragment is looked up by its class-name tag and, if found, given the freshly
     * built arguments.
     */
    internal fun openConfirmDialog(titleDialog: String, messageDialog: String, negativeButton: String, positiveButton: String) {
        val dialog = TopUpDialogFragment.Builder().apply {
            title = titleDialog
            message = messageDialog
            negative = negativeButton
            positive = positiveButton
        }.build()

        val tag = TopUpDialogFragment::class.java.name

        var newDialog = dialog
        val existingDialog = childFragmentManager.findFragmentByTag(tag)
        if (existingDialog != null)
            newDialog = existingDialog.apply {
                arguments = newDialog.arguments
            } as TopUpDialogFragment
        FragmentLauncher(newDialog).show(parentFragmentManager)
    }

    /**
     * The value labels are made visible only once data has arrived, so the dialog shows no empty
     * fields while it loads.
     */
    private fun setupEventTheaterInfo(eventTheaterInfo: TheaterPlaybackContentInfo) {
        binding.followingValue?.visibility = View.VISIBLE
        binding.usernameValue?.visibility = View.VISIBLE
        binding.usernameValue?.visibility = View.VISIBLE
        binding.infoDivider?.visibility = View.VISIBLE
        binding.followersValue?.visibility = View.VISIBLE

        this.eventTheaterInfo = eventTheaterInfo
        binding.followingValue?.text = eventTheaterInfo.title
        eventTheaterInfo.playableDurationMinute
        eventTheaterInfo.coinAmount
        val liveDate = eventTheaterInfo.liveDate
        // Either part is left empty when its field is null or the fragment is detached. The
        // context check matters because requireContext throws when no context is attached. For
        // example, a null liveDate with liveAt "19:00" yields " / 19:00".
        val text1 = if (liveDate == null || context == null) "" else DateTimeUtils.getNormalDateFormat(requireContext(), DateTimeUtils.formatDate(liveDate))
        val liveAt = eventTheaterInfo.liveAt
        val text2 = if (liveAt == null || context == null) "" else liveAt
        binding.usernameValue?.text = "$text1 / $text2"
        eventTheaterInfo.memberIdList?.let { binding.followersValue?.text = setupMemberList(it) }
        // The price is shown in usernameText, formatted by toNumberFormat.
        eventTheaterInfo.coinAmount?.let { binding.usernameText?.text = it.toLong().toNumberFormat() }
        eventTheaterInfo.imageFileUrl?.let {
            binding.avatarImage?.setResizeImageURI(it)
            binding.coverImage?.setResizeImageURIBlur(it)
        }
    }

    /**
     * Keeps the profiles whose id appears in memberId, in the order of the manager's list rather
     * than the order of memberId. For example, ids [3, 7] against profiles 3 "A", 5 "B", 7 "C"
     * produce "A / C". The string is built after getMemberListWithCallback returns, so it contains
     * only the profiles the callback has assigned by then.
     */
    private fun setupMemberList(memberId: List<Long>): String {
        var memberProfileList: List<MemberProfile> = emptyList()
        UserManager.INSTANCE.getMemberListWithCallback {
            memberProfileList = it.filter { profile ->
                if (memberId.isEmpty()) return@filter false
                for (id in memberId) {
                    if (profile.id == id) return@filter true
                }
                false
            }
        }

        val members = StringBuilder()
        memberProfileList.forEachIndexed { index, member ->
            members.append(member.displayName)
            // The separator goes between names only, so a single member gets no " / " and an empty
            // list gives "".
            if (index != memberProfileList.lastIndex)
                members.append(" / ")
        }
        return members.toString()
    }


    /**
     * The listener is kept only when the host context implements this dialog's OnClickListener,
     * and it is cleared again in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnClickListener) {
            this.listener = context
        }
    }

    /**
     * setStyle has to run before super.show, because the style is applied when the dialog is
     * created. Both show overloads therefore set it first.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.NoFrameDialog)
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.NoFrameDialog)
        return super.show(transaction, tag)
    }

    override fun onClick(view: View) {
        when (view) {
            // The dismiss runs in the animation's completion lambda, so the bounce plays out
            // before the dialog closes.
            binding.frameLayout -> BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L) {
                dismiss()
            }
            binding.followButton -> onPurchaseTheaterPlayback(view)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogTheaterPlaybackAlacarteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * Views are wired before the fetch starts, and both run only after onCreateView has assigned
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initService()
    }


}
