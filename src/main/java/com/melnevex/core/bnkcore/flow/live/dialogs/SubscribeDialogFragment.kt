/*
 * Shows a details dialog for one piece of content, identified by an id and a type string read from
 * the fragment arguments. Once the view exists, clicks on five views are wired, and the content
 * type picks whether media or theater info is requested from the client service's public API. The
 * two setupEventTheaterInfo overloads fill the title, date, time and member names from either
 * model. A click on the date text or on the first detail text is forwarded to an OnClickListener,
 * found on the parent fragment or else the activity, before the dialog dismisses. Both show
 * overloads apply the no-frame style first.
 */
package com.melnevex.core.bnkcore.flow.live.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.ui.binding.DetailsPanelBinding
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackContentInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.LazyArguments

class SubscribeDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Read lazily from the arguments bundle under the same key newInstance writes, so it is only
     * valid once arguments are set.
     */
    private val contentId: Long by LazyArguments<Long>("key_event_content_id")
    private val contentType: String? by LazyArguments<String>("key_event_content_type")

    private lateinit var binding: DetailsPanelBinding
    /**
     * Set in onAttach when the host context implements the interface, cleared in onDetach, and
     * overwritten on each forwarding click by getOnDialogListener.
     */
    private var listener: OnClickListener? = null
    /**
     * Holds the last theater model passed to setupEventTheaterInfo; the media overload does not
     * touch it.
     */
    private var eventTheaterInfo: TheaterPlaybackContentInfo? = null

    private val dialogControl by lazy {
        DialogControl(activity as BaseActivity)
    }
    private val subDialogControl by lazy {
        DialogControl(activity as BaseActivity)
    }

    /**
     * Callbacks forwarded from onClick: the date text triggers the buy-ticket call and the first
     * detail text triggers the subscribe call.
     */
    interface OnClickListener {
        fun onSubscribeButtonClick()
        fun onBuyTicketButtonClick()
    }

    companion object {
        /**
         * Stores both values in the arguments bundle so they survive fragment recreation; a null
         * contentType makes initService request nothing.
         */
        fun newInstance(contentId: Long, contentType: String?): SubscribeDialogFragment {
            return SubscribeDialogFragment().apply {
                arguments = bundleOf(
                    "key_event_content_id" to contentId,
                    "key_event_content_type" to contentType
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnClickListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    // region Private member
    private fun initView() {
        // Set onClick

        binding.imageFrame?.setOnClickListener(this)
        // Every wired view reports to this fragment's onClick, which tells them apart by
        // reference; the ?. calls skip views missing from the inflated layout.
        binding.dateText?.setOnClickListener(this)
        binding.detailText1?.setOnClickListener(this)
        binding.priceText?.setOnClickListener(this)
        binding.tagsLayout?.setOnClickListener(this)


    }

    /**
     * Builds a TopUpDialogFragment from the four texts. If childFragmentManager already holds one
     * tagged with that class name, it gets the new arguments and is reused. The dialog is then
     * shown on parentFragmentManager through FragmentLauncher.
     */
    private fun openConfirmDialog(
        titleDialog: String?,
        messageDialog: String?,
        negativeButton: String?,
        positiveButton: String?,
    ) {

        val builder = TopUpDialogFragment.Builder()
        builder.setTitle(titleDialog)
        builder.setMessage(messageDialog)
        builder.setNegative(negativeButton)
        builder.setPositive(positiveButton)

        var dialogFragment: DialogFragment = builder.build()
        val dialogFragmentCached: Fragment? =
            childFragmentManager.findFragmentByTag(TopUpDialogFragment::class.java.name)
        if (dialogFragmentCached != null) {
            dialogFragmentCached.arguments = dialogFragment.arguments
            dialogFragment = dialogFragmentCached as TopUpDialogFragment
        }

        val launcher: FragmentLauncher = FragmentLauncher(dialogFragment)
        launcher.show(parentFragmentManager)
    }

    /**
     * Asks the public API for theater playback info for contentId, with results delivered through
     * the IRequestListener callbacks.
     */
    private fun getTheaterInfo() {
        val realPublicApi = ClientService.getInstance().realPublicApi

        realPublicApi.getTheaterPlaybackByContentId(
            contentId,
            object : IRequestListener<TheaterPlaybackContentInfo> {
                override fun onComplete(result: TheaterPlaybackContentInfo) {
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            })
    }

    /**
     * Same request pattern as getTheaterInfo, but for the media model of contentId.
     */
    private fun getMediaInfo() {
        val realPublicApi = ClientService.getInstance().realPublicApi

        realPublicApi.getMediaInfo(contentId, object : IRequestListener<TimelineRecommendMediaModel> {
            override fun onComplete(result: TimelineRecommendMediaModel) {
            }

            override fun onError(errorInfo: ErrorInfo) {
            }
        })

    }

    /**
     * Makes the five detail views visible and fills them from the theater model. Each optional
     * field is written only when non-null, so a null field leaves that view's current text.
     */
    private fun setupEventTheaterInfo(eventTheaterInfo: TheaterPlaybackContentInfo) {
        binding.detailText8?.visibility = View.VISIBLE
        binding.detailText5?.visibility = View.VISIBLE
        binding.detailText6?.visibility = View.VISIBLE
        binding.divider1?.visibility = View.VISIBLE
        binding.detailText7?.visibility = View.VISIBLE

        this.eventTheaterInfo = eventTheaterInfo

        binding.detailText8?.text = eventTheaterInfo.title

        eventTheaterInfo.playableDurationMinute
        eventTheaterInfo.coinAmount
        val liveDate =
            eventTheaterInfo.liveDate

        // requireContext throws when the fragment is detached, so the date is formatted only while
        // a context exists.
        if (liveDate != null && context != null) {
            binding.detailText5?.text =
                DateTimeUtils.getNormalDateFormat(
                    requireContext(),
                    DateTimeUtils.formatDate(liveDate)
                )
        }

        if (eventTheaterInfo.liveAt != null && context != null) {
            binding.detailText6?.text = eventTheaterInfo.liveAt
        }

        val memberIdList: List<Long>? = eventTheaterInfo.memberIdList
        if (memberIdList != null) {
            binding.detailText7?.text = setupMemberList(memberIdList)
        }
    }

    /**
     * Same view filling as the theater overload, but reading from the media model.
     */
    private fun setupEventTheaterInfo(mediaInfo: TimelineRecommendMediaModel) {
        binding.detailText8?.visibility = View.VISIBLE
        binding.detailText5?.visibility = View.VISIBLE
        binding.detailText6?.visibility = View.VISIBLE
        binding.divider1?.visibility = View.VISIBLE
        binding.detailText7?.visibility = View.VISIBLE

        binding.detailText8?.text = mediaInfo.title

        mediaInfo.coinAmount
        val liveDate =
            mediaInfo.liveDate

        if (liveDate != null && context != null) {
            binding.detailText5?.text =
                DateTimeUtils.getNormalDateFormat(
                    requireContext(),
                    DateTimeUtils.formatDate(liveDate)
                )
        }

        if (mediaInfo.liveAt != null && context != null) {
            binding.detailText6?.text = mediaInfo.liveAt
        }

        val memberIdList: List<Long>? = mediaInfo.memberIdList
        if (memberIdList != null) {
            binding.detailText7?.text = setupMemberList(memberIdList)
        }
    }

    /**
     * Keeps the profiles whose id appears in memberId and joins their display names with " / ";
     * for example A, B and C give "A / B / C". Order follows UserManager's list, not memberId, and
     * no match gives "".
     */
    private fun setupMemberList(memberId: List<Long>): String {
        var memberProfileList = emptyList<MemberProfile>()
        UserManager.INSTANCE.getMemberListWithCallback { list ->
            memberProfileList = list.filter { member ->
                memberId.any { member.id == it }
            }
        }
        val builder = StringBuilder()
        if (memberProfileList.isNotEmpty()) {
            memberProfileList.forEachIndexed { index, value ->
                builder.apply {
                    append(value.displayName)
                    // Skipping the separator after the last index avoids a trailing " / ".
                    if (index != memberProfileList.lastIndex) append(" / ")
                }
            }
        }
        return builder.toString()
    }

    /**
     * Prefers the parent fragment when nested, otherwise the activity. A host that does not
     * implement OnClickListener makes the cast throw ClassCastException, which is caught and
     * turned into null.
     */
    private fun getOnDialogListener(): OnClickListener? {
        return try {
            if (parentFragment != null) {
                parentFragment as OnClickListener?
            } else {
                activity as OnClickListener?
            }
        } catch (cce: ClassCastException) {
            null
        }
    }

    private fun initService() {
        // Only the exact strings "media" and "theater" start a request; any other value, null
        // included, leaves the detail views as inflated.
        if (contentType == "media") {
            getMediaInfo()
        } else if (contentType == "theater") {
            getTheaterInfo()
        }

    }
    // endregion

    // region Override member
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The lateinit binding is assigned here, so any access before onCreateView throws.
        binding = DetailsPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks are wired before the request starts.
        initView()
        initService()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The dateText and detailText1 branches resolve the listener at click time, so the current
     * parent or activity receives the call even if it differs from the one seen in onAttach. The
     * other three views only dismiss.
     */
    override fun onClick(view: View) {
        if (view == binding.imageFrame) {
            dismiss()
        } else if (view == binding.dateText) {
            listener = getOnDialogListener()

            if (listener != null)
                listener!!.onBuyTicketButtonClick()
            dismiss()
        } else if (view == binding.detailText1) {
            listener = getOnDialogListener()

            if (listener != null)
                listener!!.onSubscribeButtonClick()
            dismiss()
        } else if (view == binding.priceText) {
            dismiss()
        } else if (view == binding.tagsLayout) {
            dismiss()
        }
    }
    // endregion


    override fun show(manager: FragmentManager, tag: String?) {
        // setStyle must run before super.show so the style is in place when the dialog is created.
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        // Same styling as the manager overload, then returns the id of the transaction committed
        // by super.show.
        return super.show(transaction, tag)
    }
}
