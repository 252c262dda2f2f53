/*
 * Binds one ScheduleEvent into a schedule row: setInfo splits the event date into parts, chooses
 * between a horizontal member strip for "studio" events and a cover image, shows the purchase
 * button when allowed, and fills the text fields. setInfo also stores the event so onClick can
 * pass it, with the tapped button's id, to the listener given through setOnScheduleClickListener.
 * That listener has to be set before either button can be tapped. showDate and showUnderLine
 * toggle the date header and the underline style apart from the bound data.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders

import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.schedule.adapters.ScheduleCoverItemListAdapter
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.OnScheduleItemClickListener
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import app.ui.binding.AllScheduleItemBinding

class AllScheduleItemViewHolder(val binding: AllScheduleItemBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    private var mOnScheduleItemClick: OnScheduleItemClickListener? = null
    /**
     * The currently bound event, read by the member filter in setRecyclerViewAdapter and by
     * onClick.
     */
    private var scheduleItem: ScheduleEvent? = null

    fun setInfo(scheduleItem: ScheduleEvent) {
        // Stored first because setRecyclerViewAdapter, called below for studio events, filters
        // members against this field.
        this.scheduleItem = scheduleItem
        binding.headerLayout.visibility = View.VISIBLE
        // The date must be non-null with at least three "-" separated parts, read as year, month,
        // day; otherwise the `!!` or get calls throw.
        val date: List<String>? = scheduleItem.date?.split("-")
        val year: String = date!!.get(0)
        val month: String = date.get(1)
        val day: String = date.get(2)

        if (scheduleItem.type == "studio") {
            setRecyclerViewAdapter()
            binding.coverImage.visibility = View.GONE
            binding.memberRecyclerView.visibility = View.VISIBLE
        } else {
            binding.coverImage.visibility = View.VISIBLE
            binding.memberRecyclerView.visibility = View.GONE
        }

        // Runs after the type check, so an empty or null imageFileUrl hides the cover even for
        // non-studio events, and a non-empty URL shows it even beside a studio member strip.
        if (TextUtils.isEmpty(scheduleItem.imageFileUrl)) {
            binding.coverImage.visibility = View.GONE
        } else {
            binding.coverImage.visibility = View.VISIBLE
        }

        // canPurchase is nullable, and null hides the button the same as false.
        if (scheduleItem.canPurchase == true) {
            binding.purchaseButton.visibility = View.VISIBLE
        } else {
            binding.purchaseButton.visibility = View.GONE
        }

        binding.badgeView.visibility = View.GONE

        binding.infoLayout.visibility = View.VISIBLE
        binding.coverImage.setResizeImageURI(scheduleItem.imageFileUrl)
        binding.dayText.text = day
        // The month part must be numeric: "07" becomes 7 before formatting, while text such as
        // "Jul" throws NumberFormatException.
        binding.monthText.text =
            DateTimeUtils.getMonthThailandFormatted(itemView.context, month.toInt())
        binding.titleText.text = scheduleItem.title
        binding.timeText.text =
            "${scheduleItem.from} - ${scheduleItem.to} พบกันที่ ${scheduleItem.placeName}"
        binding.descriptionText.text =
            Html.fromHtml(scheduleItem.description, Html.FROM_HTML_MODE_LEGACY)

        // Both buttons share this holder as listener, and onClick tells them apart by view.
        binding.purchaseButton.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
    }

    private fun setRecyclerViewAdapter() {
        val adapter = ScheduleCoverItemListAdapter()
        // Only the members taking part in this schedule event
        val selectedMemberList = UserManager.INSTANCE.getMemberList()?.filter {
            scheduleItem?.memberIdList?.contains(it.id?.toInt()) ?: false
        }
        // A null member list and an empty filter result both leave the strip with an empty list.
        if (selectedMemberList.isNullOrEmpty().not()) {
            adapter?.setItemList(selectedMemberList!!)
        } else {
            adapter?.setItemList(emptyList())
        }
        // Each bind installs a new adapter and a horizontal layout manager on the strip.
        binding.memberRecyclerView.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    fun setOnScheduleClickListener(onScheduleItemCLick: OnScheduleItemClickListener) {
        mOnScheduleItemClick = onScheduleItemCLick
    }

    fun showDate(isShow: Boolean) {
        if (isShow) {
            binding.dateText.visibility = View.VISIBLE
        } else {
            binding.dateText.visibility = View.GONE
        }
    }

    /**
     * Exactly one of the two underline views is visible after either branch.
     */
    fun showUnderLine(isShow: Boolean) {
        if (isShow) {
            binding.underlineDefault.visibility = View.GONE
            binding.underlineShown.visibility = View.VISIBLE
        } else {
            binding.underlineDefault.visibility = View.VISIBLE
            binding.underlineShown.visibility = View.GONE
        }
    }

    /**
     * Both buttons make the same call, so the receiver must use the view id to tell them apart;
     * this requires a listener and a bound event, or the `!!` throws.
     */
    override fun onClick(view: View?) {
        if (view == binding.purchaseButton) {
            mOnScheduleItemClick!!.onClicked(view!!.id, scheduleItem!!)
        } else if (view == binding.secondaryButton) {
            mOnScheduleItemClick!!.onClicked(view!!.id, scheduleItem!!)
        }
    }
}
