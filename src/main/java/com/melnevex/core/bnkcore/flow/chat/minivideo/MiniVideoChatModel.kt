/*
 * Holds the id of the video whose comments are shown, and wraps the two server calls: loading the
 * comments and posting a new one. Each call passes its result to the given callback only on
 * success. An error is ignored, so the callback is never invoked in that case. The model also
 * supplies the item decoration that spaces and underlines the rows.
 */
package com.melnevex.core.bnkcore.flow.chat.minivideo

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.chat.models.CommentInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.toPX

class MiniVideoChatModel(arg: Bundle?) {
    /**
     * Falls back to 0 when there are no arguments, and getLong also gives 0 when the key is
     * missing.
     */
    val videoId = arg?.getLong(ID) ?: 0L

    companion object {
        /**
         * Key shared with MiniVideoChatFragment.newInstance for passing the video id.
         */
        val ID = "id"
    }

    /**
     * Requests the comments with the fixed arguments 0 and 100 and hands the list to the callback
     * unchanged.
     */
    fun loadAllComments(callback: (List<CommentInfo>) -> Unit) {
        ClientService.getInstance().realPublicApi
            .getMiniVideoComments(videoId, 0, 100, object : IRequestListener<List<CommentInfo>> {
                override fun onComplete(result: List<CommentInfo>) {
                    callback.invoke(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            })
    }

    fun addNewMessage(
        info: ChatModelInfo,
        callback: (CommentInfo) -> Unit
    ) {

        // Falls back to user id 0 when no profile is loaded.
        val userId = UserManager.getInstance().profile?.id ?: 0L
        ClientService.getInstance().realUserAPI.addMiniVideoComment(userId, videoId,
            info.message ?: "",
            object : IRequestListener<CommentInfo> {
                override fun onComplete(result: CommentInfo) {
                    callback.invoke(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            })
    }


    /**
     * Adds a bottom gap to every row and draws a line along the bottom edge of each row that is
     * currently laid out.
     */
    val itemDecoration: RecyclerView.ItemDecoration =
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The gap is the value 4 converted by toPX for this context.
                outRect.bottom = 4.toPX(parent.context).toInt()
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                val mChildList = parent.layoutManager
                // A new Paint is created on each draw pass, with the divider colour taken from the
                // parent's context.
                val mPaint = Paint().apply {
                    color = ContextCompat.getColor(parent.context, ColorRes.divider_color)
                }
                val childCount = mChildList?.childCount ?: 0
                for (index in 0 until childCount) {

                    // If a child is missing, a new View that was never laid out is used, and its
                    // bounds are all 0.
                    val child = mChildList?.getChildAt(index) ?: View(parent.context)

                    val left = child.left.toFloat()
                    val bottom = child.bottom.toFloat()
                    val right = child.right.toFloat()
                    // y equals the bottom, so the line runs horizontally across the row.
                    val y = child.bottom.toFloat()
                    c.drawLine(left, bottom, right, y, mPaint)
                }
            }
        }
}
