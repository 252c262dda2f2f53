/*
 * Binds a list of PurchaseCoinInfo items to NewAddCoinViewHolder rows built from
 * DraweeButtonBinding and forwards row taps to a single OnClickListener. setItemList swaps the
 * whole list and redraws every row, and setOnClickListener must be called before any row is
 * tapped.
 */
package com.melnevex.core.bnkcore.flow.addcoin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.addcoin.view_holder.NewAddCoinViewHolder
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.PurchaseCoinInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import app.ui.binding.DraweeButtonBinding

class AddCoinAdapter : RecyclerView.Adapter<NewAddCoinViewHolder>() {

    /**
     * Starts empty, so no rows show until setItemList is called; the given list is held by
     * reference, not copied.
     */
    private var purchaseCoinList = emptyList<PurchaseCoinInfo>()
    private var mOnClickPurchaseCoinItemListener: OnClickListener<PurchaseCoinInfo>? = null

    override fun getItemCount(): Int {
        return purchaseCoinList.size
    }

    fun setItemList(purchaseCoinList: List<PurchaseCoinInfo>) {
        this.purchaseCoinList = purchaseCoinList
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: OnClickListener<PurchaseCoinInfo>) {
        this.mOnClickPurchaseCoinItemListener = onClickListener
    }

    override fun onBindViewHolder(holder: NewAddCoinViewHolder, position: Int) {
        holder.setInfo(purchaseCoinList[position])

        // Each bind installs a new listener that captures this position; the bounce starts and the
        // listener is called at once, and the !! throws if no listener was set.
        holder.itemView.setOnClickListener {
            val bounceAnim = BounceAnimationController()
            bounceAnim.playAnimation(it, 1.2f, 0L, 250L)
            mOnClickPurchaseCoinItemListener!!.onClick(purchaseCoinList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewAddCoinViewHolder {
        val itemBinding = DraweeButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return NewAddCoinViewHolder(
            itemBinding
        )
    }
}
