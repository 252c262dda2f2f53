/*
 * Spawns upvote icons at the bottom centre of a RelativeLayout and animates each through three
 * rising, zigzag steps and then a fade. Each add call wraps a new ImageView in an UpVote, records
 * it in mUpvoteList, attaches it to the inflated content layout and calls startAnimation.
 * startAnimation re-enters itself from each step's end listener. On the fourth entry the view
 * joins mFadingViews and fades to alpha 0, and the shared mAnimatorListener then drops faded views
 * from both collections and from the layout. The rise per step comes from the height saved in
 * onSizeChanged, so steps started before the first layout do not rise.
 */
package com.melnevex.core.bnkcore.flow.chat.upvote

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.melnevex.core.bnkcore.utils.toPX
import app.ui.binding.RelativeLayoutBinding
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.ResourceIdTable

class UpVoteView : RelativeLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private var mViewWidth: Int = 0
    private var mViewHeight: Int = 0
    private lateinit var binding: RelativeLayoutBinding
    private var mUpVoteListener: UpVoteListener? = null

    /**
     * Holds every icon that is still rising or fading; an entry leaves only when the shared fade
     * listener removes it.
     */
    internal val mUpvoteList = ArrayList<UpVote>()

    /**
     * Holds the icons that have entered the final fade. Cleanup requires membership here, so an
     * icon still at alpha 0 before its first step, as the four-argument overload starts them, is
     * not removed.
     */
    private val mFadingViews = HashSet<ImageView>()

    interface UpVoteListener {
        fun onUpVoteUp()
    }

    fun addUpVoteListener(upVoteListener: UpVoteListener) {
        mUpVoteListener = upVoteListener
    }

    private fun init() {
        binding = RelativeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mViewWidth = w
        mViewHeight = h
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Starts the icon at full alpha. Its duration comes from randomDurarion, which replaces the
     * 600 default.
     */
    fun addUpvoteView() {
        val view = ImageView(context)
        val width = 35.toPX(context).toInt()
        val height = 35.toPX(context).toInt()
        val params = LayoutParams(width, height)
        params.addRule(CENTER_HORIZONTAL)
        params.addRule(ALIGN_PARENT_BOTTOM)
        view.layoutParams = params
        view.setImageResource(ResourceIdTable.upvoteIcon)

        val upvote = UpVote(view)
        upvote.duration = randomDurarion()
        mUpvoteList.add(upvote)
        binding.contentLayout?.addView(view)

        startAnimation(upvote)

        invalidate()
    }

    /**
     * Picks the icon by brand and press state. The icon starts invisible at half scale, so its
     * first step fades it in.
     */
    fun addUpvoteView(count: Int, isPress: Boolean, randomColor: Int, brand: String) {
        val view = ImageView(context)
        val width = 35.toPX(context).toInt()
        val height = 35.toPX(context).toInt()
        val params = LayoutParams(width, height)
        params.addRule(CENTER_HORIZONTAL)
        params.addRule(ALIGN_PARENT_BOTTOM)
        view.layoutParams = params

        // Brand strings other than the two listed fall through to the default icons.
        when (brand) {
            "CGM48" -> {
                if (isPress) {
                    view.setImageResource(ResourceIdTable.upvoteAltBrandPressedIcon)
                } else {
                    // Every remainder maps to the same icon. A negative count gives a negative
                    // remainder in Kotlin, so no branch matches and the view gets no image.
                    when (count % 5) {
                        1 -> view.setImageResource(ResourceIdTable.upvoteAltBrandIcon)
                        2 -> view.setImageResource(ResourceIdTable.upvoteAltBrandIcon)
                        3 -> view.setImageResource(ResourceIdTable.upvoteAltBrandIcon)
                        4 -> view.setImageResource(ResourceIdTable.upvoteAltBrandIcon)
                        0 -> view.setImageResource(ResourceIdTable.upvoteAltBrandIcon)
                    }
                }
            }
            "BNK48" -> {
                if (isPress) {
                    view.setImageResource(ResourceIdTable.upvoteMainBrandPressedIcon)
                } else {
                    when (count % 5) {
                        1 -> view.setImageResource(ResourceIdTable.upvoteMainBrandIcon)
                        2 -> view.setImageResource(ResourceIdTable.upvoteMainBrandIcon)
                        3 -> view.setImageResource(ResourceIdTable.upvoteMainBrandIcon)
                        4 -> view.setImageResource(ResourceIdTable.upvoteMainBrandIcon)
                        0 -> view.setImageResource(ResourceIdTable.upvoteMainBrandIcon)
                    }
                }
            }
            else -> {
                if (isPress) {
                    view.setImageResource(ResourceIdTable.upvoteDefaultPressedIcon)
                } else {
                    when (count % 5) {
                        1 -> view.setImageResource(ResourceIdTable.upvoteDefaultIcon)
                        2 -> view.setImageResource(ResourceIdTable.upvoteDefaultIcon)
                        3 -> view.setImageResource(ResourceIdTable.upvoteDefaultIcon)
                        4 -> view.setImageResource(ResourceIdTable.upvoteDefaultIcon)
                        0 -> view.setImageResource(ResourceIdTable.upvoteDefaultIcon)
                    }
                }
            }
        }

        val upvote = UpVote(view)
        upvote.imageView.alpha = 0F
        upvote.imageView.scaleY = 0.5F
        upvote.imageView.scaleX = 0.5F
        upvote.duration = randomDurarion()
        mUpvoteList.add(upvote)
        binding.contentLayout?.addView(view)

        startAnimation(upvote)

        invalidate()
    }

    private val mAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // Removes every entry in its final fade whose alpha is exactly 0F, not only the icon
            // whose fade just ended.
            if (mUpvoteList.isNotEmpty()) {
                // Removes the views that have fully faded out
                CoroutineScope(Dispatchers.Main).launch {
                    // Runs on the main thread while holding the list's lock. Removal from
                    // mUpvoteList happens only after both loops have finished.
                    synchronized(mUpvoteList) {
                        val removeList = ArrayList<UpVote>()
                        mUpvoteList.toList().forEach {
                            // A view still mid-fade has alpha above 0, so it stays until a later
                            // fade end sweeps it.
                            if (it.imageView.alpha == 0F && mFadingViews.contains(it.imageView)) removeList.add(it)
                        }
                        removeList.forEach {
                            mFadingViews.remove(it.imageView)
                            binding.contentLayout?.apply {
                                removeView(it.imageView)
                                invalidate()
                            }
                        }
                        mUpvoteList.removeAll(removeList.toList())
                    }
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    /**
     * Runs one step of an icon's path: steps 1 to 3 rise by moveY and drift sideways, and step 4
     * fades out. Example: a 700 px tall view gives moveY = -700 / 1.7 / 3.5 ≈ -117.6 px per step.
     */
    private fun startAnimation(upvote: UpVote) {
        val moveY = (-mViewHeight / 1.7) / 3.5
        val imageView = upvote.imageView
        var moveX = getMoveXBy(upvote)
        // This value is random in [0.5, 0.8) and is used only on step 1, as the starting target
        // scale.
        val scale = randFloat(0.5f, 0.8f)

        val count = upvote.countCycleMove
        val time = upvote.duration.toLong()
        if (count <= 3) {
            when (count) {
                1 -> {
                    upvote.currentScale = scale
                }
                else -> {
                    // From step 2 on, the side alternates. getMoveXBy returns a positive offset
                    // here, and this branch negates it when the previous step went right, so left
                    // is followed by right, then left.
                    if (!upvote.isCurrentMoveLeft) {
                        moveX = moveX.times(-1)
                        upvote.isCurrentMoveLeft = true
                    } else {
                        upvote.isCurrentMoveLeft = false
                    }
                }
            }


            // Targets are read before start(), so the start listener's increments apply to the
            // next step. The scale target grows by 0.1 per step (0.6, 0.7, 0.8). The +0.2 on start
            // and -0.2 on end cancel, so every rising step aims at alpha 0.8.
            imageView.animate().setDuration(time)
                .setInterpolator(LinearInterpolator())
                .translationYBy(moveY.toFloat())
                .translationXBy(moveX)
                .alpha(upvote.currentAlpha - 0.2F)
                .scaleY(upvote.currentScale)
                .scaleX(upvote.currentScale)
                .setListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            // Advances the step counter and recurses; the fourth entry takes the
                            // fade branch.
                            upvote.countCycleMove++
                            upvote.currentAlpha -= 0.2F
                            startAnimation(upvote)
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {
                            upvote.currentAlpha += 0.2F
                            upvote.currentScale += 0.1F
                        }
                    }
                )
                .start()
        } else {
            // Registering the view before the fade lets mAnimatorListener clean it up.
            mFadingViews.add(imageView)
            imageView.animate().setDuration(time)
                .setInterpolator(LinearInterpolator())
                .translationYBy(-100F)
                .alpha(0F)
                .setListener(mAnimatorListener)
                .start()
            // No further step follows, because mAnimatorListener never calls startAnimation.
            upvote.countCycleMove = 1
        }
    }

    /**
     * Before layout the icon's width is 0, so 10.toPX(context) is used. After layout, a 100 px
     * wide icon gives randInt(66, 120) minus 8.toPX(context). Only step 1 can return a negative
     * value, chosen with even odds, and that case also records the left move.
     */
    private fun getMoveXBy(upvote: UpVote): Float {
        var viewWidth = 10.toPX(context)
        if (upvote.imageView.width != 0) {
            viewWidth =
                randInt(
                    (upvote.imageView.width / 1.5).toInt(),
                    (upvote.imageView.width * 1.2).toInt()
                ).toFloat() - 8.toPX(context)
        }
        return if (randInt(0, 1) == 0 && upvote.countCycleMove == 1) {
            upvote.isCurrentMoveLeft = true
            -viewWidth
        } else viewWidth
    }

    /**
     * Returns 700, 800 or 900 with equal odds; this is the duration in milliseconds of every one
     * of the icon's four steps.
     */
    private fun randomDurarion(): Int {
        val random = Random()
        val timeList = ArrayList<Int>()
        timeList.apply {
            add(700)
            add(800)
            add(900)
        }
        return timeList[random.nextInt(timeList.size)]
    }

    /**
     * The result is uniform in [min, max), since nextFloat excludes 1.
     */
    private fun randFloat(min: Float, max: Float): Float {
        val rand = Random()
        return min + rand.nextFloat() * (max - min)
    }

    /**
     * Both bounds are inclusive, so randInt(0, 1) returns 0 or 1. max must be at least min, or
     * nextInt throws.
     */
    private fun randInt(min: Int, max: Int): Int {
        val rand = Random()
        return rand.nextInt(max - min + 1) + min
    }
}
