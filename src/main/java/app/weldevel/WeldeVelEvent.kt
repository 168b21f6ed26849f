/*
 * User actions: toggling a section's dropdown, or setting a brand's checked state by id in one of
 * three sections.
 */
package app.weldevel

sealed interface WeldeVelEvent {

    data class OnDropDownIconClicked(val section: BrandSection) : WeldeVelEvent

    data class OnFavouriteBrandCellClicked(val brandId: Long, val checked: Boolean) : WeldeVelEvent

    data class OnPopularBrandCellClicked(val brandId: Long, val checked: Boolean) : WeldeVelEvent

    data class OnOtherBrandCellClicked(val brandId: Long, val checked: Boolean) : WeldeVelEvent
}
