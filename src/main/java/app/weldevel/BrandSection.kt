/*
 * Models three brand groups as sealed subtypes that share visibility, expansion and brand-list
 * state. Each subtype fixes its own heading and enabled flag, and only the favourites group is
 * enabled. Because those fixed members sit in the class bodies, data-class equality compares only
 * visibility, expansion and brands.
 */
package app.weldevel

import androidx.annotation.StringRes
import brandmodels.BrandModel as Brand
import resources.R

sealed class BrandSection {

    abstract val isVisible: Boolean

    abstract val isExpanded: Boolean

    abstract val brands: List<Brand>

    abstract val isEnabled: Boolean

    @get:StringRes
    abstract val titleRes: Int

    data class FavouritesSection(
        override val isVisible: Boolean,
        override val isExpanded: Boolean,
        override val brands: List<Brand>
    ) : BrandSection() {
        override val isEnabled = true
        override val titleRes = R.string.shopping_list_edit_observed_phrase_favourites_brands_heading
    }

    data class PopularSection(
        override val isVisible: Boolean,
        override val isExpanded: Boolean,
        override val brands: List<Brand>
    ) : BrandSection() {
        override val isEnabled = false
        override val titleRes = R.string.the_most_popular_heading
    }

    data class OtherSection(
        override val isVisible: Boolean,
        override val isExpanded: Boolean,
        override val brands: List<Brand>
    ) : BrandSection() {
        override val isEnabled = false
        override val titleRes = R.string.observed_phrase_brands_section_other_heading
    }
}
