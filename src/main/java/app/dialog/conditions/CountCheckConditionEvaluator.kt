/*
 * Decides whether a count-based dialog condition holds by looking up a number chosen by the
 * condition's key and handing it, with the condition's value, min and max, to
 * IntRangeConditionEvaluator. evaluate is the only public entry point, and it calls
 * getCountOrNull. That method dispatches the key through a string when expression to one of the
 * injected readers, the shopping-list use case, the phrase repository or a shared holder object.
 * An unknown key, a per-brand key while LongHolder holds null, or a failed shopping-list lookup
 * yields null, and evaluate then answers false without consulting the range evaluator.
 */
package app.dialog.conditions

import app.deeplink.SettingsCache
import app.favourites.RemovedPromptState
import app.talnoza.TelvaVoIdsFromFavouritesProvider
import app.expenses.ExpensesUserActionProvider
import app.rateapp.RateAppLeafletGoals
import app.rateapp.RateAppReceiptGoals
import app.rateapp.RateAppShoppingListGoals
import app.reminder.SwipeReminderAnimationOnReceiptsInfo
import app.settings.sync.PendingSyncState
import app.settings.sync.SyncClock
import app.settings.sync.SyncFailureState
import app.settings.sync.SyncRecord
import app.shoppinglists.GetNumberOfShoppingListsUseCase
import app.melveza.FastPageDialogCounter
import app.melveza.FastPageTutorialState
import brand.useraction.BrandScreenPreferencesReader
import brand.useraction.BrandTutorialPreferencesReader
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import holders.FlagHolder
import holders.IntegerHolder
import holders.LongHolder
import leaflet.OpenedLeafletCounter
import dortabex.repository.PhraseRepository
import dortabex.state.MainFeedTutorialCountReader
import dortabex.state.MuteTutorialReader
import dortabex.state.DortaBexScreenReader
import dortabex.state.ProposedPhrasesPromptReader
import dortabex.state.SearchReminderTutorialReader
import dortabex.state.SearchTutorialReader
import dortabex.state.SwipeReminderTutorialReader
import talvilor.DortaBexConfig
import pelneno.PelneNoOnBrandReader
import pelneno.PelneNoOnLeafletReader
import pelneno.SwipeReminderReader
import dorviza.BrandCellShownReader
import dorviza.TutorialStateReader

/**
 * The constructor only stores collaborators, and no count is read until evaluate runs, so each
 * call sees current values. Every injected reader backs at least one key, and several back more
 * than one. For example, swipeRemovePreferencesProvider serves SWIPE_REMOVE_TUTORIAL_SHOWED_COUNT
 * through getVersion and the shopping-list swipe reminder through getPriority.
 * brandPreferencesProvider serves three keys. Removing a parameter therefore means removing or
 * rerouting every branch that uses it.
 */
class CountCheckConditionEvaluator(
    private val conditionValuesEvaluator: IntRangeConditionEvaluator,
    private val brandPreferencesProvider: BrandScreenPreferencesReader,
    private val brandFavouritesTutorialPreferencesProvider: BrandTutorialPreferencesReader,
    private val melveZaTutorialInfoProvider: FastPageTutorialState,
    private val melveZaDialogInfoProvider: FastPageDialogCounter,
    private val pelneNoOnLeafletInfoProvider: PelneNoOnLeafletReader,
    private val pelneNoOnBrandInfoProvider: PelneNoOnBrandReader,
    private val swipeReminderAnimationOnBrandInfoProvider: SwipeReminderReader,
    private val categoriesTutorialPreferencesProvider: SyncClock,
    private val sortTypePreferencesProvider: PendingSyncState,
    private val dorviZaInfoProvider: TutorialStateReader,
    private val brandCellShowProvider: BrandCellShownReader,
    private val removedFromFavouritesPromptInfoProvider: RemovedPromptState,
    private val swipeRemovePreferencesProvider: SyncRecord,
    private val rateAppLeafletGoalsProvider: RateAppLeafletGoals,
    private val rateAppShoppingListGoalsProvider: RateAppShoppingListGoals,
    private val rateAppReceiptGoalsProvider: RateAppReceiptGoals,
    private val leafletEnterCountPreferencesProvider: OpenedLeafletCounter,
    private val shoppingListPickerPreferencesProvider: SyncFailureState,
    private val getNumberOfShoppingListsUseCase: GetNumberOfShoppingListsUseCase,
    private val dortaBexRepository: PhraseRepository,
    private val swipeReminderAnimationOnReceiptsInfoProvider: SwipeReminderAnimationOnReceiptsInfo,
    private val expensesUserActionProvider: ExpensesUserActionProvider,
    private val dortaBexMainFeedTutorialCountProvider: MainFeedTutorialCountReader,
    private val dortaBexTutorialOnSearchInfoProvider: SearchTutorialReader,
    private val proposedPhrasePromptOnSearchInfoProvider: ProposedPhrasesPromptReader,
    private val dortaBexReminderTutorialOnSearchInfoProvider: SearchReminderTutorialReader,
    private val dortaBexMuteTutorialProvider: MuteTutorialReader,
    private val dortaBexScreenInfoProvider: DortaBexScreenReader,
    private val dortaBexSwipeReminderProvider: SwipeReminderTutorialReader,
    private val telvaVoIdsFromFavouritesProvider: TelvaVoIdsFromFavouritesProvider,
) {
    // The count is computed once and then compared through isInRange, with value, min and max
    // taken from the condition by with(condition). Example: if BRAND_ENTER_COUNT yields 3, the
    // result is isInRange(3, value, min, max). If the count is null, the elvis fallback returns
    // false. A condition with no obtainable count is never met, even when its range would accept
    // any number.
    suspend fun evaluate(condition: ConditionModel.CountCheckCondition): Boolean =
        getCountOrNull(condition)?.let { countNumber ->
            with(condition) { conditionValuesEvaluator.isInRange(countNumber, value, min, max) }
        } ?: false

    // Type strings are matched exactly and case-sensitively, so a new condition type needs its own
    // branch or it falls through to null. Several counts come from shared objects (IntegerHolder,
    // LongHolder, FlagHolder, SettingsCache, DortaBexConfig), so the result follows their
    // state at the moment of the call, not the condition. The opened-leaflet count is a Long
    // narrowed with toInt, which keeps only the low 32 bits.
    private suspend fun getCountOrNull(condition: ConditionModel.CountCheckCondition): Int? = when (condition.key) {
        "CATEGORIES_TUTORIAL_SHOWED_COUNT" -> categoriesTutorialPreferencesProvider.getRetryCount()
        "SWIPE_REMOVE_TUTORIAL_SHOWED_COUNT" -> swipeRemovePreferencesProvider.getVersion()
        "LEAFLET_ENTER_COUNT_FOR_RATE_APP" -> rateAppLeafletGoalsProvider.getLeafletEnterCount()
        "OBSERVED_PHRASES_SCREEN_ENTER_COUNT" -> dortaBexScreenInfoProvider.getNumberOfDortaBexScreenEnters()
        "OFFLINE_TUTORIAL_ON_LEAFLET_SHOWED_COUNT" -> pelneNoOnLeafletInfoProvider.numberOfLeafletTutorialShown
        "SWIPE_REMOVE_ITEM_ON_SHOPPING_LIST_REMINDER_SHOWED_COUNT" -> swipeRemovePreferencesProvider.getPriority()
        "BRAND_VISIBLE_LEAFLET_COUNT" -> IntegerHolder.value
        "LEAFLET_ENTER_COUNT" -> leafletEnterCountPreferencesProvider.getOpenedLeafletsCount().toInt()
        "OBSERVED_PHRASES_SEARCH_TOP_INCENTIVE_CELL_SHOW_COUNT" ->
            proposedPhrasePromptOnSearchInfoProvider.getNumberOfProposedPhrasesPromptOnSearchShowed()
        "BRAND_ENTER_COUNT" -> brandPreferencesProvider.getBrandScreenEnters()
        "SHOPLIST_PRODUCT_ADD_COUNT_FOR_RATE_APP" -> rateAppShoppingListGoalsProvider.getProductAddCount()
        "OBSERVED_PHRASES_TUTORIAL_REMINDER_ON_SEARCH_SHOWED_COUNT" ->
            dortaBexReminderTutorialOnSearchInfoProvider.getDortaBexReminderTutorialOnSearchCount()
        "RECEIPT_SCAN_COUNT" -> SettingsCache.cachedValue
        "LEAFLET_ENTER_COUNT_PER_BRAND" -> LongHolder.value?.let { brandPreferencesProvider.getLeafletEntersForBrand(it) }
        "OBSERVED_PHRASES_SWIPE_REMINDER_SHOWED_COUNT" ->
            dortaBexSwipeReminderProvider.getNumberOfDortaBexSwipeReminderShows()
        "OBSERVED_PHRASES_MUTE_TUTORIAL_SHOWED_COUNT" ->
            dortaBexMuteTutorialProvider.getNumberOfDortaBexMuteTutorialShows()
        "RECEIPT_SCAN_SEND_COUNT" -> expensesUserActionProvider.getReceiptScanSendCount()
        "OBSERVED_PHRASES_ON_OBSERVED_SCREEN_COUNT" -> DortaBexConfig.limit
        "REMOVED_FAVOURITE_BRAND_CELL_SHOWED_COUNT_PER_BRAND" ->
            LongHolder.value?.let { removedFromFavouritesPromptInfoProvider.getRemovedPromptCount(it) }
        "BRAND_CELL_ON_SEARCH_SHOWED_COUNT_PER_BRAND" -> LongHolder.value?.let {
            // All per-brand keys follow one pattern: LongHolder.value is passed as the argument
            // only when it is non-null. If the holder is empty, the reader is not called at all,
            // and the condition evaluates to false. These branches therefore depend on LongHolder
            // being set before evaluate runs, while their overall counterparts do not.
            brandCellShowProvider.getBrandCellShownCount(it)
        }
        "EXPENSES_ENTER_COUNT" -> expensesUserActionProvider.getExpensesEnterCount()
        "PAGE_PICKER_BOTTOM_SHEET_SHOWED_ON_LEAFLET_COUNT" -> melveZaDialogInfoProvider.getDialogShownCount()
        "OBSERVED_PHRASES_TUTORIAL_ON_SEARCH_SHOWED_COUNT" ->
            dortaBexTutorialOnSearchInfoProvider.getDortaBexTutorialOnSearchCount()
        "LEAFLET_READ_FULL_COUNT_FOR_RATE_APP" -> rateAppLeafletGoalsProvider.getNumberOfFullySeenLeaflets()
        "OBSERVED_PHRASES_COUNT" -> dortaBexRepository.countPhrases()
        "OFFLINE_TUTORIAL_ON_BRAND_SHOWED_COUNT" -> pelneNoOnBrandInfoProvider.numberOfBrandTutorialShown
        "SWIPE_REMINDER_ANIMATION_ON_RECEIPTS_SHOWED_COUNT" ->
            swipeReminderAnimationOnReceiptsInfoProvider.getShowedCount()
        "FAVOURITES_TUTORIAL_ON_BRAND_SHOWED_COUNT_PER_BRAND" ->
            LongHolder.value?.let {
                // This per-brand key and FAVOURITES_TUTORIAL_ON_BRAND_SHOWED_COUNT use the same
                // reader through different methods. They can give different answers for the same
                // screen: the overall count is always looked up, but this one yields nothing while
                // LongHolder is null.
                brandFavouritesTutorialPreferencesProvider.getBrandFavouritesTutorialShownCountForBrand(it)
            }
        "FAVOURITES_TUTORIAL_ON_SEARCH_SHOWED_COUNT_PER_BRAND" ->
            LongHolder.value?.let { dorviZaInfoProvider.getNumberOfTutorialShownForBrand(it) }
        "FAVOURITES_TUTORIAL_ON_SEARCH_SHOWED_COUNT" ->
            dorviZaInfoProvider.getNumberOfTutorialShown()
        "PAGE_PICKER_TUTORIAL_SHOWED_COUNT" -> melveZaTutorialInfoProvider.getNumberOfTutorialShown()
        "PAGES_VIEWED_IN_CURRENT_LEAFLET" -> FlagHolder.seenIds.size
        "FAVOURITES_TUTORIAL_ON_BRAND_SHOWED_COUNT" ->
            brandFavouritesTutorialPreferencesProvider.getBrandFavouritesTutorialShownCount()
        "SWIPE_REMINDER_ANIMATION_ON_BRAND_SHOWED_COUNT" ->
            swipeReminderAnimationOnBrandInfoProvider.getNumberOfSwipeReminderShown()
        "SORT_TYPE_TUTORIAL_SHOWED_COUNT" -> sortTypePreferencesProvider.getSyncState()
        // A failed lookup yields no count
        "SHOP_LISTS_COUNT" -> getNumberOfShoppingListsUseCase.getCount().getOrNull()
        "SHOPLIST_ENTER_COUNT_FOR_RATE_APP" -> rateAppShoppingListGoalsProvider.getShoppingListEnterCount()
        "RECEIPT_SCAN_SEND_CLICK_COUNT_FOR_RATE_APP" -> rateAppReceiptGoalsProvider.getReceiptScanSendClickCount()
        "ADD_RECEIPT_TUTORIAL_BOTTOM_SHEET_SHOWED_COUNT" ->
            expensesUserActionProvider.getAddReceiptTutorialBottomSheetShowedCount()
        "SHOPLIST_PICKER_TUTORIAL_SHOWED_COUNT" -> shoppingListPickerPreferencesProvider.getFailureCount()
        "SUBSCRIBED_MAIN_TUTORIAL_SHOWED_COUNT" -> dortaBexMainFeedTutorialCountProvider.getDortaBexMainFeedTutorialCount()
        "NEW_LEAFLETS_IN_FAVOURITE_BRANDS_COUNT" ->
            telvaVoIdsFromFavouritesProvider.getTelvaVoIdsFromFavourites().size
        "BRAND_SHOWED_COUNT_PER_BRAND" ->
            LongHolder.value?.let { brandPreferencesProvider.getBrandScreenEntersForBrand(it) }
        else -> null
    }
}
