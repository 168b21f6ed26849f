/*
 * Shows all offers similar to the one whose uuid the intent carries. The layout is built in code:
 * a shops button above a list filling the rest. onCreate loads the offers once, as pairs of shop
 * id and preview, into offers. showOffers filters them by checkedShopIds and rebuilds the adapter.
 * onShopFiltersSelected, called back from the chooser, replaces checkedShopIds and redraws. Both
 * fields live only in memory, so recreation loads again and clears the choice.
 */
package com.brarato.brarato2.activities.similar.offer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentProvider
import app.offers.MineRioPreviewData
import app.productdetails.adapter.SimilarOffersAdapter
import com.brarato.brarato.search.filter.data.ShopFilter
import com.brarato.brarato.themes.ThemedActivity
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.productdetails.ProductOfferDetailsActivity
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import com.google.android.material.button.MaterialButton
import extensions.parcelable
import filterchooser.ShopFilterListener
import kotlinx.coroutines.launch
import product.ProductPriceRangeTextGenerator
import shopfilter.similar.ShopFilterChooserBottomSheet
import similaroffers.SimilarOffersUseCase
import theme.ThemeDefinition

/**
 * All the offers similar to one (the offer details' "show all"): the server's list through
 * [SimilarOffersUseCase], shown with the tree's [SimilarOffersAdapter]; a tap opens that offer's details.
 * The shops button opens the tree's [ShopFilterChooserBottomSheet] over the shops the offers come from;
 * the shops chosen there narrow the list.
 */
class SimilarOffersActivity : AppCompatActivity(), ThemedActivity, ShopFilterListener {

    /**
     * The theme is fetched from the component on every read, not cached.
     */
    override val appTheme: ThemeDefinition get() = ComponentProvider.get(this).getThemeDefinition()
    private lateinit var list: RecyclerView
    private lateinit var source: ProductOfferSource
    /**
     * The first of each pair is used as the shop id, both for the chooser and for filtering.
     */
    private var offers: List<Pair<Long, MineRioPreviewData>> = emptyList()
    /**
     * An empty list means no filter: every offer shows.
     */
    private var checkedShopIds: List<Long> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@SimilarOffersActivity) }
        val shopsButton = MaterialButton(this).apply {
            id = R.id.similar_offers_shops_button
            setText(R.string.shop_filter_title)
            setOnClickListener {
                // The chooser gets each offer's shop id, repeats included, plus the shops already
                // chosen. Before loading ends, offers is empty.
                ShopFilterChooserBottomSheet.newInstance(offers.map { it.first }, checkedShopIds).show(supportFragmentManager, SHOP_FILTER_TAG)
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(shopsButton)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Both extras are required. Starting the screen other than through start throws here.
        val offerUuid = requireNotNull(intent.getStringExtra(EXTRA_OCCURRENCE_UUID))
        source = requireNotNull(intent.extras).parcelable(EXTRA_SOURCE)
        // The load is cancelled with the activity. Only success is handled, so on failure the list
        // stays empty.
        lifecycleScope.launch {
            ComponentProvider.get(this@SimilarOffersActivity).similarOffersUseCase()
                .getSimilarOffersOfShops(offerUuid, SimilarOffersUseCase.ALL_LIMIT).onSuccess {
                    offers = it
                    showOffers()
                }
        }
    }

    override fun onShopFiltersSelected(selectedShopFilters: List<ShopFilter>) {
        checkedShopIds = selectedShopFilters.map { it.id }
        showOffers()
    }

    private fun showOffers() {
        // Example: shop ids [1, 2, 1] with checked [1] show the first and third offers; with
        // nothing checked, all three show.
        val shown = offers.filter { checkedShopIds.isEmpty() || it.first in checkedShopIds }.map { it.second }
        // A new adapter is made on every call. A tap opens that offer's details with the source
        // this screen was started with.
        list.adapter = SimilarOffersAdapter(appTheme.similarOffersTheme, ProductPriceRangeTextGenerator(),
            { ProductOfferDetailsActivity.start(this, it.offerUuid, source) }, shown)
    }

    companion object {
        private const val EXTRA_OCCURRENCE_UUID = "product_occurrence_uuid"
        private const val EXTRA_SOURCE = "offer_source"
        private const val SHOP_FILTER_TAG = "shop_filter"

        /**
         * Puts the two extras onCreate requires and starts the screen.
         */
        fun start(context: Context, productOccurrenceUuid: String, offerSource: ProductOfferSource) {
            context.startActivity(
                Intent(context, SimilarOffersActivity::class.java)
                    .putExtra(EXTRA_OCCURRENCE_UUID, productOccurrenceUuid)
                    .putExtra(EXTRA_SOURCE, offerSource)
            )
        }
    }
}
