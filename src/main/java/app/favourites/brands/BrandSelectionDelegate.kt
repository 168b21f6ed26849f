/*
 * Builds and binds brand rows for the brand selection list. createViewHolder inflates a row and
 * applies the theme colours once, and bindViewHolder fills it for each position. Switch toggles
 * reach FavouriteChangeListener together with the bound brand, and one shared gradient decorator
 * styles each row by its position.
 */
package app.favourites.brands

import adapters.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemBrandSelectionBinding
import brandmodel.FavouriteShop
import decoration.GradientDecorator
import decoration.ItemDecorator
import resources.R
import shapes.ShapeFactory
import theme.AppTheme

class BrandSelectionDelegate(
    private val context: Context,
    private val theme: AppTheme,
    private val listener: FavouriteChangeListener,
) : AdapterDelegate<BrandSelectionViewHolder, FavouriteShop> {

    /**
     * Built once per delegate from the theme's two background colours and reused for every bound
     * row.
     */
    private val decorator: ItemDecorator = GradientDecorator(theme.primaryBackgroundColor(), theme.secondaryBackgroundColor())

    override fun createViewHolder(viewGroup: ViewGroup): BrandSelectionViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemBrandSelectionBinding.inflate(inflater, viewGroup, false)
        val holder = BrandSelectionViewHolder(binding)
        holder.titleView.setTextColor(theme.textColor())
        // The logo background and title colour are set when the holder is created, so rebinding a
        // recycled holder does not repeat them.
        holder.shopLogoView.background = ShapeFactory.create(
            context,
            R.drawable.shop_logo_background,
            theme.textColor(),
            13,
        )
        return holder
    }

    override fun bindViewHolder(viewHolder: BrandSelectionViewHolder, position: Int, brand: FavouriteShop) {
        viewHolder.bindBrand(context, decorator, brand, position)
        // The lambda captures the brand from this bind, so a toggle reports the brand the row
        // showed when it was bound.
        viewHolder.bindFavouriteSwitch(
            id = brand.id,
            brandName = brand.name,
            favourite = brand.isFavourite,
            favouriteListener = { isChecked -> notifyFavouriteChanged(brand, isChecked) },
        )
        viewHolder.setSelectedStyle(brand.isSelected)
    }

    private fun notifyFavouriteChanged(brand: FavouriteShop, isFavourite: Boolean) {
        listener.onFavouriteChanged(brand, isFavourite)
    }

    fun interface FavouriteChangeListener {
        fun onFavouriteChanged(brand: FavouriteShop, isFavourite: Boolean)
    }
}
