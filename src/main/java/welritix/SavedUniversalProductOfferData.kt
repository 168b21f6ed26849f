/*
 * Reads one row of the saved universal product offer table into read-only properties. The
 * constructor fetches every column eagerly by name through the cursor helpers. The caller must
 * place the cursor on a row first, because nothing here moves it. Columns read with the OrNull
 * helpers may be null, and the rest are typed non-null. savedListEntryId and leafletPageId fulfil
 * MigrationOfferData.
 */
package welritix

import android.database.Cursor

import app.livedata.readFloat
import app.livedata.readIntOrNull
import app.livedata.readLong
import app.livedata.readLongOrNull
import app.livedata.readString
import app.livedata.readStringOrNull

import migration.MigrationOfferData

class SavedUniversalProductOfferData(cursor: Cursor) : MigrationOfferData {
    val id: Long = cursor.readLong("_id")
    override val savedListEntryId: Long = cursor.readLong("SAVED_LIST_ENTRY_ID")
    val quantity: Float = cursor.readFloat("QUANTITY")
    val customName: String? = cursor.readStringOrNull("CUSTOM_NAME")
    /**
     * categoryId may be null here, but UniversalProductOfferCreator turns down any row where it
     * is.
     */
    val categoryId: Long? = cursor.readLongOrNull("CATEGORY_ID")
    val status: String = cursor.readString("STATUS")
    val redirectType: Int? = cursor.readIntOrNull("REDIRECT_TYPE")
    val redirectDeeplink: String? = cursor.readStringOrNull("REDIRECT_DEEPLINK")
    val redirectName: String? = cursor.readStringOrNull("REDIRECT_NAME")
    val offerUuid: String = cursor.readString("OFFER_UUID")
    val title: String = cursor.readString("TITLE")
    val superscription: String? = cursor.readStringOrNull("SUPERSCRIPTION")
    val fileName: String = cursor.readString("FILE_NAME")
    val brandId: Long = cursor.readLong("BRAND_ID")
    val brandName: String = cursor.readString("BRAND_NAME")
    val brandImageUrl: String = cursor.readString("BRAND_IMAGE_URL")
    val price: Long? = cursor.readLongOrNull("PRICE")
    val availabilityStartDateInMillis: Long = cursor.readLong("AVAILABILITY_START_DATE_IN_MILLIS")
    val availabilityEndDateInMillis: Long = cursor.readLong("AVAILABILITY_END_DATE_IN_MILLIS")
    override val leafletPageId: Long = cursor.readLong("LEAFLET_PAGE_ID")
    /**
     * The four corner coordinates pass to the new entity unchanged.
     */
    val topLeftX: Float = cursor.readFloat("TOP_LEFT_X")
    val topLeftY: Float = cursor.readFloat("TOP_LEFT_Y")
    val bottomRightX: Float = cursor.readFloat("BOTTOM_RIGHT_X")
    val bottomRightY: Float = cursor.readFloat("BOTTOM_RIGHT_Y")
}
