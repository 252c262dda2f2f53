/*
 * Spawns cookie images at the bottom center of the inflated content layout and animates each one
 * upward in a chain of steps that drift sideways, then fades it out and removes it. Each UpVote
 * carries its own step counter, direction flag, alpha, scale and duration. startAnimation reads
 * these, runs one step and calls itself again from that step's end callback, so the chain moves on
 * only when each animation finishes. Once the counter passes 3, a final rise and fade removes the
 * image from the layout and from mUpvoteList. The vertical step size comes from the height
 * recorded in onSizeChanged, so the middle steps do not move an image vertically before the first
 * layout.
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
import app.res.ResourceIdTable
import java.util.Random

class CookieUpvoteView : RelativeLayout {

    private var mUpVoteListener: UpVoteListener? = null
    private var mViewWidth = 0
    private var mViewHeight = 0
    /**
     * Upvotes that are still animating; an entry is added before its first step and removed when
     * its final fade ends.
     */
    private var mUpvoteList = ArrayList<UpVote>()

    /**
     * Size of the image most recently built by the counted addUpvoteView, overwritten on each loop
     * pass; every size branch assigns it before the !! reads.
     */
    private var width: Float? = 0f
    private var height: Float? = 0f

    lateinit var binding: RelativeLayoutBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    /**
     * Picks a random horizontal shift. Before the image is laid out its width is 0 and the shift
     * is 10.toPX(context). Otherwise it is a random integer in [width/2, width*4] minus
     * 8.toPX(context), so a 20 px wide image gives 10 to 80 before the subtraction. A coin flip of
     * 0 during step 1 negates the shift and sets isCurrentMoveLeft, which seeds the zigzag
     * direction for later steps; every other case returns the shift positive.
     */
    private fun getMoveXBy(upvote: UpVote): Float {
        val viewWidth = upvote.imageView.width
        var moveX = 10.toPX(context)
        if (viewWidth != 0) {
            moveX = (randInt(viewWidth / 2, viewWidth * 4).toFloat() - 8.toPX(context))
        }

        return if (randInt(0, 1) == 0) {
            if (upvote.countCycleMove == 1) {
                upvote.isCurrentMoveLeft = true
                -moveX
            } else {
                moveX
            }
        } else
            moveX
    }

    private fun init() {
        binding = RelativeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Uniform in [min, max), since nextFloat is in [0, 1).
     */
    private fun randFloat(min: Float, max: Float): Float {
        val rand = Random()
        return rand.nextFloat() * (max - min) + min
    }

    /**
     * Includes both ends: randInt(0, 1) yields 0 or 1. max must be at least min, or nextInt gets a
     * non-positive bound and throws.
     */
    private fun randInt(min: Int, max: Int): Int {
        val rand = Random()
        return rand.nextInt(max - min + 1) + min
    }

    /**
     * Returns one of eleven durations from 700 to 1200 ms in 50 ms steps, each equally likely.
     */
    private fun randomDurarion(): Int {
        val rand = Random()
        val samplePossibleValues = ArrayList<Int>()
        samplePossibleValues.add(700)
        samplePossibleValues.add(750)
        samplePossibleValues.add(800)
        samplePossibleValues.add(850)
        samplePossibleValues.add(900)
        samplePossibleValues.add(950)
        samplePossibleValues.add(1000)
        samplePossibleValues.add(1050)
        samplePossibleValues.add(1100)
        samplePossibleValues.add(1150)
        samplePossibleValues.add(1200)

        return samplePossibleValues[rand.nextInt(samplePossibleValues.size)]
    }

    interface UpVoteListener {
        fun onUpVoteUp()
    }

    /**
     * Runs the step selected by upvote.countCycleMove. dy is a fixed fraction of the view height:
     * for a height of 700 px, (-700 / 1.7) / 3.5 is about -117.6 px per middle step. The target
     * alpha is read when the animator is built, before onAnimationStart adds 0.2 and
     * onAnimationEnd takes it back. So currentAlpha ends each step where it began and every step
     * aims at the same alpha. currentScale keeps its +0.1 per step, so each later step enlarges
     * the image a little.
     */
    private fun startAnimation(upvote: UpVote) {
        val dy: Double = (-mViewHeight / 1.7) / 3.5

        val currentImageView = upvote.imageView
        val dx: Float = getMoveXBy(upvote)
        val currentScale = randFloat(0.5f, 1.8f)
        val countCycleMove = upvote.countCycleMove
        val duration = upvote.duration
        if (countCycleMove <= 3) {
            when (countCycleMove) {
                // Step 1 lasts 100 ms, makes no vertical move, only the sideways shift, and fixes
                // the random scale in [0.5, 1.8) that later steps build on.
                1 -> {
                    upvote.currentScale = currentScale
                    currentImageView.animate()
                        .setDuration(100)
                        .setInterpolator(LinearInterpolator())
                        .translationYBy(0f)
                        .translationXBy(dx)
                        .alpha(upvote.currentAlpha - 0.2f)
                        .scaleY(upvote.currentScale)
                        .scaleX(upvote.currentScale)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // Raising the counter before the recursive call is what moves the
                                // chain on to the next step.
                                upvote.countCycleMove += 1
                                upvote.currentAlpha = upvote.currentAlpha - 0.2f
                                startAnimation(upvote)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                                upvote.currentAlpha += 0.2f
                                upvote.currentScale += 0.1f
                            }
                        })
                        .start()
                }
                else -> {
                    // Steps 2 and 3 zigzag: the flag flips each step, and the applied shift is dx
                    // when the flag was false and -dx when it was true, so consecutive steps go in
                    // opposite directions.
                    var acceptDx = dx
                    if (!upvote.isCurrentMoveLeft) {
                        acceptDx = -dx
                        upvote.isCurrentMoveLeft = true
                    } else {
                        upvote.isCurrentMoveLeft = false
                    }
                    currentImageView.animate()
                        .setDuration(duration.toLong())
                        .setInterpolator(LinearInterpolator())
                        .translationYBy(dy.toFloat())
                        .translationXBy(-acceptDx)
                        .alpha(upvote.currentAlpha - 0.2f)
                        .scaleY(upvote.currentScale)
                        .scaleX(upvote.currentScale)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                upvote.countCycleMove += 1
                                upvote.currentAlpha = upvote.currentAlpha - 0.2f
                                startAnimation(upvote)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                                upvote.currentAlpha += 0.2f
                                upvote.currentScale += 0.1f
                            }
                        })
                        .start()
                }
            }

        } else {
            // Final step: rise 100 px and fade to transparent over the upvote's duration, then
            // detach the image and drop it from the list.
            currentImageView.animate()
                .setDuration(duration.toLong())
                .setInterpolator(LinearInterpolator())
                .translationYBy(-100f)
                .alpha(0f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        upvote.imageView.clearAnimation()
                        binding.contentLayout?.removeView(upvote.imageView)
                        mUpvoteList.remove(upvote)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
                .start()
            // The counter is reset as soon as the fade starts, while the removal waits for the
            // fade's end callback.
            upvote.countCycleMove = 1
        }
    }

    fun addUpVoteListener(upVoteListener: UpVoteListener) {
        this.mUpVoteListener = upVoteListener
    }

    /**
     * Adds one image of size 35.toPX with the default cookie drawable at the bottom center. The
     * image is new and not yet measured, so its first sideways shift uses the 10.toPX fallback in
     * getMoveXBy.
     */
    fun addUpvoteView() {

        val imageView = ImageView(context)
        val width = 35.toPX(context)
        val height = 35.toPX(context)
        val layoutParams = RelativeLayout.LayoutParams(width.toInt(), height.toInt())
        layoutParams.addRule(CENTER_HORIZONTAL)
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        imageView.layoutParams = layoutParams
        imageView.setImageResource(ResourceIdTable.cookieUpvote)

        var upVote = UpVote(imageView)
        upVote.duration = randomDurarion()

        mUpvoteList.add(upVote)
        binding.contentLayout?.addView(imageView)
        startAnimation(upVote)
        invalidate()
    }


    /**
     * Adds count + 1 images, since 0..count is inclusive; a negative count adds none. Each image
     * gets a random one of five cookie drawables and a random duration. It starts transparent at
     * half scale, and step 1 animates it from there toward its chosen scale and alpha.
     */
    fun addUpvoteView(count: Int, isPress: Boolean, likeCount: Int) {
        for (i in 0..count) {
            val imageView = ImageView(context)

            // Icon size depends on the smallest screen width
            val smallestScreenDensity = context.resources.configuration.smallestScreenWidthDp
            // Screens whose smallest width is at least 720 dp get 35.toPX icons; all narrower ones
            // get 26.toPX.
            if (smallestScreenDensity >= 720) {
                width = 35.toPX(context)
                height = 35.toPX(context)
            } else if (smallestScreenDensity >= 600) {
                width = 26.toPX(context)
                height = 26.toPX(context)
            } else {
                width = 26.toPX(context)
                height = 26.toPX(context)
            }

            val layoutParams =
                RelativeLayout.LayoutParams((width!!).toInt(), (height!!).toInt())

            // nextInt(5) returns 0 to 4, so exactly one branch below matches.
            val randomNumber = Random().nextInt(5)
            layoutParams.addRule(CENTER_HORIZONTAL)
            layoutParams.addRule(ALIGN_PARENT_BOTTOM)
            imageView.layoutParams = layoutParams
            when (randomNumber) {
                0 -> {
                    imageView.setImageResource(ResourceIdTable.cookieVariant0)
                }
                1 -> {
                    imageView.setImageResource(ResourceIdTable.cookieVariant1)
                }
                2 -> {
                    imageView.setImageResource(ResourceIdTable.cookieVariant2)
                }
                3 -> {
                    imageView.setImageResource(ResourceIdTable.cookieVariant3)
                }
                4 -> {
                    imageView.setImageResource(ResourceIdTable.cookieVariant4)
                }
            }

            var upVote = UpVote(imageView)

            upVote.imageView.alpha = 0f
            upVote.imageView.scaleY = 0.5f
            upVote.imageView.scaleX = 0.5f
            upVote.duration = randomDurarion()

            mUpvoteList.add(upVote)
            binding.contentLayout?.addView(imageView)
            startAnimation(upVote)
            invalidate()
        }
    }


    /**
     * Records the new size; the height sets the vertical step in startAnimation.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mViewWidth = w
        mViewHeight = h
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
