/*
 * Lists a user's gift quota items as rows with an image, an amount, a name and an expiry line, and
 * reports row taps through the adapterClicked callback. setItemList replaces the list and redraws
 * everything. addItemList appends and notifies only the inserted range. The inner view holder
 * fills each row from a UserGiftQuotaInfo and hides or defaults fields that are null or empty.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.models.UserGiftQuotaInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toLocalDate

import java.util.Date

import app.res.ColorRes

import app.ui.binding.TextAvatarRowBinding

class MyInventoryAdapter(val adapterClicked: (UserGiftQuotaInfo) -> Unit) : RecyclerView.Adapter<MyInventoryAdapter.MyInventoryItemViewHolder>() {
    private var myLibraryList: List<UserGiftQuotaInfo> = emptyList()

    fun setItemList(myLibraryList: Iterable<UserGiftQuotaInfo>) {
        // toList copies the Iterable, so later changes to the caller's collection don't reach the
        // adapter.
        this.myLibraryList = myLibraryList.toList()
        notifyDataSetChanged()
    }

    fun addItemList(myLibraryList: Iterable<UserGiftQuotaInfo>) {
        // Example: with 10 rows and 5 new ones, first is 10 and rows 10 to 14 are announced as
        // inserted. An empty Iterable announces a range of 0.
        val first = this.myLibraryList.size
        this.myLibraryList = this.myLibraryList + myLibraryList
        notifyItemRangeInserted(first, this.myLibraryList.size - first)
    }

    override fun getItemCount(): Int {
        return myLibraryList.size
    }

    override fun onBindViewHolder(holder: MyInventoryItemViewHolder, position: Int) {
        val info: UserGiftQuotaInfo = myLibraryList[position]
        holder.setInfo(info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyInventoryItemViewHolder {
        val binding: TextAvatarRowBinding = TextAvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyInventoryItemViewHolder(binding)
    }

    inner class MyInventoryItemViewHolder(val binding: TextAvatarRowBinding) : RecyclerView.ViewHolder(binding.rootView) {
        fun setInfo(info: UserGiftQuotaInfo) {
            val imageFileUrl = info.imageFileUrl
            if (imageFileUrl != null) {
                val d = binding.avatarView
                d?.setVisibility(View.VISIBLE)
                d?.setResizeImageURI(imageFileUrl)
            } else {
                // INVISIBLE keeps the avatar's space in the layout when there is no image URL.
                binding.avatarView?.setVisibility(View.INVISIBLE)
            }
            val amount = info.amount
            if (amount != null) {
                val longValue: Long = amount.toLong()
                val b = binding.nameText
                b?.setText("x" + longValue.toNumberFormat())
            } else {
                // A row with no amount gets an empty label, so it does not keep text from a
                // recycled row.
                binding.nameText?.setText("")
            }
            // A null or empty name shows "-".
            if (info.name != null && info.name!!.length != 0) {
                val e = binding.timeText
                e?.setText(info.name)
            } else {
                val e = binding.timeText
                e?.setText("-")
            }
            // A row with no expiry hides the description entirely with GONE. Otherwise the expiry
            // is compared with today's date.
            if (info.expireAt != null && info.expireAt!!.length != 0) {
                binding.descriptionText.setVisibility(View.VISIBLE)
                val date: Date = info.expireAt!!.toLocalDate().toDate()
                val monthOfYear: Int = info.expireAt!!.toLocalDate().getMonthOfYear()
                // A row counts as expired when today is the same as or after the expiry. For
                // example, an expiry equal to getTodayDate gives compareTo 0 and shows Expired.
                if (DateTimeUtils.getTodayDate().compareTo(info.expireAt!!.toLocalDate().toDate()) >= 0) {
                    val c = binding.descriptionText
                    c?.setText("Expired")
                    val c1 = binding.descriptionText
                    c1?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.expired_text))
                } else {
                    val c = binding.descriptionText
                    // Builds day, then the month name from getMonthThailandFormatted, then year,
                    // then hour and minute, in the form dd-month-yyyy / HH:mm.
                    c?.setText("Expire on " + DateTimeUtils.getDateFormatted(date, "dd") + "-" + DateTimeUtils.getMonthThailandFormatted(itemView.context, monthOfYear) + "-" + DateTimeUtils.getDateFormatted(date, "yyyy") + " / " + DateTimeUtils.getDateFormatted(date, "HH:mm"))
                }
            } else {
                binding.descriptionText.setVisibility(View.GONE)
            }
            // The listener is set on every bind, so a recycled row reports the item it shows now.
            itemView.setOnClickListener { v -> adapterClicked.invoke(info) }
        }
    }
}
