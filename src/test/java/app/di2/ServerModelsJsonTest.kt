package app.di2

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Moshi reads and writes the server's models; a missing or null required field is reported. */
@RunWith(RobolectricTestRunner::class)
class ServerModelsJsonTest {
    private val moshi = CardsJsonAdapterFactoryModule().let { it.createMoshi(it.createCardsJsonAdapterFactoryCreator()) }

    private fun <T> roundTrip(type: Class<T>, json: String): T {
        val adapter = moshi.adapter(type)
        val value = adapter.fromJson(json)!!
        assertEquals(json, adapter.toJson(value))
        return value
    }

    @Test
    fun cardsAreTypedByNumericLabelWithHexColours() {
        val json = """{"type":0,"uuid":"u1","code":"123","properties":{"color":"#FF112233","name":"Club"}}"""
        assertEquals(CardApiModel.UserDefinedCard("u1", "123", UserDefinedCardProperties(0xFF112233.toInt(), "Club")),
            roundTrip(CardApiModel::class.java, json))
        assertNull(moshi.adapter(CardApiModel::class.java).fromJson("""{"type":7,"uuid":"u1"}"""))
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(CardApiModel::class.java).fromJson("""{"type":0,"uuid":"u1","properties":{"color":"#FF112233","name":"C"}}""")
        }
    }

    @Test
    fun silentPushDataIsTypedByName() {
        val json = """{"type":"new_leaflets_notifications","properties":[{"brandId":4,"brandName":"Shop","leafletIds":[7,8]}]}"""
        assertEquals(TelvaVoNotificationTypeDto(listOf(TelvaVoNotificationProperty(4, "Shop", listOf(7, 8)))),
            roundTrip(SilentPushDataTypeDto::class.java, json))
    }

    @Test
    fun locationsAndTokensReportMissingAndNullFields() {
        val json = """{"nearest":{"geo":{"lat":52.1,"lng":21.0},"cityName":"W","postCode":"00-001"},"next":[]}"""
        assertEquals(52.1, roundTrip(NearestContentLocationsDetailsApiModel::class.java, json).nearest.geo.lat, 0.0)
        val tokens = moshi.adapter(JwtTokens::class.java)
        assertThrows(JsonDataException::class.java) { tokens.fromJson("""{"accessToken":"a"}""") }
        assertThrows(JsonDataException::class.java) { tokens.fromJson("""{"accessToken":null,"refreshToken":"r"}""") }
    }

    @Test
    fun sharedShoppingListElementsWriteTheirNullsAndDefaultTheQuantity() {
        val json = """{"bought":false,"leafletId":5,"pageNumber":2,"name":null,"price":null,"quantity":2.0,"categoryId":null,"redirect":null}"""
        assertEquals(LeafletPageToAddOnSharedShoppingListProperties(false, 5, 2, null, null, 2f, null, null),
            roundTrip(LeafletPageToAddOnSharedShoppingListProperties::class.java, json))
        val simple = moshi.adapter(SimpleProductToAddOnSharedShoppingListProperties::class.java)
        assertEquals(1f, simple.fromJson("""{"bought":true,"name":"Milk"}""")!!.quantity)
        assertThrows(JsonDataException::class.java) { simple.fromJson("""{"bought":true}""") }
    }

    @Test
    fun skinColoursAreReadFromHexStrings() {
        val json = """{"evenCellColor":"#FF000001","oddCellColor":"#FF000002","shopItem":{"tileColor":"#FF000003",""" +
            """"iconColor":"#FF000004"},"balance":{"bgColor":"#FF000005","tintColor":"#FF000006"},""" +
            """"header":{"bgColor":"#FF000007","textColor":"#FF000008"},"suggestionVerticalLineColor":{"even":"#FF000009","odd":"#FF00000A"}}"""
        assertEquals(0xFF000003.toInt(), roundTrip(MainList::class.java, json).shopItemStyle.tileColor)
        assertThrows(JsonDataException::class.java) { moshi.adapter(MainList::class.java).fromJson("""{"evenCellColor":null}""") }
    }
}
