/*
 * Queries the SAVED_UNIVERSAL_PRODUCT_OFFER table through CursorListReader.queryAll and maps each
 * cursor row to a SavedUniversalProductOfferData.
 */
package welritix

import android.database.sqlite.SQLiteDatabase

import app.database.CursorListReader

class SavedUniversalProductOfferRepository(private val cursorToModelConverter: CursorListReader) {
    fun loadOffers(sourceDatabase: SQLiteDatabase): List<SavedUniversalProductOfferData> =
        cursorToModelConverter.queryAll(sourceDatabase, "SAVED_UNIVERSAL_PRODUCT_OFFER") { SavedUniversalProductOfferData(it) }
}
