/*
 * Builds one floating chat balloon for a live stream. Constructing the object does all the work:
 * it attaches the given view to the parent, sizes it to the message and sender text, and picks a
 * background image plus rank and badge decorations. It then starts a horizontal scroll. The
 * balloon slides from the right screen edge until it is fully off the left edge, at which point
 * the view is removed and isFinished is set. Because of the init block, the parent must be ready
 * to take a child when the object is created.
 */
package com.melnevex.core.bnkcore.flow.live.controller

import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import res.Drawables
import res.Ids

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.utils.NinePatchBitmapFactory
import com.melnevex.core.bnkcore.utils.toPX

import java.io.File

class BalloonOtherObject(
    val movingView: View,
    val parent: ViewGroup,
    val messageId: Long,
    val senderId: Long,
    val senderName: String?,
    val displayImageUrl: String?,
    val message: String?,
    val messageFromSignalRCount: Int,
    val giftSkuId: Long,
    val rank: Long,
    val badgeId: Long
) {

    /**
     * Becomes true only inside the animation listener, on the frame that removes the view.
     */
    var isFinished = false
        private set
    /**
     * Measured message width plus padding; senderNameSize adds the sender name width to it and
     * also serves as the animation's off-screen end offset.
     */
    private var balloonSize = 0
    private var senderNameSize = 0
    /**
     * Read by playAnimation and by every animation frame, so changing it alters the duration of a
     * later playAnimation call and the Z order from the next frame onward.
     */
    var isVip: Boolean = (rank > 0)
    var isFirstLane = false
        private set

    init {
        addMessage()
    }

    private fun addMessage() {
        val layout =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Lane is chosen by parity: odd counts go to the TOP lane and set isFirstLane, while even
        // counts, including zero, go to the BOTTOM lane. For example, count 3 goes to the top and
        // count 4 to the bottom.
        if (messageFromSignalRCount % 2 == 0) {
            isFirstLane = false
            layout.gravity = Gravity.BOTTOM
        } else {
            isFirstLane = true
            layout.gravity = Gravity.TOP
        }

        movingView.layoutParams = layout
        parent.addView(movingView)
        // Tagging with messageId lets a caller find this balloon among the parent's children with
        // findViewWithTag.
        movingView.tag = messageId

        val tvMessage = movingView.findViewById<TextView>(Ids.tvMessage)

        tvMessage.text = message
        // This is the TextView's own paint, so the style set here also changes how the message
        // itself is drawn.
        val paint: Paint = tvMessage.paint
        paint.textSize = tvMessage.textSize
        paint.typeface = tvMessage.typeface
        paint.color = tvMessage.textColors.defaultColor
        paint.style = Paint.Style.FILL_AND_STROKE

        val bounds = Rect()
        // A null message measures a length of zero, which leaves bounds empty and gives a text
        // width of 0.
        paint.getTextBounds(message, 0, (message?.length ?: 0), bounds)
        // Example: a text width of 120 px, left padding of 10 and 19 dp at density 2 (38 px) gives
        // 168.
        balloonSize = bounds.width() + tvMessage.paddingLeft + 19.toPX(tvMessage.context).toInt()
        movingView.findViewById<ViewGroup>(Ids.rlBalloonContainer).layoutParams.width = balloonSize

        tvMessage.layoutParams?.width = balloonSize
        tvMessage.requestLayout()
        tvMessage.invalidate()

        val tvSenderName = movingView.findViewById<TextView>(Ids.tvSenderName)
        tvSenderName.text = senderName
        val paintSender: Paint = tvSenderName.paint
        paintSender.textSize = tvSenderName.textSize
        paintSender.typeface = tvSenderName.typeface
        paintSender.color = tvSenderName.textColors.defaultColor
        paintSender.style = Paint.Style.FILL_AND_STROKE

        val boundsSender = Rect()
        paintSender.getTextBounds(senderName, 0, (senderName?.length ?: 0), boundsSender)
        // This overwrites the container width set above. Example: a 80 px name plus a balloonSize
        // of 168 gives 248.
        senderNameSize = boundsSender.width() + balloonSize
        movingView.findViewById<ViewGroup>(Ids.rlBalloonContainer).layoutParams.width =
            senderNameSize
        tvSenderName.layoutParams?.width = senderNameSize
        tvSenderName.requestLayout()
        tvSenderName.invalidate()

        val simpleDraweeView = movingView.findViewById<SimpleDraweeView>(Ids.draweeViewSenderAvatar)
        simpleDraweeView?.setImageURI(displayImageUrl)
        // getDir creates the private directory if it is absent, so listFiles normally returns an
        // array, possibly empty.
        val directory = ContextWrapper(movingView.context).getDir("balloonFile", Context.MODE_PRIVATE).listFiles()
        var colorText: Int = android.R.color.white

        // Text color used only when a downloaded balloon image is found
        val balloonTextColor = if (giftSkuId == 30002L) {
            android.R.color.white
        } else {
            android.R.color.black
        }
        // This is a substring match on the file name, so sku 2 would also match a file whose name
        // contains 30002.
        val correctFile = directory!!.firstOrNull { it.name.contains(giftSkuId.toString()) }

        // When nothing matched, correctFile.toString() yields "null", so a file with that name is
        // looked up instead.
        val file =
            File(ContextWrapper(movingView.context).getDir("balloonFile", Context.MODE_PRIVATE), Uri.parse(correctFile.toString()).lastPathSegment!!)
        // If the file exists but fails to decode, the image is left unchanged, yet the text color
        // is still switched.
        if (file.exists()) {
            val imageView = movingView.findViewById<ImageView>(Ids.imageViewBalloon)
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap != null) {
                val ninePatchDrawable = NinePatchBitmapFactory.createNinePatchDrawable(
                    movingView.context.resources,
                    bitmap
                )
                imageView?.setImageDrawable(ninePatchDrawable)
            }
            colorText = balloonTextColor
        } else {
            val imageView = movingView.findViewById<ImageView>(Ids.imageViewBalloon)
            val drawable = ContextCompat.getDrawable(movingView.context, Drawables.defaultBalloonBg)
            imageView?.setImageDrawable(drawable)
        }
        // colorText stays white whenever no balloon file was found.
        movingView.findViewById<TextView>(Ids.tvMessage)?.apply {
            this.setTextColor(ContextCompat.getColor(movingView.context, colorText))
        }

        // Ranks 1 to 3 show a medal in the RankOne view. Any other rank below 8 except 0 and -1,
        // including other negative values, shows the RankTen view. The leaderboard badge appears
        // only in the final branch, and only when badgeId is not -1.
        if(rank==1L){
            movingView.findViewById<AppCompatImageView>(Ids.imageViewSenderRankOne).setImageResource(Drawables.ic_leader_board_medal_rank1)
            movingView.findViewById<AppCompatImageView>(Ids.imageViewSenderRankTen).visibility = View.GONE
            movingView.findViewById<SimpleDraweeView>(Ids.imageViewLeaderBoardBadge).visibility = View.GONE
        }else if (rank==2L){
            movingView.findViewById<AppCompatImageView>(Ids.imageViewSenderRankOne).setImageResource(Drawables.ic_leader_board_medal_rank2)
            movingView.findViewById<AppCompatImageView>(Ids.imageViewSenderRankTen).visibility = View.GONE
            movingView.findViewById<SimpleDraweeView>(Ids.imageViewLeaderBoardBadge).visibility = View.GONE
        }else if (rank==3L){
            movingView.findViewById<AppCompatImageView>(Ids.imageViewSenderRankOne).setImageResource(Drawables.ic_leader_board_medal_rank3)
            movingView.findViewById<AppCompatImageView>(Ids.imageViewSenderRankTen).visibility = View.GONE
            movingView.findViewById<SimpleDraweeView>(Ids.imageViewLeaderBoardBadge).visibility = View.GONE
        }else if(rank < 8L && rank != -1L && rank!=0L){
            movingView.findViewById<AppCompatImageView>(Ids.imageViewSenderRankTen).visibility = View.VISIBLE
            movingView.findViewById<AppCompatImageView>(Ids.imageViewSenderRankOne).visibility = View.GONE
            movingView.findViewById<SimpleDraweeView>(Ids.imageViewLeaderBoardBadge).visibility = View.GONE
        }else{
            movingView.findViewById<AppCompatImageView>(Ids.imageViewSenderRankTen).visibility = View.GONE
            movingView.findViewById<AppCompatImageView>(Ids.imageViewSenderRankOne).visibility = View.GONE
            if(badgeId!=-1L){
                movingView.findViewById<SimpleDraweeView>(Ids.imageViewLeaderBoardBadge).visibility = View.VISIBLE
            }else{
                movingView.findViewById<SimpleDraweeView>(Ids.imageViewLeaderBoardBadge).visibility = View.GONE
            }
        }

        // The sticker depends on badgeId alone, so it can show alongside a medal.
        if(badgeId!=-1L){
            movingView.findViewById<LottieAnimationView>(Ids.imageViewBadgeSticker).visibility = View.VISIBLE
        }else{
            movingView.findViewById<LottieAnimationView>(Ids.imageViewBadgeSticker).visibility = View.GONE
        }

        playAnimation()
    }

    fun playAnimation() {
        // Both durations cover the same distance, so VIP balloons move more slowly and stay on
        // screen longer.
        val duration: Long = if (isVip) {
            20000L
        } else {
            15000L
        }
        // The start value is the screen width, so the balloon begins just past the right edge.
        // Example: width 1080 and senderNameSize 248 give 1328 px travelled over 15000 ms.
        val valueAnimator =
            ValueAnimator.ofFloat(
                parent.resources.displayMetrics.widthPixels.toFloat(),
                -senderNameSize.toFloat()
            ).setDuration(duration)
        valueAnimator?.addUpdateListener { animation ->
            val translation = animation.animatedValue as Float
            movingView.x = translation
            // Z is reapplied on every frame, so VIP balloons are drawn above non-VIP ones for as
            // long as they scroll.
            if (isVip) {
                ViewCompat.setZ(movingView.findViewById<View>(Ids.rlBalloonContainer), 1000f)
            } else {
                ViewCompat.setZ(movingView.findViewById<View>(Ids.rlBalloonContainer), -1000f)
            }
            // The last frame reaches the end value exactly, so removal happens once the balloon
            // has fully left the screen.
            if (animation.animatedValue as Float <= -senderNameSize) {
                parent.removeView(movingView)
                isFinished = true
            }
        }
        // No reference to the animator is kept, so the scroll cannot be cancelled from outside
        // this object.
        valueAnimator?.start()
    }

}
