package com.brarato.brarato.search.results.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import filters.UsedFilter

/**
 * The search screen's promotions (a promo banner, promoted brands and promoted categories), shared
 * by the fragments of SearchActivity. Nothing sets a promotion yet, so the three streams hold no
 * value until one is given to them.
 */
class SearchScreenViewModel : ViewModel() {
    /** A promo banner shown on the search screen, by its id. */
    data class PromoBannerEvent(val banner: String)

    data class BrandPromoState(val brands: List<UsedFilter.Brand>)

    data class CategoryPromoState(val categories: List<UsedFilter.Category>)

    private val promoBannerData = MutableLiveData<PromoBannerEvent>()
    val promoBanner: LiveData<PromoBannerEvent> = promoBannerData
    private val brandPromoData = MutableLiveData<BrandPromoState>()
    val brandPromo: LiveData<BrandPromoState> = brandPromoData
    private val categoryPromoData = MutableLiveData<CategoryPromoState>()
    val categoryPromo: LiveData<CategoryPromoState> = categoryPromoData

    /** The number of results of the screen's latest search. */
    private var resultsCount: Int = 0

    fun onResultsCountChanged(count: Int) {
        resultsCount = count
    }

    /** A tapped promoted brand is taken off the promotion. */
    fun onBrandPromoClicked(brand: UsedFilter.Brand) {
        brandPromoData.value?.let { brandPromoData.value = BrandPromoState(it.brands - brand) }
    }

    /** A tapped promoted category is taken off the promotion. */
    fun onCategoryPromoClicked(category: UsedFilter.Category) {
        categoryPromoData.value?.let { categoryPromoData.value = CategoryPromoState(it.categories - category) }
    }
}
