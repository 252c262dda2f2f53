/*
 * Shows a theater event's details in a frameless dialog and passes the user's choice to a host.
 * The caller builds it with newInstance, which stores only the event id. Once the view exists,
 * click handlers are wired and the event is fetched by id; a successful result fills the text
 * views. Each click dismisses the dialog, and some clicks first call the listener that
 * getOnDialogListener finds at that moment.
 */
package com.melnevex.core.bnkcore.flow.live.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.res.AppStyles
import app.ui.binding.DetailsPanelBinding

import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.theater.EventTheaterInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.LazyArguments

/**
 * Dialog with a theater event's details. Each tappable view dismisses it, and three of them first
 * report a buy-ticket or subscribe action to the resolved listener.
 */
class TheaterSubscribeDialogFragment : DialogFragment(), View.OnClickListener {

    interface OnClickListener {
        fun onSubscribeButtonClick()
        fun onBuyTicketButtonClick()
    }

    /**
     * Both keys are instance properties, so newInstance reads KEY_EVENT_THEATER_ID through the new
     * dialog object.
     */
    private val KEY_EVENT_THEATER_INFO = "key_event_theater_info"
    private val KEY_EVENT_THEATER_ID = "key_event_theater_id"

    private lateinit var binding: DetailsPanelBinding

    /**
     * newInstance writes the id under the same key named here, so the two must stay in step.
     */
    private val eventTheaterId: Long by LazyArguments(KEY_EVENT_THEATER_ID)
    private var eventTheaterInfo: EventTheaterInfo? = null

    /**
     * This is set in onAttach and cleared in onDetach, and every reporting click replaces it with
     * whatever getOnDialogListener returns.
     */
    private var listener: OnClickListener? = null

    private val dialogControl: DialogControl by lazy { DialogControl(activity as BaseActivity) }
    private val subDialogControl: DialogControl by lazy { DialogControl(activity as BaseActivity) }

    companion object {
        /**
         * The id goes into the arguments Bundle rather than a constructor parameter.
         */
        fun newInstance(eventTheaterId: Long): TheaterSubscribeDialogFragment {
            val dialog = TheaterSubscribeDialogFragment()
            val arguments = Bundle()
            arguments.putLong(dialog.KEY_EVENT_THEATER_ID, eventTheaterId)
            dialog.arguments = arguments
            return dialog
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnClickListener leaves the listener null, and clicks
        // still dismiss the dialog.
        if (context is OnClickListener) {
            listener = context
        }
    }

    // Resolves the listener from the parent fragment, or from the activity when there is no parent
    private fun getOnDialogListener(): OnClickListener? {

        val parent = parentFragment
        val dialogListener: OnClickListener?

        try {
            dialogListener = if (parent != null) {
                parent as OnClickListener
            } else {
                // A null activity yields null, and an activity that does not implement the
                // interface throws ClassCastException, which is caught below and also gives null.
                activity as OnClickListener?
            }
        } catch (e: ClassCastException) {
            return null
        }

        return dialogListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // binding is lateinit, so initView and every click rely on this inflation running first.
        binding = DetailsPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // setStyle runs before super.show so the frameless style and theme are set when the dialog
        // is created; the transaction overload below does the same.
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)

        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        return super.show(transaction, tag)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before the request is sent, so the views respond while the
        // details are still loading.
        initView()
        initService()
    }

    private fun initService() {
        val theaterApi = ClientService.instance.realPublicApi
        // Views are filled only in onComplete, so after an error they keep their layout state.
        theaterApi.getEventTheaterInfoById(eventTheaterId, object : IRequestListener<EventTheaterInfo> {
            override fun onComplete(result: EventTheaterInfo) {
                setupEventTheaterInfo(result)
            }

            override fun onError(errorInfo: ErrorInfo) {

            }
        })
    }

    private fun initView() {
        binding.imageFrame?.setOnClickListener(this)
        binding.dateText?.setOnClickListener(this)
        binding.detailText1?.setOnClickListener(this)
        binding.priceText?.setOnClickListener(this)
        binding.tagsLayout?.setOnClickListener(this)
    }

    /**
     * The views are compared by identity. dateText reports a ticket purchase, while both
     * detailText1 and priceText report a subscription.
     */
    override fun onClick(view: View) {
        if (view == binding.imageFrame) {
            dismiss()
        } else if (view == binding.dateText) {
            // Looking up the listener again at click time means the current parent fragment or
            // activity gets the event, even if it was not the attach context.
            listener = getOnDialogListener()
            listener?.onBuyTicketButtonClick()
            dismiss()
        } else if (view == binding.detailText1) {
            listener = getOnDialogListener()
            listener?.onSubscribeButtonClick()
            dismiss()
        } else if (view == binding.priceText) {
            listener = getOnDialogListener()
            listener?.onSubscribeButtonClick()
            dismiss()
        } else if (view == binding.tagsLayout) {
            dismiss()
        }
    }

    private fun openConfirmDialog(titleDialog: String, messageDialog: String, negativeButton: String, positiveButton: String) {

        val dialogBuilder = TopUpDialogFragment.Builder()
        dialogBuilder.setTitle(titleDialog)
        dialogBuilder.setMessage(messageDialog)
        dialogBuilder.setNegative(negativeButton)
        dialogBuilder.setPositive(positiveButton)
        val builder = dialogBuilder.build()

        // An existing confirm dialog found by its class-name tag in the child manager gets the new
        // builder's arguments, otherwise the fresh one is used, and either is shown on the parent
        // manager.
        var fragment = childFragmentManager.findFragmentByTag(TopUpDialogFragment::class.java.name)

        if (fragment != null) {
            fragment.arguments = builder.arguments
        } else {
            fragment = builder
        }

        FragmentLauncher(fragment as TopUpDialogFragment).show(parentFragmentManager)
    }

    private fun setupEventTheaterInfo(eventTheaterInfo: EventTheaterInfo) {
        // These views are made visible only here, after a successful load.
        binding.detailText8?.visibility = View.VISIBLE
        binding.detailText5?.visibility = View.VISIBLE
        binding.detailText6?.visibility = View.VISIBLE
        binding.divider1?.visibility = View.VISIBLE
        binding.detailText7?.visibility = View.VISIBLE


        this.eventTheaterInfo = eventTheaterInfo

        // Setup data
        binding.detailText8?.text = eventTheaterInfo.title

        val playableDurationMinute = eventTheaterInfo.playableDurationMinute
        val coinAmount = eventTheaterInfo.coinAmount

        // The date line needs both a dateFrom and a live context, and is left unset if either is
        // missing.
        val dateFrom = eventTheaterInfo.dateFrom
        if (dateFrom != null) {
            context?.let { fragmentContext ->
                binding.detailText5?.text = DateTimeUtils.getNormalDateFormat(fragmentContext, dateFrom)
            }

        }

        val timeFormDateTime = eventTheaterInfo.dateFrom
        if (timeFormDateTime != null) {
            // This builds a "start - end" time range from dateFrom and dateTo, and an empty string
            // is passed when dateTo is null.
            context?.let { fragmentContext ->
                binding.detailText6?.text =
                    "${DateTimeUtils.getDayTime(fragmentContext, timeFormDateTime)} - ${DateTimeUtils.getDayTime(
                        fragmentContext,
                        eventTheaterInfo.dateTo ?: ""
                    )}"
            }

        }

        val memberIdList = eventTheaterInfo.memberIdList
        if (memberIdList != null) {

            // Setup member list
            binding.detailText7?.text = setupMemberList(memberIdList)
        }
    }

    /**
     * Only profiles whose id is in memberId are kept, in the order of the full member list. For
     * example, ids [3, 1] with profiles 1 A, 2 B, 3 C give "A / C".
     */
    private fun setupMemberList(memberId: List<Long>): String {
        var memberProfileList: List<MemberProfile> = emptyList()
        // The list is read right after this call returns, so names show only if the callback has
        // assigned memberProfileList by then.
        UserManager.INSTANCE.getMemberListWithCallback { allMemberList ->
            memberProfileList = allMemberList.filter { profile ->
                memberId.any { it == profile.id }
            }
        }
        val sb = StringBuilder()
        if (!memberProfileList.isEmpty()) {
            for ((i, mProfile) in memberProfileList.withIndex()) {
                sb.append(mProfile.displayName)
                // The separator goes between names only, so one name has none and an empty list
                // gives "".
                if (i != memberProfileList.lastIndex) {
                    sb.append(" / ")
                }
            }
        }

        return sb.toString()
    }
}
