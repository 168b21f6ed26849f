/*
 * Holds the views of a tag-style shop filter row. The constructor spaces the tag layout and
 * exposes the container, counter and button to the adapter. The header is kept private, so it is
 * reached only through applyTheme.
 */
package ui.shops

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TagsBinding
import app.livedata.setHorizontalSpacing
import app.livedata.setVerticalSpacing
import app.res.R
import theme.ThemeDefinition
import app.theme.ThemeApplier

class ShopFilterViewHolder(binding: TagsBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding.tagsLayout) {
            // Spacing is the difference of two dimensions, truncated to whole pixels and used for
            // both axes.
            val margin = resources.getDimension(R.dimen.spacing_3_half) - resources.getDimension(R.dimen.spacing_1_half)
            setHorizontalSpacing(margin.toInt())
            setVerticalSpacing(margin.toInt())
        }
    }

    val container: ViewGroup = binding.tagsLayout
    private val headerText: TextView = binding.label
    val counterText: TextView = binding.detailText
    val filterShopsButton: Button = binding.actionButton

    fun applyTheme(theme: ThemeDefinition) {
        ThemeApplier.applyTheme(theme, itemView, headerText, counterText, filterShopsButton)
    }
}
