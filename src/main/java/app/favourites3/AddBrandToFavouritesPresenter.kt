/*
 * Holds the view between attach and detach. On attach it pushes the brand id only when it is
 * non-null, then always reports the favourite as added.
 */
package app.favourites3

class AddBrandToFavouritesPresenter(private val initData: AddBrandToFavouritesInitData) :
    BrandFavouritesPresenter {

    private var view: AddBrandToFavouritesView? = null

    override fun attach(view: AddBrandToFavouritesView) {
        this.view = view
        initData.brandId?.let(view::setBrandId)
        view.showFavouriteAdded()
    }

    override fun detach() {
        view = null
    }
}
