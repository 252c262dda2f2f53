/*
 * Animates heart images that float up from the bottom of a RelativeLayout and fade away.
 * addUpvoteView places a new ImageView at a random horizontal offset, picks its icon from the
 * brand and press state, records it as an UpVote in mUpvoteList and starts the sequence.
 * startAnimation branches on the UpVote's countCycleMove: a short first rise, a 2-second pop
 * through startAnimationChangeHeart and startAnimationBackToCenter that swaps the icon, two
 * side-to-side sway steps, and then a final fade. The shared mAnimatorListener runs after that
 * fade and removes every fully faded heart from the layout and the list. The view height stored by
 * onSizeChanged sets how far each step rises, so hearts animated before the first size change rise
 * only the fixed 100 pixels of the last step.
 */
package com.melnevex.core.bnkcore.flow.chat.upvote

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import app.res.ResourceIdTable
import app.ui.binding.RootOnlyBinding
import com.melnevex.core.bnkcore.utils.toPX
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyUpVoteView : RelativeLayout {

    /**
     * Both values are set only by onSizeChanged and stay 0 until then. Only the height feeds the
     * animation math.
     */
    private var mViewHeight: Int = 0
    private var mViewWidth: Int = 0
    /**
     * Holds every UpVote created by either addUpvoteView overload until the fade-out pruning in
     * mAnimatorListener removes it.
     */
    internal val mUpvoteList = ArrayList<UpVote>()
    internal lateinit var binding: RootOnlyBinding

    /**
     * Holds at most one listener, and addUpVoteListener replaces any earlier one.
     */
    private var mUpVoteListener: UpVoteListener? = null


    /**
     * Each of the four constructors passes its arguments to RelativeLayout and then calls init, so
     * binding is ready whichever constructor is used.
     */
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

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }


    private fun init() {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        // binding.contentLayout is where hearts are added and later removed.
        binding = RootOnlyBinding.inflate(layoutInflater, this, true)
        binding.rootView
    }

    fun addUpVoteListener(upVoteListener: UpVoteListener) {
        mUpVoteListener = upVoteListener
    }

    /**
     * Runs one step of a heart's sequence, chosen by countCycleMove. Step 1 chains into
     * startAnimationChangeHeart, steps 2 and 3 call this method again, and any later value fades
     * the heart out. Example with a height of 1700: heightScaleBy is -1000 and moveYBy is about
     * -285.7.
     */
    internal fun startAnimation(upvote: UpVote, randPos: Int, brand: String) {
        val heightScaleBy = -mViewHeight / 1.7
        val upvoteView = upvote.imageView
        val moveXBy = getMoveXBy(upvote, randPos)
        val randNextScale = randFloat(0.5f, 0.8f)
        val countCycleMove = upvote.countCycleMove
        val durationCurrent = upvote.duration
        // randomOffset is in 0..299, so firstMoveYBy divides heightScaleBy by 2.00 to 4.99. With
        // heightScaleBy at -1000, the first rise is between -500 and about -200 pixels.
        val randomOffset = Random().nextInt(300)
        val moveYBy = heightScaleBy / 3.5
        val firstMoveYBy = heightScaleBy / (2 + randomOffset * 0.01)

        // The first step lasts a fixed 300 ms. It fades the heart in and shrinks it to 0.3
        // whatever its starting scale.
        if (countCycleMove == 1) {


            upvoteView.animate()
                .setDuration(300)
                .setInterpolator(LinearInterpolator())
                .translationYBy(firstMoveYBy.toFloat())
                .alpha(1f)
                .scaleY(0.3f)
                .scaleX(0.3f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        startAnimationChangeHeart(upvote, randPos, brand)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    // currentAlpha is tracked only on the UpVote. The view's real alpha comes from
                    // the alpha(1f) target above.
                    override fun onAnimationStart(animation: Animator) {
                        upvote.currentAlpha =
                            upvote.currentAlpha.plus(0.2f)
                    }
                }).start()
        } else if (countCycleMove in 2..3) {

            // Directions alternate through isCurrentMoveLeft. A heart with randPos 30 gets the
            // flag set to true by getMoveXBy during step 1, so step 2 sways right and clears the
            // flag, and step 3 sways left.
            val moveXBy = if (countCycleMove == 1) {
                upvote.currentScale = randNextScale
                moveXBy
            } else {
                if (upvote.isCurrentMoveLeft) {
                    upvote.isCurrentMoveLeft = false
                    moveXBy
                } else {
                    upvote.isCurrentMoveLeft = true
                    -moveXBy
                }
            }

            // The scale targets are read when this chain is built. The 0.1 added in
            // onAnimationStart therefore only enlarges the next sway step.
            upvoteView.animate()
                .setDuration(durationCurrent.toLong())
                .setInterpolator(LinearInterpolator())
                .translationYBy(moveYBy.toFloat())
                .translationXBy(moveXBy)
                .alpha(1f)
                .scaleY(upvote.currentScale)
                .scaleX(upvote.currentScale)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // Advancing the counter before calling startAnimation again is what moves the
                    // heart from step 2 to 3 and then to the fade branch.
                    override fun onAnimationEnd(animation: Animator) {
                        upvote.countCycleMove += 1
                        upvote.currentAlpha = upvote.currentAlpha.minus(0.2f)
                        startAnimation(upvote, randomOffset, brand)

                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        upvote.currentAlpha = upvote.currentAlpha.plus(0.2f)
                        upvote.currentScale = upvote.currentScale.plus(0.1f)
                    }
                }).start()
        } else {
            // The final step rises a fixed 100 pixels while fading to 0. This leaves the view with
            // alpha 0 and a negative translationY, which is what mAnimatorListener's pruning looks
            // for.
            upvoteView.animate()
                .setDuration(durationCurrent.toLong())
                .setInterpolator(LinearInterpolator())
                .translationYBy(-100f)
                .alpha(0f)
                .setListener(mAnimatorListener)
                .start()
            // The counter is reset at once, while the fade is still running. Nothing on this path
            // calls startAnimation again, so this heart's sequence ends here.
            upvote.countCycleMove = 1
        }
    }

    /**
     * Holds the heart in place for 100 ms with full alpha and then resumes startAnimation. The
     * counter has already been raised to 2 by startAnimationChangeHeart, so the heart enters the
     * sway branch.
     */
    internal fun startAnimationBackToCenter(upvote: UpVote, randPos: Int, brand: String) {
        val upvoteView = upvote.imageView

        upvoteView.animate()
            .setDuration(100)
            .setInterpolator(LinearInterpolator())
            .translationYBy(0f)
            .alpha(1f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    startAnimation(upvote, randPos, brand)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            .start()
    }

    /**
     * Snaps the heart to scale 0.7 and keeps it still for 2 seconds. Afterwards it swaps in the
     * brand's plain heart icon and moves on to step 2.
     */
    internal fun startAnimationChangeHeart(upvote: UpVote, randPos: Int, brand: String) {
        val upvoteView = upvote.imageView
        upvote.imageView.scaleY = 0.7f
        upvote.imageView.scaleX = 0.7f

        upvoteView.animate()
            .setDuration(2000)
            .setInterpolator(LinearInterpolator())
            .translationYBy(0f)
            .alpha(1f)
            .setListener(mAnimatorListener)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {

                    // Brands match by exact string comparison. Any other value, including a
                    // different case, gets the generic heartIcon.
                    if (brand == "CGM48") {
                        upvoteView.setImageResource(ResourceIdTable.secondBrandHeartIcon)

                    } else if (brand == "BNK48") {
                        upvoteView.setImageResource(ResourceIdTable.firstBrandHeartIcon)

                    } else {
                        upvoteView.setImageResource(ResourceIdTable.heartIcon)

                    }


                    // The counter rises to 2 here and not in startAnimationBackToCenter, so that
                    // method's call to startAnimation enters the sway branch.
                    upvote.countCycleMove += 1
                    startAnimationBackToCenter(upvote, randPos, brand)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            }).start()
    }

    /**
     * Runs a sway step with a fixed rise of (height / 1.7) / 3.5, about -285.7 pixels for a height
     * of 1700. Only step 1 picks a random scale in 0.5..0.8. When a step ends, control passes to
     * startAnimation and not back to this method.
     */
    private fun startAnimations(upvote: UpVote, randPos: Int, brand: String) {
        val heightScaleBy = (mViewHeight / 1.7) / 3.5
        val moveYBy = -heightScaleBy.toFloat()
        val upvoteView = upvote.imageView
        val moveXBy = getMoveXBy(upvote, randPos)
        val randNextScale = randFloat(0.5f, 0.8f)
        val countCycleMove = upvote.countCycleMove
        val durationCurrent = upvote.duration

        if (countCycleMove <= 3) {

            // On step 1 the sign comes from getMoveXBy, which is negative for randPos up to 50.
            // Later steps flip direction each time through isCurrentMoveLeft.
            val moveXBy = if (countCycleMove == 1) {
                upvote.currentScale = randNextScale
                moveXBy
            } else {
                if (upvote.isCurrentMoveLeft) {
                    upvote.isCurrentMoveLeft = false
                    moveXBy
                } else {
                    upvote.isCurrentMoveLeft = true
                    -moveXBy
                }
            }

            upvoteView.animate()
                .setDuration(durationCurrent.toLong())
                .setInterpolator(LinearInterpolator())
                .translationYBy(moveYBy)
                .translationXBy(moveXBy)
                .alpha(1f)
                .scaleY(upvote.currentScale)
                .scaleX(upvote.currentScale)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        upvote.countCycleMove += 1
                        upvote.currentAlpha = upvote.currentAlpha.minus(0.2f)
                        startAnimation(upvote, randPos, brand)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        upvote.currentAlpha = upvote.currentAlpha.plus(0.2f)
                        upvote.currentScale = upvote.currentScale.plus(0.1f)
                    }
                }).start()
        } else {
            upvoteView.animate()
                .setDuration(durationCurrent.toLong())
                .setInterpolator(LinearInterpolator())
                .translationYBy(-100f)
                .alpha(0f)
                .setListener(mAnimatorListener)
                .start()
            upvote.countCycleMove = 1
        }
    }


    /**
     * Returns the sideways distance for a step. Only step 1 with randPos at most 50 gets a
     * negative, leftward value, and that case also sets isCurrentMoveLeft so the next sway goes
     * the other way.
     */
    private fun getMoveXBy(upvote: UpVote, randPos: Int): Float {
        val upvoteWidth = upvote.imageView.width
        // A view added moments earlier and not yet laid out reports width 0, so the fixed
        // 10.toPX(context) is used in that case.
        val startXPosition = if (upvoteWidth == 0) {
            10.toPX(context)
        } else {
            // For a width of 105 pixels, randInt picks from 70..87, and 8.toPX(context) is then
            // subtracted.
            randInt(
                (upvoteWidth / 1.5).toInt(),
                (upvoteWidth / 1.2).toInt()
            ).toFloat() - 8.toPX(context)
        }
        return if (randPos <= 50 && upvote.countCycleMove == 1) {
            upvote.isCurrentMoveLeft = true
            -startXPosition
        } else {
            startXPosition
        }
    }

    /**
     * Returns a value from min to max with both ends included. For example, randInt(70, 87) is
     * nextInt(18) + 70. If max is less than min, the bound passed to nextInt is not positive and
     * nextInt throws.
     */
    private fun randInt(min: Int, max: Int): Int {
        val rand = Random()
        return rand.nextInt(max - min + 1) + min
    }


    /**
     * Picks 700, 800 or 900 ms with equal chance. This becomes the UpVote's duration for every
     * sway and fade step.
     */
    private fun randomDurarion(): Int {
        val ran = Random()
        val x = ran.nextInt(3)
        val duration = mutableListOf<Int>()
        duration.add(700)
        duration.add(800)
        duration.add(900)
        return duration[x]
    }

    /**
     * The result lies in [min, max), because nextFloat returns values from 0 up to but not
     * including 1.
     */
    private fun randFloat(min: Float, max: Float): Float {
        val rand = Random()
        return rand.nextFloat() * (max - min) + min
    }

    private val mAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // The pruning works on a copy and collects matches before removing them, so mUpvoteList is
        // never changed while it is being iterated. Only hearts whose alpha is exactly 0 and that
        // have already moved up, meaning fully faded, are removed.
        override fun onAnimationEnd(animation: Animator) {
            if (mUpvoteList.isNotEmpty()) {
                // Removes the up-votes that have faded out completely, on the main thread, which
                // alone may change the view tree.
                CoroutineScope(Dispatchers.Main).launch {
                    // The sweep checks every heart in the list, not only the one whose animation
                    // ended. A heart missed now is caught by a later sweep.
                    synchronized(mUpvoteList) {
                        val upvoteClone = mUpvoteList.toList()
                        val mUpvoteListTemp = ArrayList<UpVote>()
                        val iterator = upvoteClone.iterator()
                        while (iterator.hasNext()) {
                            val upvote = iterator.next()
                            val view = upvote.imageView
                            if (view?.alpha == 0f && (view?.translationY ?: 0f) < 0f) {
                                mUpvoteListTemp.add(upvote)
                            }
                        }
                        val iterator2 = mUpvoteListTemp.iterator()
                        while (iterator2.hasNext()) {
                            val upvote2 = iterator2.next()
                            val view = upvote2.imageView
                            view?.let {
                                // Views are removed from contentLayout, the same parent
                                // addUpvoteView adds them to.
                                binding.contentLayout?.removeView(view)
                                binding.contentLayout?.invalidate()
                            }
                        }
                        // removeAll runs after the views have been taken off screen, so the list
                        // and the layout agree once this block finishes.
                        mUpvoteList.removeAll(mUpvoteListTemp.toList())
                    }
                }

            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * randomColor is not read. randPos both sets the starting margin and is passed on to
     * getMoveXBy, which uses it to choose the first sideways direction.
     */
    fun addUpvoteView(count: Int, isPress: Boolean, randomColor: Int, brand: String) {
        val view = ImageView(context)
        val viewSize = 35.toPX(context)
        val params = LayoutParams(viewSize.toInt(), viewSize.toInt())
        val rand = Random()
        val randPos = rand.nextInt(100)
        if (randPos <= 50) {
            // width / 100 is integer division done first. With a width of 1080 and randPos 30,
            // this gives 10 * 30 = 300 pixels from the left. randPos 70 instead gives a right
            // margin of 10 * 20 = 200.
            val marginPx = binding.contentLayout.width / 100 * randPos
            params.addRule(ALIGN_PARENT_LEFT)
            params.setMargins(marginPx, 0, 0, 0)
        } else {
            val marginPx = binding.contentLayout.width / 100 * (randPos - 50)
            params.addRule(ALIGN_PARENT_RIGHT)
            params.setMargins(0, 0, marginPx, 0)
        }
        params.addRule(ALIGN_PARENT_BOTTOM)
        view.layoutParams = params

        if (brand == "CGM48") {
            if (isPress) {
                view.setImageResource(ResourceIdTable.secondBrandHeartPressedIcon)
            } else {
                // Each remainder sets the same icon. A negative count gives a remainder of -1 to
                // -4, which no branch matches, so no image is set.
                when (count % 5) {
                    1 -> view.setImageResource(ResourceIdTable.secondBrandHeartIcon)
                    2 -> view.setImageResource(ResourceIdTable.secondBrandHeartIcon)
                    3 -> view.setImageResource(ResourceIdTable.secondBrandHeartIcon)
                    4 -> view.setImageResource(ResourceIdTable.secondBrandHeartIcon)
                    0 -> view.setImageResource(ResourceIdTable.secondBrandHeartIcon)
                }
            }


        } else if (brand == "BNK48") {
            if (isPress) {
                view.setImageResource(ResourceIdTable.firstBrandHeartPressedIcon)
            } else {
                when (count % 5) {
                    1 -> view.setImageResource(ResourceIdTable.firstBrandHeartIcon)
                    2 -> view.setImageResource(ResourceIdTable.firstBrandHeartIcon)
                    3 -> view.setImageResource(ResourceIdTable.firstBrandHeartIcon)
                    4 -> view.setImageResource(ResourceIdTable.firstBrandHeartIcon)
                    0 -> view.setImageResource(ResourceIdTable.firstBrandHeartIcon)
                }
            }


        } else {
            if (isPress) {
                view.setImageResource(ResourceIdTable.heartPressedIcon)
            } else {
                when (count % 5) {
                    1 -> view.setImageResource(ResourceIdTable.heartIcon)
                    2 -> view.setImageResource(ResourceIdTable.heartIcon)
                    3 -> view.setImageResource(ResourceIdTable.heartIcon)
                    4 -> view.setImageResource(ResourceIdTable.heartIcon)
                    0 -> view.setImageResource(ResourceIdTable.heartIcon)
                }
            }

        }

        val upvote = UpVote(imageView = view)

        // The heart starts invisible at scale 0.4, so step 1 fades it in while shrinking it to
        // 0.3.
        upvote.imageView.alpha = 0f
        upvote.imageView.scaleY = 0.4f
        upvote.imageView.scaleX = 0.4f

        val duration = randomDurarion()

        upvote.duration = duration
        // The heart is put in the list and the layout before startAnimation runs. This way the
        // pruning sweep can find it and the animator has an attached view.
        mUpvoteList.add(upvote)
        binding.contentLayout?.addView(view)
        startAnimation(upvote, randPos, brand)
        invalidate()
    }

    /**
     * Adds a still upVoteIcon at the bottom center and starts no animation. Its alpha and
     * translationY keep their defaults, so mAnimatorListener's check never selects it, and it
     * stays in the list and layout.
     */
    fun addUpvoteView() {
        val view = ImageView(context)
        val viewSize = 35.toPX(context)
        val params = LayoutParams(viewSize.toInt(), viewSize.toInt())
        params.addRule(CENTER_HORIZONTAL)
        params.addRule(ALIGN_PARENT_BOTTOM)
        view.layoutParams = params
        view.setImageResource(ResourceIdTable.upVoteIcon)
        val upvote = UpVote(imageView = view)
        val duration = randomDurarion()
        upvote.duration = duration
        mUpvoteList.add(upvote)
        binding.contentLayout?.addView(view)
        invalidate()
    }


    /**
     * The stored height is read when each animation step is built. Hearts already in flight keep
     * the distances they were given.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mViewWidth = w
        mViewHeight = h
        super.onSizeChanged(w, h, oldw, oldh)
    }

    interface UpVoteListener {
        fun onUpVoteUp()
    }

}
