/*
 * Shows groups of test balloons, one ListWithTitleBinding row per TestBalloonNinePatch. Each row
 * is titled with the group's id and name and hands its nested balloonItem list to
 * TestBalloonGroupItemView.notifyData. The group list is replaced whole through setItems.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListWithTitleBinding
import com.melnevex.core.bnkcore.flow.profile.view_holder.TestBalloonGroupItemView
import com.melnevex.core.bnkcore.models.TestBalloonNinePatch
import java.util.ArrayList

class TestBalloonAdapter : RecyclerView.Adapter<TestBalloonGroupItemView>() {

    private var listBalloon: ArrayList<TestBalloonNinePatch>? = ArrayList()
    override fun getItemCount(): Int {
        return listBalloon?.size ?: 0
    }

    override fun onBindViewHolder(holder: TestBalloonGroupItemView, position: Int) {
        val binding = ListWithTitleBinding.bind(holder.itemView)
        // Only an isGrad of exactly true adds the suffix; false or null takes the plain title.
        // Example: id 5, name Blue and isGrad true give "5 Blue (Graduated)".
        if (listBalloon!![position].isGrad == true) {
            binding.titleText?.text =
                listBalloon!![position].id.toString() + " " + listBalloon!![position].name + " (Graduated)"
            holder.notifyData(listBalloon!![position].balloonItem)

        } else {
            binding.titleText?.text =
                listBalloon!![position].id.toString() + " " + listBalloon!![position].name
            holder.notifyData(listBalloon!![position].balloonItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TestBalloonGroupItemView {
        val binding = ListWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TestBalloonGroupItemView(binding)
    }

    fun setItems(listBalloon: ArrayList<TestBalloonNinePatch>?) {
        // Does not call notifyDataSetChanged, so rows already shown keep their old data until the
        // adapter is refreshed; passing null leaves zero rows.
        this.listBalloon = listBalloon
    }
}
