/*
 * Builds its row in code rather than from a layout. The constructor creates a vertical
 * LinearLayout with the title above the subtitle, and bind fills in the texts and colours for one
 * message. A recycled row is reused by calling bind again.
 */
package timelymessage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarato.api.model.brand.TimelyMessage
import theme.ThemeDefinition

/** A list row with a shop's timely message: its title and, when given, its subtitle. */
class TimelyMessageViewHolder(context: Context) {

    private val title = TextView(context)
    private val subtitle = TextView(context)

    val view: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // Converts the padding from dp to pixels. At density 2.0, 12 dp gives 24 px, and toInt
        // drops any fraction.
        val padding = (PADDING_DP * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(title)
        addView(subtitle)
    }

    fun bind(message: TimelyMessage, appTheme: ThemeDefinition) {
        view.setBackgroundColor(appTheme.secondaryBackground)
        title.text = message.title
        title.setTextColor(appTheme.textPalette.title)
        subtitle.text = message.subtitle
        subtitle.setTextColor(appTheme.secondaryTextColor)
        // A null or empty subtitle is hidden so that no blank gap shows. Because bind sets the
        // visibility every time, a reused row never keeps the previous message's state.
        subtitle.visibility = if (message.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private companion object {
        const val PADDING_DP = 12
    }
}
