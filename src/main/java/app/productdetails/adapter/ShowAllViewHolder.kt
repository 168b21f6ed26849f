/*
 * Exposes the show-all button and themes the row. The label and background take their colors from
 * similarOffersTheme, while the button text uses the top-level accentColor. The label and root
 * stay private because only applyTheme touches them.
 */
package app.productdetails.adapter

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShowAllItemBinding
import theme.ThemeDefinition

class ShowAllViewHolder(binding: ShowAllItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val showAllButton: Button = binding.showAllButton
    private val similarProductsLabelText: TextView = binding.similarProductsLabelText
    private val root: FrameLayout = binding.root

    fun applyTheme(theme: ThemeDefinition) {
        similarProductsLabelText.setTextColor(theme.similarOffersTheme.textColor())
        showAllButton.setTextColor(theme.accentColor)
        root.setBackgroundColor(theme.similarOffersTheme.backgroundColor())
    }
}
