// Stand-in for the Google Ad Manager (GAM) banner SDK wrapper, which can't be had here: the look of a
// gallery banner (corner radius, ad unit, text colour) and where a click on its link goes.
package adview

import android.content.Context

class AdViewBuilder private constructor(
    val context: Context,
    val cornerRadius: Int,
    val adUnitId: String,
    val textColor: Int,
    val linkClickListener: (String) -> Unit,
) {
    class Builder private constructor() {
        private var cornerRadius = 0
        private var text = ""
        private var textColor = 0
        private var linkClickListener: (String) -> Unit = {}

        fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }
        fun setText(text: String) = apply { this.text = text }
        fun setTextColor(color: Int) = apply { textColor = color }
        fun setLinkClickListener(listener: (String) -> Unit) = apply { linkClickListener = listener }
        fun build(context: Context) = AdViewBuilder(context, cornerRadius, text, textColor, linkClickListener)

        companion object {
            fun create() = Builder()
        }
    }
}
