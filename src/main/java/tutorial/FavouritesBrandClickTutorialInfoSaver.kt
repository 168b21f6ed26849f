package tutorial

import app.preferences2.PreferenceHelper
import storage.Modifier

/**
 * Records that the main screen showed the favourites brand-click tutorial, in the flag the
 * FAVOURITES_BRAND_CLICK_MAIN_TUTORIAL_SHOWED condition reads (BrandUserActionPreferences).
 */
class FavouritesBrandClickTutorialInfoSaver(modifier: Modifier) : PreferenceHelper(modifier) {

    fun showTutorial() {
        putBoolean("brandFavouritesTutorialWasShown", true)
    }
}
