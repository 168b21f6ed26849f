package dialogs

import app.dialog.conditions.ConditionEvaluator2
import app.dialog.events.ScreenType
import notificationconfig.NotificationConfigReader

/**
 * Decides whether a server-configured view (a tutorial, prompt or encouragement) may be shown: the
 * stored notification config's views are matched by name, and a view shows when its condition holds.
 */
class ViewConfigManager(
    private val notificationConfigReader: NotificationConfigReader,
    private val conditionEvaluator: ConditionEvaluator2,
) {
    /** False without a stored config or without a view of that name. */
    suspend fun isViewEnabled(viewName: String, screenType: ScreenType = ScreenType.UNKNOWN): Boolean {
        val view = notificationConfigReader.getNotificationConfig()?.views?.firstOrNull { it.name == viewName }
        return view != null && conditionEvaluator.checkCondition(view.condition, screenType)
    }

    /** The new-leaflets-from-favourites cell on the main feed (its conditions are the NEW_LEAFLETS_* ones). */
    suspend fun shouldShowTelvaVoPrompt(): Boolean = isViewEnabled("NEW_LEAFLETS_CELL")

    /** The first of types, in their order, whose view (named as the type) may be shown; null when none. */
    suspend fun <T : Enum<T>> getFirstToShow(types: List<T>): T? = types.firstOrNull { isViewEnabled(it.name) }

    /** The notification-permission encouragement at the bottom of the search results. */
    suspend fun shouldShowBottomEncouragement(): Boolean = isViewEnabled("NOTIFICATIONS_CONSENT_RATIONALE_SEARCH")

    suspend fun checkScreenCondition(screenType: ScreenType): Boolean = isViewEnabled("ADD_FAVOURITE_BRANDS_CELL", screenType)

    suspend fun isFavoritesBrandClickTutorialAllowed(): Boolean =
        isViewEnabled("FAVOURITES_BRAND_CLICK_MAIN_TUTORIAL", ScreenType.MAIN_SCREEN)

    suspend fun shouldShowAddFavoriteBrandsWithLogotypesCell(): Boolean =
        isViewEnabled("ADD_FAVOURITE_BRANDS_WITH_LOGOTYPES_CELL", ScreenType.MAIN_SCREEN)
}
