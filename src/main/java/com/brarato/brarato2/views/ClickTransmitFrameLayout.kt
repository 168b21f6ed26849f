package com.brarato.brarato2.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children

/**
 * A FrameLayout that passes a click on it on to its children, so a tap anywhere in the frame
 * clicks the view it holds (e.g. toggles its check box).
 */
class ClickTransmitFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        isClickable = true
    }

    override fun performClick(): Boolean {
        val handled = super.performClick()
        return children.fold(handled) { clicked, child -> child.performClick() || clicked }
    }
}
