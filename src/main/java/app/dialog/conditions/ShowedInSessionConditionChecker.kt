/*
 * Maps a showed-in-session key to a flag and matches when the condition's value equals it, while
 * keys not listed give false.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import gdpr.GdprShowInfoProvider
import dialogsession.DialogShowedInSessionStorage

class ShowedInSessionConditionChecker(
    private val gdprShowInfoProvider: GdprShowInfoProvider,
    private val dialogShowedInSessionStorage: DialogShowedInSessionStorage
) {

    fun matches(condition: ConditionModel.ShowedInSessionCondition): Boolean {
        // The GDPR key reads gdprShowInfoProvider.isActive(), while the other three keys read
        // DialogShowedInSessionStorage.
        val showed = when (condition.key) {
            "GDPR_SHOWED_IN_SESSION" -> gdprShowInfoProvider.isActive()
            "LOCATION_FOREGROUND_RATIONALE_SHOWED_IN_SESSION" ->
                dialogShowedInSessionStorage.isForegroundRationaleShown()
            "FAVOURITES_TUTORIAL_ON_BRAND_SHOWED_IN_SESSION" ->
                dialogShowedInSessionStorage.isBrandFavouritesTutorialShown()
            "FAVOURITES_TUTORIAL_ON_SEARCH_SHOWED_IN_SESSION" ->
                dialogShowedInSessionStorage.isDorviZaShown()
            else -> return false
        }
        return condition.value == showed
    }
}
