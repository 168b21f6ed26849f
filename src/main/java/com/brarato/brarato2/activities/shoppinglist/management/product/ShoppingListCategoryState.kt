/*
 * Picker state with one case: every category, the chosen one, and two flags for whether the picker
 * is open and may scroll.
 */
package com.brarato.brarato2.activities.shoppinglist.management.product

import com.brarato.brarato2.services.categories.model.ShoppingListItemCategoryModel

/** What the product form's category picker shows. */
sealed interface ShoppingListCategoryState {
    data class CategoryStateWithSelectedCategory(
        val categories: List<ShoppingListItemCategoryModel>,
        val selectedCategory: ShoppingListItemCategoryModel,
        val isExpanded: Boolean,
        val isScrollEnabled: Boolean,
    ) : ShoppingListCategoryState
}
