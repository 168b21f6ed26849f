package app.shoppinglist.product

import com.brarato.brarato2.services.categories.model.ShoppingListItemCategoryModel
import mvp.BasePresenter

/**
 * The presenter contract for the category screen, typed to ShoppingListCategoryView.
 */
interface ShoppingListItemCategoryPresenter : BasePresenter<ShoppingListCategoryView> {
    fun refreshCategories()
    fun assignCategory(category: ShoppingListItemCategoryModel)
    fun setProductName(name: String)
    fun showNameEditor()
    fun showCategoryPicker()
    fun showDeleteConfirmation()
    fun showLoading()
    fun hideLoading()
    fun showError(message: String)
    fun showNote(note: String)
    fun showEmptyState()
    fun onViewStopped()
}
