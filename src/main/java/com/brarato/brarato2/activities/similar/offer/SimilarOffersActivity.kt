package com.brarato.brarato2.activities.similar.offer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentProvider
import app.productdetails.adapter.SimilarOffersAdapter
import com.brarato.brarato2.activities.productdetails.ProductOfferDetailsActivity
import com.brarato.brarato2.fragments.productdetails.model.ProductOfferSource
import extensions.parcelable
import kotlinx.coroutines.launch
import product.ProductPriceRangeTextGenerator
import similaroffers.SimilarOffersUseCase

/**
 * All the offers similar to one (the offer details' "show all"): the server's list through
 * [SimilarOffersUseCase], shown with the tree's [SimilarOffersAdapter]; a tap opens that offer's details.
 */
class SimilarOffersActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@SimilarOffersActivity) }
        setContentView(list)
        val offerUuid = requireNotNull(intent.getStringExtra(EXTRA_OCCURRENCE_UUID))
        val source = requireNotNull(intent.extras).parcelable<ProductOfferSource>(EXTRA_SOURCE)
        val component = ComponentProvider.get(this)
        lifecycleScope.launch {
            component.similarOffersUseCase().getSimilarOffers(offerUuid, SimilarOffersUseCase.ALL_LIMIT).onSuccess { offers ->
                list.adapter = SimilarOffersAdapter(component.getThemeDefinition().similarOffersTheme, ProductPriceRangeTextGenerator(),
                    { ProductOfferDetailsActivity.start(this@SimilarOffersActivity, it.offerUuid, source) }, offers)
            }
        }
    }

    companion object {
        private const val EXTRA_OCCURRENCE_UUID = "product_occurrence_uuid"
        private const val EXTRA_SOURCE = "offer_source"

        fun start(context: Context, productOccurrenceUuid: String, offerSource: ProductOfferSource) {
            context.startActivity(
                Intent(context, SimilarOffersActivity::class.java)
                    .putExtra(EXTRA_OCCURRENCE_UUID, productOccurrenceUuid)
                    .putExtra(EXTRA_SOURCE, offerSource)
            )
        }
    }
}
