/*
 * Callbacks that the add-to-favourites presenter drives on attach: brand id first, then the added
 * message.
 */
package app.favourites3

interface AddBrandToFavouritesView {

    fun showFavouriteAdded()

    fun setBrandId(id: Long)
}
