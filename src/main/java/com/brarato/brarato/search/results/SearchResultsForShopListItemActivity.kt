package com.brarato.brarato.search.results

import android.content.Context
import com.brarato.brarato.search.SearchActivity
import com.brarato.brarato2.activities.deeplink.source.ActionSource

/** Opens the search results for a product typed on a shopping list: the search screen with the product's name. */
object SearchResultsForShopListItemActivity {
    fun start(context: Context, productName: String, productId: Long, source: ActionSource) =
        SearchActivity.start(context, false, source, productName)
}
