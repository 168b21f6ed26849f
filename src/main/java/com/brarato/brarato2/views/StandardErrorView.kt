package com.brarato.brarato2.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The error view shown in place of a screen's content; a click on it retries. The screens that set
 * its message and colours are not in the build yet, and their calls disagree in form.
 */
class StandardErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
