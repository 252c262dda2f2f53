/*
 * Reserves room above the first item of each header group and draws header views over the list,
 * keeping the top group's header pinned. Both getItemOffsets and onDrawOver get headers through
 * one map keyed by header id, which creates and binds each holder once, so invalidateHeaders must
 * run when the adapter's grouping or header content changes.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import stickyheaders.StickyHeadersAdapter

/**
 * Draws the adapter's headers over a vertical list: room is left above the first item of each
 * group, and the header of the group at the top stays pinned until the next one pushes it up.
 */
class HeadersDecoration(private val adapter: StickyHeadersAdapter) : RecyclerView.ItemDecoration() {
    private val headers = HashMap<Long, RecyclerView.ViewHolder>()

    /** Drops the measured headers, so they are bound again from the adapter's new data. */
    fun invalidateHeaders() {
        headers.clear()
    }

    private fun header(parent: RecyclerView, position: Int): View {
        val id = adapter.getHeaderId(position)
        // A holder is bound only when it is first created, with the position that first asked for
        // this id; later calls only measure it again.
        val holder = headers.getOrPut(id) {
            adapter.onCreateHeaderViewHolder(parent).also { adapter.onBindHeaderViewHolder(it, position) }
        }
        val view = holder.itemView
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Width is forced to the list's width and height left free, so a WRAP_CONTENT header takes
        // its natural height; laying it out at 0,0 lets onDrawOver place it by translating the
        // canvas.
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(width, height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    private fun startsGroup(position: Int): Boolean =
        position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Only a group's first item gets room, as tall as its header: a 48 px header moves that
        // item down 48 px.
        if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount() && startsGroup(position)) {
            outRect.top = header(parent, position).height
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Id of the pinned header, so a later child with the same header id is not given a second
        // copy.
        var drawnTop = -1L
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) continue
            val id = adapter.getHeaderId(position)
            if (i != 0 && !startsGroup(position)) continue
            if (id == drawnTop) continue
            val view = header(parent, position)
            var top = if (i == 0) maxOf(0, child.top - view.height) else child.top - view.height
            if (i == 0) {
                // The pinned header is pushed up by the next group's header.
                val next = (1 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull {
                    val p = parent.getChildAdapterPosition(it)
                    p != RecyclerView.NO_POSITION && p < adapter.getItemCount() && adapter.getHeaderId(p) != id
                }
                // Moves the pinned header up so its bottom meets the next group's header, which is
                // drawn at next.top minus its height: with height 40 and next.top 100, that header
                // starts at 60 and the pinned one at 20 or less.
                if (next != null) top = minOf(top, next.top - 2 * view.height)
                drawnTop = id
            }
            canvas.save()
            canvas.translate(0f, top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
    }
}
