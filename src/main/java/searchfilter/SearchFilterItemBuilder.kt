/*
 * Builds one ordered list of filter options from a search filter response: time entries first,
 * then categories, then brands. Time and category names are localized to the language read at
 * construction.
 */
package searchfilter

import com.brarato.api.model.brand.Shop
import com.brarato.api.model.search.filters.FilterCategoryDto
import com.brarato.api.model.search.filters.FilterTimeDto
import com.brarato.api.model.search.filters.SearchFilterDto
import filters.UsedFilter
import language.UserLanguageProvider
import localization.LocalizedNameResolver

class SearchFilterItemBuilder(userLanguageProvider: UserLanguageProvider) {

    private val language = userLanguageProvider.getLanguage()

    fun createFilterOptions(dto: SearchFilterDto, shops: List<Shop>): List<UsedFilter> {
        val timesFilterItems = buildTimeFilterItems(dto.time)
        val categoriesFilterItems = buildCategoryFilterItems(dto.categories)
        val brandsFilterItems = buildBrandsFilterItems(dto.brandIds, shops)

        return timesFilterItems + categoriesFilterItems + brandsFilterItems
    }

    /**
     * Every time entry is kept, whatever its id.
     */
    private fun buildTimeFilterItems(timeIds: List<FilterTimeDto>): List<UsedFilter.Time> = timeIds.map {
        UsedFilter.Time(it.id, LocalizedNameResolver.resolve(it.name, language))
    }

    private fun buildCategoryFilterItems(categoryIds: List<FilterCategoryDto>): List<UsedFilter.Category> = categoryIds.map {
        UsedFilter.Category(it.id, LocalizedNameResolver.resolve(it.name, language))
    }

    /**
     * Keeps the shops whose id appears in brandIds, in shop order and with shop names, so brandIds
     * [3, 9] with shops [9, 5] yield only shop 9.
     */
    private fun buildBrandsFilterItems(brandIds: List<Long>, shops: List<Shop>): List<UsedFilter.Brand> = shops.filter {
        it.id in brandIds
    }.map {
        UsedFilter.Brand(it.id, it.name)
    }
}
