/*
 * Carries the optional brand id that the add-to-favourites presenter starts from.
 */
package app.favourites3

data class AddBrandToFavouritesInitData(val brandId: Long?)
