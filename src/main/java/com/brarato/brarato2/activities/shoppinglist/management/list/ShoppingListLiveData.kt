/*
 * Keeps the shopping list screen's tutorial progress. Creation and every markTutorialsAsShown call
 * run postNext, which walks ORDER and publishes the state paired with the first tutorial whose
 * preference flag is not yet true. Once every flag is set, nothing more is published and
 * tutorialState keeps its last value.
 */
package com.brarato.brarato2.activities.shoppinglist.management.list

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import tutorials.TutorialType

/**
 * The shopping list screen's tutorials: [tutorialState] is the first of them, in their order, not yet marked shown;
 * what was shown is kept in the app's preferences.
 */
class ShoppingListLiveData(application: Application) : AndroidViewModel(application) {
    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val state = MutableLiveData<ListScreenState>()
    val tutorialState: LiveData<ListScreenState> get() = state

    init {
        postNext()
    }

    fun markTutorialsAsShown(vararg types: TutorialType) {
        // apply() updates the in-memory preferences at once, so the postNext right after already
        // reads the new flags.
        preferences.edit().apply { types.forEach { putBoolean(it.name, true) } }.apply()
        postNext()
    }

    private fun postNext() {
        // This sets value directly, so it must run on the main thread. Example: with the first two
        // types marked, the result is the SORT_TYPE_TUTORIAL pair's ListScreenState.Error.
        ORDER.firstOrNull { (type, _) -> !preferences.getBoolean(type.name, false) }?.let { state.value = it.second }
    }

    private companion object {
        const val PREFERENCES = "shopping_list_tutorials"
        val ORDER = listOf(
            TutorialType.CATEGORIES_TUTORIAL to ListScreenState.Scroll,
            TutorialType.MARK_BOUGHT_TUTORIAL to ListScreenState.Hidden,
            TutorialType.SORT_TYPE_TUTORIAL to ListScreenState.Error,
            TutorialType.SWIPE_REMOVE_TUTORIAL to ListScreenState.SwipeRemove,
            TutorialType.SWIPE_REMOVE_ITEM_ON_SHOPPING_LIST_REMINDER to ListScreenState.SwipeReminder,
            TutorialType.SHOPLIST_PICKER_TUTORIAL to ListScreenState.Refresh,
        )
    }
}
