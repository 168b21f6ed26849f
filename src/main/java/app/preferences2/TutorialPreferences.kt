package app.preferences2

import app.settings.sync.BackoffState
import app.settings.sync.CachedSyncSource
import app.settings.sync.PendingDelaySetter
import app.settings.sync.PendingSyncState
import app.settings.sync.RetryDelaySetter
import app.settings.sync.SyncClock
import app.settings.sync.SyncDelaySetter
import app.settings.sync.SyncFailureState
import app.settings.sync.SyncOffsetSource
import app.settings.sync.SyncRecord
import app.settings.sync.SyncScheduler
import app.settings.sync.SyncStateController
import storage.Modifier

/**
 * Implements many sync-related interfaces on top of preference keys named after shopping-list
 * tutorials, so each interface method reads or writes one of those keys. Setters and getters pair
 * up across these key names. For example, setSyncDelayMillis and getNextSyncTimestamp share one
 * key, and setRetryDelay and getSyncOffset share another. Four int counters (failure count,
 * priority, sync state and version) are each raised by one by resetSyncState, cancelSync,
 * clearSyncState and scheduleSync respectively. Absent values read as 0, except in
 * getCachedSyncTimestamp, which returns null when its key is missing.
 */
class TutorialPreferences(modifier: Modifier) :
    PreferenceHelper(modifier),
    SyncClock,
    SyncDelaySetter,
    CachedSyncSource,
    PendingDelaySetter,
    SyncOffsetSource,
    RetryDelaySetter,
    PendingSyncState,
    SyncStateController,
    SyncRecord,
    SyncScheduler,
    SyncFailureState,
    BackoffState {

    /**
     * Read back by getLastSyncTimestamp, which uses this same key.
     */
    fun setShoppingListItemCategoriesRefreshLastTime(time: Long) {
        putLong(SHOPPING_LIST_ITEM_CATEGORIES_REFRESH_LAST_TIME, time)
    }

    override fun getLastSyncTimestamp() =
        getLong(SHOPPING_LIST_ITEM_CATEGORIES_REFRESH_LAST_TIME, 0)

    /**
     * Read back by getRetryCount, which reads this key as an int.
     */
    fun setShowingTutorialOnShoppingListLastTime(time: Int) {
        putInt(SHOWING_TURORIAL_ON_SHOPPING_LIST_LAST_TIME, time)
    }

    override fun getRetryCount(): Int {
        return getInt(SHOWING_TURORIAL_ON_SHOPPING_LIST_LAST_TIME, 0)
    }

    /**
     * Read back by getNumberOfViewsForShoppingListEnterAfterCategoryTutorial.
     */
    fun setNumberOfViewsForShoppingListTutorial(number: Long) {
        putLong(NUMBER_OF_VIEWS_FOR_SHOPPING_LIST_TUTORIAL, number)
    }

    override fun getPendingSeconds(): Long {
        // Shares its key with setLastSyncAttempt and returns 0 until that has been called.
        return getLong(CHANGE_SORT_TYPE_LAST_TIME, 0)
    }

    override fun setLastSyncAttempt(time: Long) {
        // Read back by getPendingSeconds.
        putLong(CHANGE_SORT_TYPE_LAST_TIME, time)
    }

    override fun setSyncDelayMillis(synchronizationDelay: Long) {
        putLong(SHOPPING_LIST_ENTER_COUNT_AFTER_CATEGORY_TUTORIAL_SHOWED, synchronizationDelay)
    }

    /**
     * This counter is raised only by resetSyncState.
     */
    override fun getFailureCount(): Int {
        return getInt(NUMBER_OF_SHOWN_SHOPPINGLIST_PICKER_ACTION_INFO, 0)
    }

    /**
     * Returns the value written by setPeriod.
     */
    override fun getExpiresAt(): Long {
        return getLong(REMOVE_ITEM_WITH_SWIPE_LAST_TIME, 0)
    }

    /**
     * Returns the value written by setBackoffSeconds.
     */
    override fun getBackoffSeconds(): Long {
        return getLong(SHOPPINGLIST_PICKER_TUTORIAL_LAST_TIME, 0)
    }

    /**
     * Returns the value written by setDeadline.
     */
    override fun getLastUpdated(): Long {
        return getLong(SHOWING_SWIPE_REMOVE_TUTORIAL_LAST_TIME, 0)
    }

    override fun isEnabled(): Boolean {
        // Enabled only when the stored deadline is positive, so an absent, zero or negative value
        // reads as disabled.
        return getLastUpdated() > 0L
    }

    override fun resetSyncState() {
        // Adds one to the counter read by getFailureCount. Example: a stored 4 becomes 5. At
        // Int.MAX_VALUE the addition wraps to Int.MIN_VALUE.
        putInt(NUMBER_OF_SHOWN_SHOPPINGLIST_PICKER_ACTION_INFO, getFailureCount() + 1)
    }

    override fun getLastFailureTime(): Long {
        // Returns the value written by setLastFailureTime.
        return getLong(SHOPPINGLIST_PICKER_LAST_TIME, 0)
    }

    fun getNumberOfViewsForShoppingListEnterAfterCategoryTutorial(): Long {
        return getLong(NUMBER_OF_VIEWS_FOR_SHOPPING_LIST_TUTORIAL, 0)
    }

    /**
     * Reads the value written by setSyncDelayMillis.
     */
    override fun getNextSyncTimestamp(): Long {
        return getLong(SHOPPING_LIST_ENTER_COUNT_AFTER_CATEGORY_TUTORIAL_SHOWED, 0)
    }

    override fun getPriority(): Int {
        // This counter is raised only by cancelSync.
        return getInt(NUMBER_OF_SHOWN_SWIPE_REMOVE_TUTORIAL_ON_SHOPPING_LIST_ACTION_INFO, 0)
    }

    override fun cancelSync() {
        // Adds one to the counter read by getPriority. Example: 0 becomes 1.
        putInt(NUMBER_OF_SHOWN_SWIPE_REMOVE_TUTORIAL_ON_SHOPPING_LIST_ACTION_INFO, getPriority() + 1)
    }

    /**
     * Reads the value written by setRetryDelay.
     */
    override fun getSyncOffset(): Long {
        return getLong(EDIT_PRODUCT_LAST_TIME, 0)
    }

    override fun setLastFailureTime(time: Long) {
        putLong(SHOPPINGLIST_PICKER_LAST_TIME, time)
    }

    override fun setDeadline(deadline: Long) {
        // Read back by getLastUpdated and, through it, by isEnabled.
        putLong(SHOWING_SWIPE_REMOVE_TUTORIAL_LAST_TIME, deadline)
    }

    override fun setPeriod(period: Long) {
        // Read back by getExpiresAt.
        putLong(REMOVE_ITEM_WITH_SWIPE_LAST_TIME, period)
    }

    override fun setBackoffSeconds(backoffSeconds: Long) {
        // Read back by getBackoffSeconds.
        putLong(SHOPPINGLIST_PICKER_TUTORIAL_LAST_TIME, backoffSeconds)
    }

    override fun getCachedSyncTimestamp(): Long? {
        // contains is checked first, so a stored 0 returns 0 while an absent key returns null.
        return if (prefs.contains(SHOWING_MARK_BOUGHT_TUTORIAL_LAST_TIME)) {
            getLong(SHOWING_MARK_BOUGHT_TUTORIAL_LAST_TIME, 0)
        } else {
            null
        }
    }

    override fun setPendingDelay(delay: Long) {
        // Read back by getCachedSyncTimestamp, which returns a non-null value from the first call
        // onward.
        putLong(SHOWING_MARK_BOUGHT_TUTORIAL_LAST_TIME, delay)
    }

    override fun clearSyncState() {
        // Adds one to the counter read by getSyncState instead of resetting it. Example: 0 becomes
        // 1.
        putInt(NUMBER_OF_SHOWN_SORT_TYPE_TUTORIAL, getSyncState() + 1)
    }

    override fun setRetryDelay(retryDelaySeconds: Long) {
        putLong(EDIT_PRODUCT_LAST_TIME, retryDelaySeconds)
    }

    override fun getSyncState(): Int {
        return getInt(NUMBER_OF_SHOWN_SORT_TYPE_TUTORIAL, 0)
    }

    override fun getVersion(): Int {
        return getInt(NUMBER_OF_SHOWN_SWIPE_REMOVE_TUTORIAL, 0)
    }

    override fun scheduleSync() {
        // Adds one to the counter read by getVersion. Example: 2 becomes 3.
        putInt(NUMBER_OF_SHOWN_SWIPE_REMOVE_TUTORIAL, getVersion() + 1)
    }

    /**
     * These strings are the stored identifiers, so renaming any of them would leave values already
     * saved under the old key unread.
     */
    companion object {
        private const val SHOPPING_LIST_ENTER_COUNT_AFTER_CATEGORY_TUTORIAL_SHOWED = "shoppingListEnterCountAfterCategoryTutorialShowed"
        private const val NUMBER_OF_VIEWS_FOR_SHOPPING_LIST_TUTORIAL = "numberOfViewsForShoppingListTutorial"
        private const val SHOWING_SWIPE_REMOVE_TUTORIAL_LAST_TIME = "showingSwipeRemoveTutorialLastTime"
        private const val NUMBER_OF_SHOWN_SWIPE_REMOVE_TUTORIAL = "numberOfSwipeRemoveTutorialShown"
        private const val REMOVE_ITEM_WITH_SWIPE_LAST_TIME = "removeItemWithSwipeLastTime"
        private const val NUMBER_OF_SHOWN_SWIPE_REMOVE_TUTORIAL_ON_SHOPPING_LIST_ACTION_INFO =
            "numberOfSwipeRemoveItemOnShoppingListReminderShown"
        private const val CHANGE_SORT_TYPE_LAST_TIME = "changeSortTypeLastTime"
        private const val EDIT_PRODUCT_LAST_TIME = "editProductLastTime"
        private const val NUMBER_OF_SHOWN_SORT_TYPE_TUTORIAL = "numberOfSortTypeTutorialShown"
        private const val NUMBER_OF_SHOWN_SHOPPINGLIST_PICKER_ACTION_INFO = "numberOfShoppingListPickerTutorialShown"
        private const val SHOPPINGLIST_PICKER_TUTORIAL_LAST_TIME = "shoppingListPickerTutorialLastTime"
        private const val SHOPPINGLIST_PICKER_LAST_TIME = "shoppingListPickerLastTime"
        private const val SHOWING_MARK_BOUGHT_TUTORIAL_LAST_TIME = "showingMarkBoughtTutorialLastTime"
        private const val SHOWING_TURORIAL_ON_SHOPPING_LIST_LAST_TIME = "showingTutorialOnShoppingListLastTime"
        private const val SHOPPING_LIST_ITEM_CATEGORIES_REFRESH_LAST_TIME = "shoppingListItemCategoriesRefreshLastTime"
    }
}
