/*
 * Callback that receives the clicked view together with that item's data.
 */
package com.melnevex.core.bnkcore.share_component.interfaces

import android.view.View

interface OnItemClickListener<TInfo> {
    fun onItemClick(itemView: View, info: TInfo)
}
