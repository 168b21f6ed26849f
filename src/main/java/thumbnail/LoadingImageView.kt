package thumbnail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The image a leaflet page shows while it loads (the leaflet's thumbnail); reset drops it. */
class LoadingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun reset() = setImageDrawable(null)
}
