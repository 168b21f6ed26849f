/*
 * Keeps the preview row's four views, read once from the binding so later binds need no lookups,
 * and gives the three text views the theme's single text color.
 */
package app.productdetails.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MineRioPreviewItemBinding
import theme.AppTheme

class MineRioPreviewViewHolder(
    binding: MineRioPreviewItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val thumbnailImage: ImageView = binding.thumbnailImage
    val nameText: TextView = binding.nameText
    val priceText: TextView = binding.priceText
    val brandText: TextView = binding.brandText

    /**
     * The thumbnail is not themed. The holder is called once at creation, so the colors stay fixed
     * for its lifetime.
     */
    fun applyTheme(theme: AppTheme) {
        nameText.setTextColor(theme.textColor())
        priceText.setTextColor(theme.textColor())
        brandText.setTextColor(theme.textColor())
    }

}
