/*
 * Turns a search filter response into SearchFilters. Brand ids pass through unchanged, categories
 * become an id-to-name map, and time entries become a FilterKey-to-name map. Category and time
 * names are localized to the user's language.
 */
package searchfilter

import com.brarato.api.model.search.filters.FilterCategoryDto
import com.brarato.api.model.search.filters.FilterTimeDto
import com.brarato.api.model.search.filters.SearchFilterDto
import converter.Converter
import filters.FilterKey
import filters.SearchFilters
import language.UserLanguageProvider
import localization.LocalizedNameResolver

class SearchFilterConverter(userLanguageProvider: UserLanguageProvider) : Converter<SearchFilterDto, SearchFilters> {

    /**
     * The language is read once, at construction, so a later language change is not seen by this
     * instance.
     */
    private val language = userLanguageProvider.getLanguage()

    override fun convert(dto: SearchFilterDto): SearchFilters = SearchFilters(dto.brandIds, buildCategoryNames(dto.categories), buildTimeNames(dto.time))

    private fun buildCategoryNames(categories: List<FilterCategoryDto>): Map<Long, String> = categories.associate { filterCategoryDto ->
        val name = LocalizedNameResolver.resolve(filterCategoryDto.name, language)
        // associate keeps the last name when two categories share an id.
        filterCategoryDto.id to name
    }

    // Time entries whose id matches no known filter key are dropped
    private fun buildTimeNames(times: List<FilterTimeDto>): Map<FilterKey, String> = times.mapNotNull { filterTimeDto ->
        val key = FilterKey.values().firstOrNull { filterTimeDto.id == it.typeName } ?: return@mapNotNull null
        val name = LocalizedNameResolver.resolve(filterTimeDto.name, language)
        key to name
    }.toMap()
}
