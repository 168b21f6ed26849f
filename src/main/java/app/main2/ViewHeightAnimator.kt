/*
 * Animates a view's height to show or hide it, in two styles. collapseAnimated and expandAnimated
 * use a legacy Animation that sets the layout height on each frame, while collapse and expand use
 * a ValueAnimator with a linear interpolator. Every variant runs for DURATION milliseconds and
 * calls requestLayout after each height change. Collapsing ends with the view GONE. Expanding ends
 * with the layout height set back to WRAP_CONTENT, so the view can resize to later content.
 */
package app.main2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation

class ViewHeightAnimator {

    fun collapseAnimated(view: View) {
        // Only a visible view is collapsed; otherwise nothing happens. The start height is the
        // view's last measured height.
        if (view.visibility == View.VISIBLE) {
            val initialHeight = view.measuredHeight
            val animator = object : Animation() {
                override fun applyTransformation(
                    interpolatedTime: Float,
                    newTypeInstance: Transformation?
                ) {
                    // On the final frame the view is hidden rather than set to height 0, and its
                    // layout height keeps the last computed value. Example: an initialHeight of
                    // 200 at interpolatedTime 0.25 gives 200 - 50 = 150.
                    if (interpolatedTime == 1f) {
                        view.visibility = View.GONE
                    } else {
                        view.layoutParams.height =
                            initialHeight - (initialHeight * interpolatedTime).toInt()
                        view.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean = true
                // A cancelled collapse still ends with the view GONE.
                override fun cancel() {
                    super.cancel()
                    view.visibility = View.GONE
                }
            }
            animator.duration = DURATION.toLong()
            view.startAnimation(animator)
        }
    }

    companion object {
        private const val DURATION = 300
        /**
         * Both helpers copy the animator's current Int value into the layout height and re-lay out
         * the view. The cast holds because both animators come from ValueAnimator.ofInt.
         */
        private fun setAnimatedHeight(view: View, animation: ValueAnimator) {
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }

        private fun setAnimatedHeightForShow(view: View, animation: ValueAnimator) {
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
    }

    fun collapse(view: View) {
        // Runs from the current measured height down to 0. The view stays VISIBLE while shrinking
        // and is hidden in onAnimationEnd.
        val animator =
            ValueAnimator.ofInt(view.measuredHeight, 0)
                .apply {
                    duration = DURATION.toLong()
                    interpolator = LinearInterpolator()
                    addUpdateListener { animation -> setAnimatedHeight(view, animation) }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
        animator.start()
    }

    fun expandAnimated(view: View) {
        // An already visible view is left untouched, so a repeated call does not restart the
        // animation.
        if (view.visibility == View.VISIBLE) {
            return
        }
        // Measure the view to get the height to animate to
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        // An UNSPECIFIED height lets the view report its full content height at its current exact
        // width, which becomes the target height.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        val initialHeight = view.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                newTypeInstance: Transformation?
            ) {
                // Example: an initialHeight of 120 at interpolatedTime 0.5 sets height 60. On the
                // last frame WRAP_CONTENT replaces the fixed height.
                view.layoutParams.height = if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (initialHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
            override fun initialize(
                width: Int,
                height: Int,
                parentWidth: Int,
                parentHeight: Int
            ) {
                super.initialize(width, height, parentWidth, parentHeight)
                // Visibility is switched on here, when the animation initializes, rather than
                // before startAnimation.
                view.visibility = View.VISIBLE
            }

            override fun cancel() {
                super.cancel()
                // A cancelled expand leaves the view at WRAP_CONTENT, which is its full height.
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        animation.duration = DURATION.toLong()
        view.startAnimation(animation)
    }

    fun expand(view: View) {

        // Measure the view to get the height to animate to
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The view is made visible before the animator starts. The updates then drive its height
        // from 0 up to the measured height.
        view.visibility = View.VISIBLE
        val animator =
            ValueAnimator.ofInt(0, view.measuredHeight)
                .apply {
                    duration = DURATION.toLong()
                    interpolator = LinearInterpolator()
                    addUpdateListener { animation -> setAnimatedHeightForShow(view, animation) }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Cancelling a ValueAnimator also reports the end, so this
                            // WRAP_CONTENT reset runs after a cancel as well.
                            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
        animator.start()
    }
 }
