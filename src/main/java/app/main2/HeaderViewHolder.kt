/*
 * Wraps a product item layout as a header row, using its title view as the header title, its price
 * view as the subtitle and its image view for the icon; the setters apply tinted drawables and
 * text colour so a factory can style the row.
 */
package app.main2

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductItemBinding
import app.res.ThemeResourceIds
import drawables.tintedDrawable

class HeaderViewHolder(binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private val headerTitle: TextView = binding.title
    private val headerSubTitle: TextView = binding.price
    private val headerImage: ImageView = binding.image

    fun getHeaderSubTitle(): TextView {
        return headerSubTitle
    }

    fun getHeaderTitle(): TextView {
        return headerTitle
    }

    /**
     * The given colour tints the fixed header-image background drawable.
     */
    fun setImageBackground(color: Int) {
        headerImage.background = headerImage.context.tintedDrawable(
            ThemeResourceIds.headerImageBackground,
            color
        )
    }

    fun setHeaderImage(imageLeft: Int, color: Int) {
        headerImage.setImageDrawable(
            headerImage.context.tintedDrawable(
                imageLeft,
                color
            )
        )
    }

    fun setTextColor(textColor: Int) {
        headerTitle.setTextColor(textColor)
        headerSubTitle.setTextColor(textColor)
    }
}
