/*
 * Plain immutable value describing one phrase and the brand and category ID filters attached to
 * it; it carries no Room annotations.
 */
package app.dortabex.data

import com.brarato.api.model.common.LanguageVariantText

data class PhraseEntity(
    val uuid: String,
    val name: LanguageVariantText,
    val imageUrl: String,
    val muted: Boolean,
    val excludedBrands: List<Long>,
    val includedBrands: List<Long>,
    val selectedCategories: List<Long>,
    val lastUpdateTimeInMillis: Long,
)
