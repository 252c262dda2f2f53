package stickyheaders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An adapter whose items fall into groups, each shown under a header that sticks to the top. */
interface StickyHeadersAdapter {
    /** Items with the same id share one header. */
    fun getHeaderId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    fun getItemCount(): Int
}
