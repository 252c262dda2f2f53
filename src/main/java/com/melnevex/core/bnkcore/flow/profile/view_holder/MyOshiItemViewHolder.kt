/*
 * Shows an oshi title joined to the member's name, and below it a formatted day count derived from
 * committedAt by DateTimeDuration.onOshiDay.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.TwoLabelBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.utils.toNumberFormat

class MyOshiItemViewHolder(val binding: TwoLabelBinding) : RecyclerView.ViewHolder(binding.rootView) {

    private fun getMemberName(memberId: Long): String {
        var memberName = ""
        // The scan does not stop early, so the last matching entry wins. A null list or no match
        // returns an empty string, and displayName!! throws on a match without a name.
        UserManager.INSTANCE.memberList?.forEach {
            if (it.id != null && it.id == memberId) {
                memberName = it.displayName!!
            }
        }
        return memberName
    }

    fun setInfo(myOshi: ActivitiesOshiMember) {
        binding.firstLabel.text = "${itemView.context.getString(SecondaryResIds.oshi_title)}${getMemberName(myOshi.memberId ?: 0L)}"
        binding.secondLabel.text = "${DateTimeDuration.onOshiDay(myOshi.committedAt?: "").toNumberFormat()} วัน"


    }


}
