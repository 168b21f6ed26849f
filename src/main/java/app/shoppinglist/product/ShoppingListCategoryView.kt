/*
 * Declares what a product editing screen can display for its presenter: field values, title,
 * category choices, progress, retry and empty states, validation errors, focus and keyboard,
 * success messages and navigation.
 */
package app.shoppinglist.product

import androidx.compose.runtime.State
import com.brarato.brarato2.activities.shoppinglist.management.product.ShoppingListCategoryState
import uimodel.CategoryChoice
import uimodel.CategoryItem

interface ShoppingListCategoryView {
    fun showProductDetails(name: String, price: String, quantity: String)
    fun showTitle(title: String)
    fun showCategoryChoice(categoryChoice: CategoryChoice)
    fun showProgress()
    fun hideProgress()
    fun showRetry()
    fun showEmptyMessage()
    fun clearInputs()
    fun showKeyboard()
    fun showUnsavedWarning()
    fun dismiss()
    fun focusName()
    fun showSaveSuccess()
    fun showDeleteSuccess()
    fun clearErrors()
    fun showNameError()
    fun showPriceError()
    fun showCategoryItem(item: CategoryItem)
    fun navigateBack()
    /**
     * Because the type is State<out ShoppingListCategoryState>, a State holding any subtype of
     * ShoppingListCategoryState can be passed.
     */
    fun bindCategoryState(categoryState: State<out ShoppingListCategoryState>)
}
