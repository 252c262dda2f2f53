/*
 * Plain RecyclerView holder; passing a null view throws at construction.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DiscoverViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
