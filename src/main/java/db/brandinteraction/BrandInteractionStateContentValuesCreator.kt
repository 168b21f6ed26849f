/*
 * Maps one old brand interaction row to BRAND_INTERACTION_STATE_2 column values. The six old
 * fields are copied unchanged, and the new FAVOURITE_SYNCHRONIZED column is derived from
 * FAVOURITE.
 */
package db.brandinteraction

import android.content.ContentValues
import db.copy.ContentValuesCreator

class BrandInteractionStateContentValuesCreator : ContentValuesCreator<BrandInteractionStateCursorModel> {

    override fun toContentValues(oldModel: BrandInteractionStateCursorModel): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("_id", oldModel.rowId)
        contentValues.put("FAVOURITE", oldModel.favourite)
        contentValues.put(
            "NUMBER_OF_FULLY_SEEN_LEAFLETS",
            oldModel.numberOfFullySeenLeaflets
        )
        contentValues.put("FIRST_FETCH_TIME", oldModel.firstFetchTime)
        contentValues.put("LAST_FETCH_TIME", oldModel.lastFetchTime)
        // lastOpenTime may be null; putting null stores SQL NULL, which the new column allows.
        contentValues.put("LAST_OPEN_TIME", oldModel.lastOpenTime)
        // Example: FAVOURITE 0 gives FAVOURITE_SYNCHRONIZED 1, while FAVOURITE 1 or any other
        // nonzero value gives 0.
        contentValues.put("FAVOURITE_SYNCHRONIZED", invertFavourite(oldModel.favourite))
        return contentValues
    }

    // A row counts as synchronized only when it is not marked as favourite.
    @Suppress("MagicNumber")
    private fun invertFavourite(favourite: Int): Int = if (favourite == 0) 1 else 0

    private companion object
}
