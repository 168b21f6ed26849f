/*
 * Binds the generic Presenter contract to the add-to-favourites view type.
 */
package app.favourites3

import mvp.Presenter

interface BrandFavouritesPresenter : Presenter<AddBrandToFavouritesView>
