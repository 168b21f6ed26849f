/*
 * Builds the search results adapter with one item of each kind and a fixed clock. It creates and
 * binds a row for every position, then checks the view holder class of each row and a few bound
 * views. The clock is shared by the brand repository and the leaflet status resolver, so the
 * last-day badge and the upcoming offer's status depend only on the fixed now. One of the
 * adapter's callbacks collects the items reported as shown.
 */
package app.search

import alvalia.TimeWindowChecker
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.room.Room
import app.favourites3.BrandIdExtractor
import app.leaflet.impressions.LeafletStatusResolver
import app.search.adapter.ItemOfferViewHolder
import app.search.adapter.SearchItemLeafletPageWithStatusViewHolder
import app.search.adapter.SearchItemRecommendedViewHolder
import app.search.adapter.SectionHeaderViewHolder
import base.BaseClassesTest
import brand.BrandDeeplinkChecker
import brand.BrandFavouriteChecker
import brandinteraction.BrandInteractionRepository
import com.brarato.brarato.data.database.model.Rectangle
import com.brarato.brarato.search.results.list.SearchResultsItem
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.database.MiscDatabase
import app.di2.CardsJsonAdapterFactoryModule
import app.di2.DatabaseModule
import database.migration.Migration5To6
import favourites.FavouriteBrands
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.ThemeDefinition
import time.TimeProvider
import uri.UriParser

/** The search results list makes and binds a row for each kind of result, through its delegates. */
@RunWith(RobolectricTestRunner::class)
class SearchResultsAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Ten days in milliseconds, so dates a day or more before now stay positive.
     */
    private val now = 10 * DAY
    /**
     * Every time-based decision in the adapter reads this fixed value.
     */
    private val clock = object : TimeProvider() { override fun now() = now }

    @Test
    fun eachKindOfResultGetsItsRowAndShownLeafletPagesAreReported() {
        val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
        val shopDb = DatabaseModule().run { provideBlixRoomDatabase(context, provideLeafletsConverter(moshi), Migration5To6()) }
        val brands = BrandInteractionRepository(Room.databaseBuilder(context, MiscDatabase::class.java, "misc.db").build().brandDao(), shopDb.mainFeedFilterResolver(), clock)
        val page = SearchResultsItem.LeafletPageItem("b.png", "l.png", "Weekly", null, 1, 0, "link", false)
        // Runs from a day before now to half a day after it, so the row is on its last day and
        // shows the 24h badge asserted below.
        val lastDay = SearchResultsItem.LeafletPageWithStatusItem("Deals", "Shop", "i.png", "b.png", Date(now - DAY), Date(now + DAY / 2), 2, 1, "link", false)
        // The offer starts a day after now and ends two days after, so it has not begun yet.
        val offer = SearchResultsItem.OfferItem(
            UniversalProductOffer("o", "p", 3, 0, Rectangle(0f, 0f, 1f, 1f), "o.png", null, Date(now + DAY), Date(now + 2 * DAY)),
            "Milk", "Shop", "b.png", 3, 0, "link", false,
        )
        // The price 1999 is in minor units and is shown as 19.99 in the last assertion.
        val recommended = SearchResultsItem.RecommendedItem("r", "Bread", null, "r.png", 1999, false, "c", emptyList(), emptyList())
        // Filled by the shown callback passed to the adapter below.
        val shown = mutableListOf<SearchResultsItem>()
        val adapter = SearchResultsAdapter(
            listOf(SearchResultsItem.SectionHeaderItem("Leaflets"), page, lastDay, offer, recommended),
            ThemeDefinition(context, 1, BaseClassesTest.servedSkin(7)), FavouriteBrands(), BrandFavouriteChecker(brands),
            BrandDeeplinkChecker(context, BrandIdExtractor(UriParser())), {}, { shown += it }, { _, _ -> },
            LeafletStatusResolver(clock, TimeWindowChecker(clock, 0, DAY)),
        )
        val parent = FrameLayout(context)
        // Mirrors what RecyclerView does for each position: pick the view type, create a holder
        // for it, then bind.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also {
                adapter.bindViewHolder(it, position)
                // Calls the adapter's own bindView as well, after the standard bind.
                adapter.bindView(it, position)
            }
        }

        // Only the plain leaflet page reports itself as shown; the page with status, the offer and
        // the recommended item do not.
        assertEquals(listOf<SearchResultsItem>(page), shown)
        assertEquals("Leaflets", rows[0].itemView.findViewById<TextView>(app.R.id.sectionHeaderText)!!.text.toString())
        // Each kind of result maps to its own view holder class, in list order.
        assertEquals(
            listOf(SectionHeaderViewHolder::class, app.search.adapter.SearchItemLeafletPageViewHolder::class, SearchItemLeafletPageWithStatusViewHolder::class, ItemOfferViewHolder::class, SearchItemRecommendedViewHolder::class),
            rows.map { it::class },
        )
        // The last day's page shows its 24h badge; the offer to come says so and has no price.
        assertEquals(View.VISIBLE, rows[2].itemView.findViewById<View>(app.R.id.badge24h)!!.visibility)
        // The offer that has not started shows the soon status text and hides its bottom text,
        // where a price would otherwise go.
        assertEquals(context.getString(app.res.ResourceIds13.offerStatusSoon), rows[3].itemView.findViewById<TextView>(app.R.id.status_text)!!.text.toString())
        assertEquals(View.GONE, rows[3].itemView.findViewById<View>(app.R.id.bottom_text)!!.visibility)
        assertEquals("19.99", (rows[4] as SearchItemRecommendedViewHolder).price.text.toString())
    }

    private companion object {
        /**
         * One day in milliseconds.
         */
        const val DAY = 86_400_000L
    }
}
