/*
 * Switches on the observed-phrases screen's mute tutorial and favourite-shops encouragement
 * through a saved notification config, stores one phrase, and only then builds the screen. It then
 * reads the tutorial's show count from preferences and finds the encouragement model in the
 * screen's ViewModel. It checks the list's bottom padding against the laid-out sheet and follows
 * the positive action to favourites.
 */
package com.brarato.brarato2.activities.dortabex

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.res.ResourceIds
import app.di.ComponentProvider
import app.di2.AppModule
import app.dortabex.data.PhraseEntity
import app.encouragement.DortaBexBottomEncouragementViewModel
import app.encouragement.Encouragement
import com.brarato.api.model.common.LanguageVariantText
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.favorites.standard.FavoritesActivity
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.ViewConfigModel
import dortabex.repository.PhraseRepository
import dortabex.state.MuteTutorialState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor

/** The observed-phrases screen's tutorial and bottom encouragement, as the view config switches them on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class DortaBexTutorialsTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()
    private val component = ComponentProvider.get(app)

    @Test
    fun theMuteTutorialIsShownOnceAndTheFavouritesEncouragementOpensFavourites() {
        val always = ConditionModel.AndroidSdkVersionCondition(null, 1, null)
        // Both view configs share the same condition. The config is saved under version "1"
        // through the adapter the app's module provides, with its other lists empty.
        AppModule.provideNotificationConfigAdapter(AppModule.provideModifierContext(app, AppModule.provideSharedPrefsProvider()), component.getMoshi())
            .saveNotificationConfig(NotificationConfigModel(emptyList(), listOf(ViewConfigModel("OBSERVED_PHRASES_MUTE_TUTORIAL", always),
                ViewConfigModel("OBSERVED_FAVOURITE_SHOPS_ENCOURAGEMENT", always)), emptyList(), emptyList()), "1")
        runBlocking {
            PhraseRepository(component.getBlixRoomDatabase().phraseDao(), component.getTimeProvider())
                .savePhrase(PhraseEntity("p-milk", LanguageVariantText(pl = "milk"), "", false, emptyList(), emptyList(), emptyList(), 0))
        }
        val activity = Robolectric.buildActivity(DortaBexActivity::class.java).setup().get()
        // Reads the count of tutorial shows from the app graph's preference modifier.
        val shown = MuteTutorialState(component.getPreferenceModifier())
        // A count above zero means the screen has shown the tutorial at least once.
        waitFor("mute tutorial shown") { shown.getNumberOfDortaBexMuteTutorialShows().takeIf { it > 0 } }

        // This is the same instance the screen holds, since it comes from the activity's store
        // with its factory.
        val encouragement = ViewModelProvider(activity, activity.viewModelFactory)[DortaBexBottomEncouragementViewModel::class.java]
        // Any other model type, or none, counts as not yet, so the wait ends only on the
        // add-to-favourites model.
        val model = waitFor("encouragement") { encouragement.uiState.value.model as? Encouragement.AddToFavouritesEncouragement }
        // The list leaves room below its last row for the encouragement's height.
        val sheet = waitFor("encouragement laid out") { activity.findViewById<View>(ResourceIds.composeContent)?.takeIf { it.height > 0 } }
        waitFor("list padded by the encouragement") { activity.findViewById<View>(ResourceIds.recycler_view)?.takeIf { it.paddingBottom == sheet.height } }
        // Calls the model's positive action directly rather than through a view, and that action
        // starts the favourites screen.
        model.onPositiveButtonClick()
        val started = waitFor("favourites opened") { shadowOf(activity).nextStartedActivity }
        assertEquals(FavoritesActivity::class.java.name, started.component?.className)
        // The count is still exactly one after the whole flow, so the tutorial was not shown
        // again.
        assertEquals(1, shown.getNumberOfDortaBexMuteTutorialShows())
    }
}
