package app.leaflet.page

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.livedata.ViewUtils
import resources.R

/**
 * The offer's place on its leaflet page, drawn in [container] over the page image. Until the page image
 * arrives the container is a shimmering placeholder over the whole page, and a tap on it asks for the offer
 * again ([onRetry]). Once the page image is there, a shimmering mark stands over the offer's area (fractions
 * of the page, as pins hold them), placed through the image's matrix; it is hidden while a sharper image
 * loads, stops shimmering while the page is paused and, once the page has been seen, stays as a still mark.
 */
class ProductShimmerViewHolder(private val container: ViewGroup, private val onRetry: () -> Unit) {

    private val mark = View(container.context).apply { setBackgroundResource(R.drawable.s1lp_offer_mark) }
    private val shimmer = ObjectAnimator.ofFloat(container, View.ALPHA, MIN_ALPHA, 1f).apply {
        duration = SHIMMER_MILLIS
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }
    private var area: RectF? = null
    private var page: ImageView? = null
    private var shimmering = true

    init {
        container.addView(mark, FrameLayout.LayoutParams(0, 0))
        ViewUtils.hide(mark)
        container.setBackgroundResource(R.drawable.s1lp_offer_mark)
        container.setOnClickListener { onRetry() }
        container.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> placeMark() }
        shimmer.start()
    }

    /** The offer's area on the page, as fractions of the page image. */
    fun scrollToRect(rect: RectF) {
        area = RectF(rect)
        placeMark()
    }

    /** The page image now shown: the placeholder gives way to the mark over the offer. */
    fun setPage(pageImageView: ImageView) {
        page = pageImageView
        if (pageImageView.drawable != null) {
            container.background = null
            container.setOnClickListener(null)
            container.isClickable = false
        }
        placeMark()
    }

    fun setLoading(loading: Boolean) {
        if (loading) ViewUtils.hide(mark) else placeMark()
    }

    /** The page has been seen: the mark stays, still. */
    fun hideShimmer() {
        shimmering = false
        shimmer.cancel()
        container.alpha = 1f
    }

    /** The page is paused: no shimmer until its image is placed again. */
    fun stopShimmer() {
        shimmer.cancel()
        container.alpha = 1f
    }

    private fun placeMark() {
        val rect = area ?: return
        val image = page ?: return
        val drawable = image.drawable ?: return
        val onScreen = RectF(
            rect.left * drawable.intrinsicWidth, rect.top * drawable.intrinsicHeight,
            rect.right * drawable.intrinsicWidth, rect.bottom * drawable.intrinsicHeight,
        )
        image.imageMatrix.mapRect(onScreen)
        mark.layoutParams = (mark.layoutParams as FrameLayout.LayoutParams).apply {
            width = onScreen.width().toInt()
            height = onScreen.height().toInt()
            leftMargin = onScreen.left.toInt()
            topMargin = onScreen.top.toInt()
        }
        ViewUtils.show(mark)
        if (shimmering && !shimmer.isStarted) shimmer.start()
    }

    private companion object {
        const val SHIMMER_MILLIS = 800L
        const val MIN_ALPHA = 0.4f
    }
}
