/*
 * Binds one order summary row in a RecyclerView from a ShopOrderListResponseInfo. setInfo fills
 * the row from the order's first item and from order-level fields: total quantity, total amount,
 * redeem status and order status. An order with no items hides the row and shrinks it to zero
 * size. Each bind sets every view's state again, because holders are reused for other orders.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.ItemShoppingOrderBinding
import com.melnevex.core.bnkcore.models.shop.ShopOrderListResponseInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toShopNumberFormatV2
import com.melnevex.core.bnkcore.utils.extensions.dateTimeFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

class ShoppingOrderListItemViewHolder(val binding: ItemShoppingOrderBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Running total of item quantities across the whole order. It is rebuilt from zero on each
     * bind and is used only to pick the item-count label.
     */
    private var mSum: Int? = 0

    fun setInfo(info: ShopOrderListResponseInfo?) {
        // Reset before summing because the holder is recycled; without this the count would keep
        // growing with every rebind.
        mSum = 0
        // Everything inside this block runs only when the order has at least one item. The row's
        // image, title, price, quantity and variant all come from that first item alone.
        info?.orderItem?.firstOrNull()?.also {
            binding.root.visible()
            // Restores full width and wrapped height, undoing the zero-size params that an earlier
            // empty bind may have left on this recycled row.
            binding.root.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

            binding.photoView.setResizeImageURI(it.thumbnailImageUrl)
            binding.subtitleView.text = it.title
            // A missing price is shown as 0.0 formatted, followed by THB.
            binding.countView.text = "${(it.price ?: 0.0).toShopNumberFormatV2()} THB"
            binding.titleView.text = "x${it.quantity}"
            // Only an explicit true shows the variant text; false or null hides it.
            if (it.hasVaraint == true) {
                binding.valueView.visibility = View.VISIBLE
                binding.valueView.text = it.variantTitle
            } else {
                binding.valueView.visibility = View.GONE
            }
            if (it.isPreOrder == true)
                binding.rightIconView.visibility = View.VISIBLE
            else binding.rightIconView.visibility = View.GONE

            if (it.isLimited == true)
                binding.leftIconView.visibility = View.VISIBLE
            else binding.leftIconView.visibility = View.GONE

            // orderItem is non-null here because a first element was found. The extra body layout
            // appears only for orders with two or more line items.
            if (info.orderItem!!.size > 1) {
                binding.bodyLayout?.visible()
            } else {
                binding.bodyLayout?.gone()
            }

            (info.orderItem ?: arrayListOf()).forEach {
                // A null quantity adds 0. For example, quantities 2, null and 1 give 3, which is
                // shown as "3 items".
                mSum = mSum?.plus(it.quantity ?: 0)
            }

            // Totals of 0 or 1 take the singular, so a single item of quantity 1 reads "1 item".
            if (mSum!! > 1) {
                binding.labelView?.text = "${mSum} items"
            } else {
                binding.labelView?.text = "${mSum} item"
            }

            binding.dateView?.text = "${info.totalAmount?.toShopNumberFormatV2()} THB"

            // Only Redeemable and Redeemed make the footer visible, in the active and inactive
            // colors. Any other status keeps its text but hides the view.
            if (info.redeemStatus == "Redeemable") {
                binding.footerTextView.apply {
                    visible()
                    binding.footerTextView.text = info.redeemStatus
                    setTextColor(ContextCompat.getColor(itemView.context, ColorRes.activeStatusColor))
                }
            } else {
                if (info.redeemStatus == "Redeemed") {
                    binding.footerTextView.text = info.redeemStatus
                    binding.footerTextView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.inactiveStatusColor))
                    binding.footerTextView.visible()
                } else {
                    binding.footerTextView.text = info.redeemStatus
                    binding.footerTextView.gone()
                }
            }

            // Known status codes map to a fixed icon, label and color. The exception is soldout,
            // which shows the server's own orderStatus text.
            if (info.orderStatusCode == "waitpayment") {
                binding.badgeView?.apply { setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.icWaitPayment)) }
                binding.statusView?.apply { text = "Waiting for payment" }
                binding.statusView?.apply { setTextColor(ContextCompat.getColor(itemView.context, ColorRes.waitPaymentColor)) }
            } else if (info.orderStatusCode == "waitshipment") {
                binding.badgeView?.apply { setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.icWaitShipment)) }
                binding.statusView?.apply { text = "Waiting for shipment" }
                binding.statusView?.apply { setTextColor(ContextCompat.getColor(itemView.context, ColorRes.waitShipmentColor)) }
            } else if (info.orderStatusCode == "shipped") {
                binding.badgeView?.apply { setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.icShipped)) }
                binding.statusView?.apply { text = "Shipped" }
                binding.statusView?.apply { setTextColor(ContextCompat.getColor(itemView.context, ColorRes.activeStatusColor)) }
            } else if (info.orderStatusCode == "soldout") {
                binding.badgeView?.apply { setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.icOrderInactive)) }
                binding.statusView?.apply { text = info.orderStatus }
                binding.statusView?.apply { setTextColor(ContextCompat.getColor(itemView.context, ColorRes.inactiveStatusColor)) }
            } else {
                // A null, empty or unrecognised code shows the inactive icon and the expiry time.
                // The time is converted from the server GMT format to a display format with the
                // month name.
                if (info.orderStatusCode.isNullOrEmpty()) {
                    binding.badgeView?.apply { setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.icOrderInactive)) }
                    binding.statusView?.apply { text = "Expired at ${info.expiredAt?.dateTimeFormat(DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT, DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME)}" }
                    binding.statusView?.apply { setTextColor(ContextCompat.getColor(itemView.context, ColorRes.inactiveStatusColor)) }
                } else {
                    binding.badgeView?.apply { setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.icOrderInactive)) }
                    binding.statusView?.apply { text = "Expired at ${info.expiredAt?.dateTimeFormat(DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT, DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME)}" }
                    binding.statusView?.apply { setTextColor(ContextCompat.getColor(itemView.context, ColorRes.inactiveStatusColor)) }
                }
            }
        } ?: run {
            // Collapse the row when there is no order item to show
            binding.root.gone()
            // Zero-size params keep the hidden row from taking up space in the list.
            binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }
}
