/*
 * Holds a phrase uuid, name and two brand-id lists as values.
 */
package app.weldevel

data class EditWeldeLioDialogInitData(
        val phraseUuid: String,
        val phraseName: String,
        val excludedFavouriteBrands: List<Long>,
        val includedNotFavouriteBrands: List<Long>
)
