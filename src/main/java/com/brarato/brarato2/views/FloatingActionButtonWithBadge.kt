package com.brarato.brarato2.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The main screen's floating action button; its badge members come in with the screen that uses them.
 */
class FloatingActionButtonWithBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.floatingActionButtonStyle,
) : FloatingActionButton(context, attrs, defStyleAttr) {

    private val badge = BadgeDrawable.create(context).apply { isVisible = false }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The badge is drawn in this view's overlay, over its top end corner.
        BadgeUtils.attachBadgeDrawable(badge, this)
    }

    fun setCounterText(count: Long) {
        badge.number = count.toInt()
    }

    fun showBadge() {
        badge.isVisible = true
    }

    fun hideBadge() {
        badge.isVisible = false
    }

    /** Drops the count; the badge stays as a plain dot while visible. */
    fun clearBadge() {
        badge.clearNumber()
    }

    fun setOnActionButtonClickListener(listener: () -> Unit) = setOnClickListener { listener() }

    /** Shows the badge with the count last set. */
    fun refreshCounter() = showBadge()

    /** The "list changed" cue: one pulse of the button. */
    fun startAnimation() {
        animate().cancel()
        animate().scaleX(PULSE_SCALE).scaleY(PULSE_SCALE).setDuration(PULSE_MILLIS)
            .withEndAction { animate().scaleX(1f).scaleY(1f).setDuration(PULSE_MILLIS) }
    }

    fun stopAnimation() {
        animate().cancel()
        scaleX = 1f
        scaleY = 1f
    }

    private companion object {
        const val PULSE_SCALE = 1.2f
        const val PULSE_MILLIS = 150L
    }
}
