/*
 * Declares the user actions that a presenter for the product and category edit screen receives.
 * Through BasePresenter, the presenter is attached to a ShoppingListCategoryView.
 */
package app.shoppinglist.product

import com.brarato.brarato2.services.categories.model.ShoppingListItemCategoryModel
import mvp.BasePresenter

interface ShoppingListItemCategoryPresenter : BasePresenter<ShoppingListCategoryView> {
    /**
     * The three change callbacks receive raw text, so parsing and validating the name, price and
     * quantity are left to the implementation.
     */
    fun onProductNameChanged(name: String)
    fun onProductPriceChanged(price: String)
    fun onProductQuantityChanged(quantity: String)
    fun onPrimaryButtonClicked()
    fun onSecondaryButtonClicked()
    fun onQuantityFocusLost()
    fun onCloseClicked()
    fun onClickSelectedCategory()
    fun onClickCategory(category: ShoppingListItemCategoryModel)
    fun onStartScrollCategories()
    fun onOptionsMenuCreated()
    fun onMenuActionClicked()
}
