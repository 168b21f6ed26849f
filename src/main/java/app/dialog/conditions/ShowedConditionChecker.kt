/*
 * Maps a showed condition's key to a yes/no flag read from the matching feature provider, and
 * matches when the condition's value equals that flag. Keys not listed fail outright rather than
 * being compared, so a value of false cannot match them. The two brand-favourites keys read the
 * same provider method, and the swipe-remove key reads the SyncRecord's isEnabled().
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import gdpr.GdprShowInfoProvider
import location.LocationRationaleStateProvider
import location.BackgroundLocationPrivilegeAskInfoProvider
import brand.useraction.BrandTutorialPreferencesReader
import app.melveza.FastPageTutorialState
import pelneno.PelneNoOnBrandReader
import app.favourites.ShopsBottomSheetState
import dorviza.TutorialStateReader
import app.settings.sync.SyncRecord
import sharedialog.ShareDialogState
import rateapp.RateAppShowedSinceUpdateProvider
import rateappdialog.RateAppDialogInfoProvider
import shoplisttutorial.AddToShopListTutorialInfoProvider

/**
 * Each dependency answers one or two of the keys handled in matches.
 */
class ShowedConditionChecker(
    private val gdprShowInfoProvider: GdprShowInfoProvider,
    private val foregroundLocationPrivilegeAskInfoProvider: LocationRationaleStateProvider,
    private val backgroundLocationPrivilegeAskInfoProvider: BackgroundLocationPrivilegeAskInfoProvider,
    private val brandFavouritesTutorialPreferencesProvider: BrandTutorialPreferencesReader,
    private val melveZaTutorialInfoProvider: FastPageTutorialState,
    private val pelneNoOnBrandInfoProvider: PelneNoOnBrandReader,
    private val addToFavouritesDialogInfoProvider: ShopsBottomSheetState,
    private val dorviZaInfoProvider: TutorialStateReader,
    private val swipeRemovePreferencesProvider: SyncRecord,
    private val shareDialogInfoProvider: ShareDialogState,
    private val rateAppShowedSinceUpdateProvider: RateAppShowedSinceUpdateProvider,
    private val rateAppDialogInfoProvider: RateAppDialogInfoProvider,
    private val addToShopListTutorialInfoProvider: AddToShopListTutorialInfoProvider
) {

    fun matches(condition: ConditionModel.ShowedCondition): Boolean {
        // The else branch returns from matches directly, so an unknown key yields false without
        // reaching the comparison below.
        val showed = when (condition.key) {
            "GDPR_SHOWED" -> gdprShowInfoProvider.isShowed()
            "LOCATION_FOREGROUND_RATIONALE_SHOWED" -> foregroundLocationPrivilegeAskInfoProvider.isLocationForegroundRationaleShowed()
            "LOCATION_BACKGROUND_RATIONALE_SHOWED_AFTER_FOREGROUND_ACCEPTED" -> backgroundLocationPrivilegeAskInfoProvider.isLocationBackgroundShowedAfterForegroundAccepted()
            "FAVOURITES_BRAND_CLICK_MAIN_TUTORIAL_SHOWED" -> brandFavouritesTutorialPreferencesProvider.isBrandFavouritesTutorialShown()
            "FAVOURITES_TUTORIAL_ON_BRAND_SHOWED" -> brandFavouritesTutorialPreferencesProvider.isBrandFavouritesTutorialShown()
            "PAGE_PICKER_TUTORIAL_SHOWED" -> melveZaTutorialInfoProvider.isTutorialShown()
            "OFFLINE_TUTORIAL_ON_BRAND_SHOWED" -> pelneNoOnBrandInfoProvider.hasShownBrandTutorial()
            "FAVOURITE_SHOPS_BOTTOM_SHEET_SHOWED" -> addToFavouritesDialogInfoProvider.hasShownBottomSheet()
            "FAVOURITES_TUTORIAL_ON_SEARCH_SHOWED" -> dorviZaInfoProvider.hasShownTutorial()
            "SWIPE_REMOVE_TUTORIAL_SHOWED" -> swipeRemovePreferencesProvider.isEnabled()
            "SHARE_DIALOG_SHOWED" -> shareDialogInfoProvider.isShareDialogShown()
            "RATE_APP_SHOWED_SINCE_UPDATE" -> rateAppShowedSinceUpdateProvider.hasShownSinceUpdate()
            "RATE_APP_DIALOG_SHOWED" -> rateAppDialogInfoProvider.hasShownDialog()
            "ADD_TO_SHOPLIST_TUTORIAL_ON_LEAFLET_SHOWED" -> addToShopListTutorialInfoProvider.isShownOnLeaflet()
            else -> return false
        }
        // Matching works both ways: a value of true needs the flag to be true, and a value of
        // false needs it false. For example, GDPR_SHOWED with value false matches while isShowed()
        // returns false.
        return condition.value == showed
    }
}
