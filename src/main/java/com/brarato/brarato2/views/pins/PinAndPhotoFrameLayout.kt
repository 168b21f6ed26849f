package com.brarato.brarato2.views.pins

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A leaflet page's frame for its pins and photo; only the graph's inject method names it so far. */
class PinAndPhotoFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
