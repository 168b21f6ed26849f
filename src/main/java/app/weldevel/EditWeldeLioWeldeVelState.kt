/*
 * Screen state holding one instance of each brand section type.
 */
package app.weldevel

data class EditWeldeLioWeldeVelState(
    val favouritesSection: BrandSection.FavouritesSection,
    val popularSection: BrandSection.PopularSection,
    val otherSection: BrandSection.OtherSection
)
