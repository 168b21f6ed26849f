/*
 * Checks how ProductOfferHeaderInfoCreator picks an offer's status from its end date against a
 * fixed clock, and how it splits a price held in hundredths.
 */
package offerheader

import app.search.data.OfferValidity
import brarato.productdialog.InactiveProductDialogInitData
import org.junit.Assert.assertEquals
import org.junit.Test
import prices.PriceValue
import time.TimeProvider

class ProductOfferHeaderInfoCreatorTest {
    /**
     * A fixed clock, so each end date is set as an exact distance from now.
     */
    private val now = 1_700_000_000_000L
    private val creator = ProductOfferHeaderInfoCreator(object : TimeProvider() {
        override fun now(): Long = now
    })

    private fun initData(endDateInMillis: Long, price: Long?) = InactiveProductDialogInitData(
        productOfferUuid = "uuid",
        productName = "Milk",
        productManufacturerName = null,
        productImageUrl = "image",
        brandImageUrl = "brand",
        price = price,
        endDateInMillis = endDateInMillis,
    )

    @Test
    fun headerTellsStatusByEndDateAndSplitsPriceInHundredths() {
        // Ending two hours from now falls inside 24 hours; the price 1299 splits into 12 and 99.
        val endingSoon = creator.create(initData(now + 2 * 60 * 60 * 1000L, 1299L))
        assertEquals(OfferValidity.LAST_24H, endingSoon.status)
        assertEquals(PriceValue(12, 99), endingSoon.price)
        assertEquals("", endingSoon.superscription)

        // Ending one millisecond ago is expired; a null price stays null.
        val ended = creator.create(initData(now - 1, null))
        assertEquals(OfferValidity.EXPIRED, ended.status)
        assertEquals(null, ended.price)
    }
}
