/*
 * Binds a list of BalloonItem entries to TwoLineTextBinding rows, one TestBalloonViewHolder per
 * item, using the list given at construction.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoLineTextBinding
import com.melnevex.core.bnkcore.flow.profile.view_holder.TestBalloonViewHolder
import com.melnevex.core.bnkcore.models.BalloonItem

class TestBalloonItemAdapter(
    val context: Context,
    var balloonNinePatch: List<BalloonItem>?,
) :
    RecyclerView.Adapter<TestBalloonViewHolder>() {

    override fun onBindViewHolder(holder: TestBalloonViewHolder, position: Int) {
        // RecyclerView binds only positions below getItemCount, which is zero for a null list.
        holder.setInfo(balloonNinePatch!![position])
    }

    override fun getItemCount(): Int {
        return balloonNinePatch?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TestBalloonViewHolder {
        val binding = TwoLineTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TestBalloonViewHolder(binding)
    }
}
