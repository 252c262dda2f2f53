/*
 * Provides a shared base for schedule screens: it inflates one common layout and, once the view
 * exists, calls the initView, initValue and initService hooks in that order. It also offers
 * helpers that map event dates to days of the month. Subclasses override the empty hooks and the
 * item-click callback, and toggle the info area with showNotFoundEvent and hideNotFoundEvent.
 */
package com.melnevex.core.bnkcore.flow.schedule.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ImageListItemBinding
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.share_component.adapters.MemberFiltersAdapter
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

abstract class BaseScheduleFragment : BNKFragment(), OnItemClickListener<Int> {
    /**
     * Assigned in onCreateView. Because it is lateinit, any earlier read, such as from
     * showNotFoundEvent, throws.
     */
    protected lateinit var binding: ImageListItemBinding
    private var memberFilterChoose = 0
    protected var memberIdSet = ""

    private var memberFilterAdapter: MemberFiltersAdapter? = null

    private var listMemberId = ArrayList<Int>()

    companion object {
        const val FILTER_MEMBER_UNIT = "filterMember"
        const val MEMBER_ID_SET = "memberIdSet"
        const val LIST_MEMBER_ID = "listMemberId"
        const val FILTER_REQUEST_CODE = 125
    }

    /**
     * Clicks on integer items are ignored here; subclasses override this to react.
     */
    override fun onClicked(selectedMember: Int, position: Int) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ImageListItemBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Day of month of the last event, taken from the third dash-separated field of its
     * date. For example, a date ending in "-07" gives 7. Returns 0 when there is no event or no
     * date. A date with fewer than three fields or a non-numeric day throws.
     */
    fun findDay(result: List<ScheduleEvent>): Int {
        val scheduleEvent: ScheduleEvent? = result.lastOrNull()
        return scheduleEvent?.date?.split("-")?.get(2)?.toInt() ?: 0
    }

    /**
     * Returns the index of the first event whose day field equals dayOfMonth, or -1 when none
     * matches. Events with no date give null and never match. For day fields 3, 7, 7 and
     * dayOfMonth 7 it returns 1.
     */
    fun findEvent(result: List<ScheduleEvent>, dayOfMonth: Int): Int {
        val scheduleEvent: ScheduleEvent? = result.lastOrNull()
        // Parses the last event's day exactly as findDay does, so a malformed last date throws
        // before the search starts.
        val day = scheduleEvent?.date?.split("-")?.get(2)?.toInt() ?: 0
        if (dayOfMonth > day) {
            result.take(2)
        }
        for (i in result.indices) {
            // Each date is parsed with the same third-field rule, so a date with fewer than three
            // dash-separated parts throws here.
            val current = result[i].date?.split("-")?.get(2)?.toInt()
            if (current == dayOfMonth) {
                return i
            }
        }
        return -1
    }

    /**
     * The hooks run in this order, so subclasses can rely on views being set up before values load
     * and before services are called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun initService() {
    }

    override fun initValue() {
    }

    override fun initView() {
    }

    /**
     * Only changes the visibility of infoLayout, so it must be called after onCreateView has
     * assigned binding.
     */
    fun showNotFoundEvent() {
        binding.infoLayout.visibility = View.VISIBLE
    }

    fun hideNotFoundEvent() {
        binding.infoLayout.visibility = View.GONE
    }

}
