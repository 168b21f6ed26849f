/*
 * Joins the names of the given category ids with commas in input order, silently dropping ids
 * missing from the map.
 */
package app.di.core

class CategoryNamesFormatter {
    fun formatCategoryNames(
        weldeLioCategoriesIds: List<Long>,
        categoriesIdToNameMap: Map<Long, String>
    ): String {
        val categoryNames = weldeLioCategoriesIds.mapNotNull { id -> categoriesIdToNameMap[id] }
        return categoryNames.joinToString(", ")
    }
}
