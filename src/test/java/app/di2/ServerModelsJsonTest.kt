/*
 * Uses the Moshi built by CardsJsonAdapterFactoryModule to read and write the app's server models.
 * It checks exact round trips, and polymorphic models chosen by a numeric or string "type" label.
 * It also checks hex colour strings read as Int colours, defaults for absent fields, and
 * JsonDataException on a missing or null required field. Most tests go through roundTrip. The last
 * test also writes an add request to a Parcel and reads it back through its CREATOR.
 */
package app.di2

import android.os.Parcel
import com.brarato.api.model.common.Image
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.api.model.leaflet.PageProperties
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.product.UniversalProductOfferDto
import com.brarato.api.model.search.HeaderCellType
import com.brarato.api.model.search.SearchResult
import com.brarato.api.model.search.UniversalProductOfferCellType
import com.brarato.brarato.data.database.model.Rectangle
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import leaflet.LeafletType
import com.brarato.api.model.cards.CardApiModel
import com.brarato.api.model.cards.UserDefinedCardProperties
import com.brarato.api.model.location.NearestContentLocationsDetailsApiModel
import com.brarato.api.model.shoppinglist.item.add.properties.LeafletPageToAddOnSharedShoppingListProperties
import com.brarato.api.model.shoppinglist.item.add.properties.SimpleProductToAddOnSharedShoppingListProperties
import com.brarato.api.model.silentpush.SilentPushDataTypeDto
import com.brarato.api.model.skin.list.MainList
import com.brarato.api.model.silentpush.TelvaVoNotificationProperty
import com.brarato.api.model.silentpush.TelvaVoNotificationTypeDto
import com.brarato.api.model.user.JwtTokens
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Moshi reads and writes the server's models; a missing or null required field is reported. */
@RunWith(RobolectricTestRunner::class)
class ServerModelsJsonTest {
    /**
     * Built by the same module calls the app uses, including its card adapter factory.
     */
    private val moshi = CardsJsonAdapterFactoryModule().let { it.createMoshi(it.createCardsJsonAdapterFactoryCreator()) }

    /**
     * Parses the JSON, then requires that writing the parsed value gives back the input exactly.
     * Field order, written nulls and number forms in each fixture must therefore match what the
     * adapters emit. Returns the parsed value, and the !! fails if parsing yields null.
     */
    private fun <T> roundTrip(type: Class<T>, json: String): T {
        val adapter = moshi.adapter(type)
        val value = adapter.fromJson(json)!!
        assertEquals(json, adapter.toJson(value))
        return value
    }

    @Test
    fun cardsAreTypedByNumericLabelWithHexColours() {
        // Label 0 selects UserDefinedCard. "#FF112233" is read as 0xFF112233 narrowed to Int,
        // which is negative because the top bit is set.
        val json = """{"type":0,"uuid":"u1","code":"123","properties":{"color":"#FF112233","name":"Club"}}"""
        assertEquals(CardApiModel.UserDefinedCard("u1", "123", UserDefinedCardProperties(0xFF112233.toInt(), "Club")),
            roundTrip(CardApiModel::class.java, json))
        // An unknown label, 7, reads as null rather than throwing.
        assertNull(moshi.adapter(CardApiModel::class.java).fromJson("""{"type":7,"uuid":"u1"}"""))
        // Leaving out "code" must throw.
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(CardApiModel::class.java).fromJson("""{"type":0,"uuid":"u1","properties":{"color":"#FF112233","name":"C"}}""")
        }
    }

    @Test
    fun silentPushDataIsTypedByName() {
        // The string label selects TelvaVoNotificationTypeDto, and each property keeps its brand
        // and leaflet ids.
        val json = """{"type":"new_leaflets_notifications","properties":[{"brandId":4,"brandName":"Shop","leafletIds":[7,8]}]}"""
        assertEquals(TelvaVoNotificationTypeDto(listOf(TelvaVoNotificationProperty(4, "Shop", listOf(7, 8)))),
            roundTrip(SilentPushDataTypeDto::class.java, json))
    }

    @Test
    fun locationsAndTokensReportMissingAndNullFields() {
        val json = """{"nearest":{"geo":{"lat":52.1,"lng":21.0},"cityName":"W","postCode":"00-001"},"next":[]}"""
        // A delta of 0.0 demands the exact latitude.
        assertEquals(52.1, roundTrip(NearestContentLocationsDetailsApiModel::class.java, json).nearest.geo.lat, 0.0)
        val tokens = moshi.adapter(JwtTokens::class.java)
        // A missing refreshToken throws, and so does an explicit null accessToken on the next
        // line.
        assertThrows(JsonDataException::class.java) { tokens.fromJson("""{"accessToken":"a"}""") }
        assertThrows(JsonDataException::class.java) { tokens.fromJson("""{"accessToken":null,"refreshToken":"r"}""") }
    }

    @Test
    fun sharedShoppingListElementsWriteTheirNullsAndDefaultTheQuantity() {
        // The null fields are written back as explicit nulls, and the quantity 2.0 becomes 2f.
        val json = """{"bought":false,"leafletId":5,"pageNumber":2,"name":null,"price":null,"quantity":2.0,"categoryId":null,"redirect":null}"""
        assertEquals(LeafletPageToAddOnSharedShoppingListProperties(false, 5, 2, null, null, 2f, null, null),
            roundTrip(LeafletPageToAddOnSharedShoppingListProperties::class.java, json))
        val simple = moshi.adapter(SimpleProductToAddOnSharedShoppingListProperties::class.java)
        // An absent quantity defaults to 1f.
        assertEquals(1f, simple.fromJson("""{"bought":true,"name":"Milk"}""")!!.quantity)
        // Without a name, reading throws.
        assertThrows(JsonDataException::class.java) { simple.fromJson("""{"bought":true}""") }
    }

    @Test
    fun skinColoursAreReadFromHexStrings() {
        // Colours are read into Ints and written back as the same hex strings. Each colour
        // differs, so a swapped field would fail the round trip.
        val json = """{"evenCellColor":"#FF000001","oddCellColor":"#FF000002","shopItem":{"tileColor":"#FF000003",""" +
            """"iconColor":"#FF000004"},"balance":{"bgColor":"#FF000005","tintColor":"#FF000006"},""" +
            """"header":{"bgColor":"#FF000007","textColor":"#FF000008"},"suggestionVerticalLineColor":{"even":"#FF000009","odd":"#FF00000A"}}"""
        assertEquals(0xFF000003.toInt(), roundTrip(MainList::class.java, json).shopItemStyle.tileColor)
        // A null colour throws rather than reading as zero.
        assertThrows(JsonDataException::class.java) { moshi.adapter(MainList::class.java).fromJson("""{"evenCellColor":null}""") }
    }

    /**
     * The offer fixture used both inside a section and at the top level. Its price, 349, is read
     * as 349L.
     */
    private val offer = """{"uuid":"o-1","product":{"uuid":"gp-1","volume":"1 l"},"leaflet":{"id":11,"pageNumber":2},""" +
        """"availabilityPeriod":{"startDate":"2026-12-14T00:00:00.000Z","endDate":"2026-12-20T00:00:00.000Z"},""" +
        """"brand":{"id":1,"name":"Corner Market"},"price":349,"area":{"topLeftX":0.1,"topLeftY":0.2,"bottomRightX":0.5,"bottomRightY":0.4},"image":"i.jpg"}"""
    /**
     * Label 10 wraps the offer as a product-offer cell.
     */
    private val offerCell = """{"type":10,"properties":{"offer":$offer,"brand":{"imageUrl":"l.png"},"title":"Milk","superscription":"Corner Market",""" +
        """"link":"","hasAlcohol":false}}"""

    @Test
    fun searchCellsAreTypedByLabelInsideSectionsTooAndAnUnknownCellReadsAsNull() {
        // A label 0 header section holds one cell, and the same cell also stands at the top level.
        val json = """{"results":[{"type":0,"properties":{"title":"Offers","data":[$offerCell]}},$offerCell],"sort":"relevance","filter":{"brandIds":[],"categories":[],"time":[]}}"""
        val result = roundTrip(SearchResult::class.java, json)
        val sectionOffer = (result.searchItems[0] as HeaderCellType).properties.data.single() as UniversalProductOfferCellType
        assertEquals(349L, sectionOffer.properties.offer.price)
        // A cell read inside a section equals the same cell read at the top level.
        assertEquals(sectionOffer, result.searchItems[1])
        val withUnknown = """{"results":[{"type":99,"properties":{}},$offerCell],"sort":"s","filter":{"brandIds":[],"categories":[],"time":[]}}"""
        // Label 99 reads as null and keeps its place in the list.
        assertEquals(listOf(null, sectionOffer), moshi.adapter(SearchResult::class.java).fromJson(withUnknown)!!.searchItems)
        assertThrows(JsonDataException::class.java) {
            // Removing hasAlcohol from the cell must throw, so that field is required.
            moshi.adapter(SearchResult::class.java).fromJson(withUnknown.replace(""","hasAlcohol":false""", ""))
        }
        assertThrows(JsonDataException::class.java) {
            // A null uuid on the offer must throw.
            moshi.adapter(UniversalProductOfferDto::class.java).fromJson(offer.replace(""""uuid":"o-1"""", """"uuid":null"""))
        }
    }

    @Test
    fun anOfferAddRequestIsKeptAsLabelledJsonAndTravelsInAParcel() {
        val request = LeafletUniversalProductOfferAddRequest(
            UniversalProductOffer("o-1", "gp-1", 11, 2, Rectangle(0.1f, 0.2f, 0.5f, 0.4f)),
            LeafletPageData(BaseBrandInfo(1, "Corner Market"), LeafletBasicData(11, "Weekly deals", 1_797_206_400, null), 2,
                LeafletPage(0, Image("p.jpg"), PageProperties()), "p.jpg"),
            LeafletType.SEARCH_PRODUCT_OFFER_CARD,
        )
        // The adapter for the base type writes the subtype's label first, "add_request_type":10,
        // then its product.
        val adapter = moshi.adapter(ShoppingListElementAddRequest::class.java)
        val json = adapter.toJson(request)
        assertTrue(json.startsWith("""{"add_request_type":10,"product":{"uuid":"o-1""""))
        // Reading through the base adapter must give back the subtype.
        val read = adapter.fromJson(json) as LeafletUniversalProductOfferAddRequest
        assertEquals(listOf(request.product, request.source), listOf(read.product, read.source))
        // A null source must throw.
        assertThrows(JsonDataException::class.java) { adapter.fromJson(json.replace(""""source":"SEARCH_PRODUCT_OFFER_CARD"""", """"source":null""")) }

        val parcel = Parcel.obtain()
        request.writeToParcel(parcel, 0)
        // Rewinds to the start, so that reading begins at the first written value.
        parcel.setDataPosition(0)
        val unparcelled = LeafletUniversalProductOfferAddRequest.CREATOR.createFromParcel(parcel)
        // Compares the product, the leaflet, the page resource and the source after the parcel
        // trip.
        assertEquals(listOf(request.product, request.pageData.leaflet, request.pageData.leafletPage.resource, request.source),
            listOf(unparcelled.product, unparcelled.pageData.leaflet, unparcelled.pageData.leafletPage.resource, unparcelled.source))
    }
}
