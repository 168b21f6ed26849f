package app.talnoza

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.di.ComponentProvider
import app.di2.AppModule
import com.brarato.brarato2.activities.main.InitStatus
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.main.MainViewModel
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.ViewConfigModel
import com.brarato.brarato2.leaflet.LeafletActivity
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import leaflet.LeafletSeenStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import telvavo.TelvaVoDialogFragment
import telvavo.TelvaVoDialogViewModel

/**
 * The main feed's new-leaflets prompt, as the view config switches it on: the favourite shops' new leaflets; a click
 * with two or more opens their sheet, where a leaflet opens in the viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class TelvaVoPromptTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val component = ComponentProvider.get(app)

    private fun switchThePromptOn() {
        val always = ConditionModel.AndroidSdkVersionCondition(null, 1, null)
        AppModule.provideNotificationConfigAdapter(AppModule.provideModifierContext(app, AppModule.provideSharedPrefsProvider()), component.getMoshi())
            .saveNotificationConfig(NotificationConfigModel(emptyList(), listOf(ViewConfigModel("NEW_LEAFLETS_CELL", always)), emptyList(), emptyList()), "1")
    }

    @Test
    fun thePromptsClickOpensTheFavouritesNewLeafletsAndOneOpensInTheViewer() {
        switchThePromptOn()
        // A leaflet counts as new for the settings' asNewTime after its start; the stand-in's leaflets started days
        // before today (leaflet 21 six), so the stored time reaches from the earliest of them to today.
        LeafletSeenStorage(component.getPreferenceModifier()).setLeafletNewDuration(
            System.currentTimeMillis() / 1000 - LocalDate.now().minusDays(6).atStartOfDay().toEpochSecond(ZoneOffset.UTC) + 86400)
        val brands = component.getBrandInteractionRepository()
        runBlocking {
            component.getDataFetcher().getShopsListExtended(false)
            listOf(1L, 2L).forEach { id -> brands.saveInteractionState(brands.fetchInteractionState(id).apply { isFavourite = true }) }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prompt = ViewModelProvider(main)[TelvaVoFromFavouritesViewModel::class.java]
        val leaflets = waitFor("the prompt") {
            shadowOf(Looper.getMainLooper()).idle()
            prompt.uiState.value.takeIf { it.promptShowcase == PromptShowcase.ShowPrompt }?.newLeafletModelList?.takeIf { it.size == 2 }
        }
        assertEquals(setOf(11L, 21L), leaflets.map { it.leafletId }.toSet())

        prompt.onTelvaVoFromFavouritesPromptClick(leaflets)
        val sheet = waitFor("the new leaflets' sheet") {
            shadowOf(Looper.getMainLooper()).idle()
            main.supportFragmentManager.fragments.filterIsInstance<TelvaVoDialogFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        val sheetModel = ViewModelProvider(sheet)[TelvaVoDialogViewModel::class.java]
        assertEquals(leaflets, sheetModel.telvaVoState().value)
        sheetModel.onNewLeafletClicked(leaflets[1])
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(LeafletActivity::class.java.name, started.component?.className)
        assertEquals(leaflets[1].leafletId, started.getLongExtra("leaflet_id", 0))
    }

    @Test
    fun withNoFavouriteShopsThePromptIsNotShown() {
        switchThePromptOn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prompt = ViewModelProvider(main)[TelvaVoFromFavouritesViewModel::class.java]
        waitFor("the shops") { ViewModelProvider(main)[MainViewModel::class.java].brandsEvents.value as? InitStatus.Loaded }
        // After each load of the feed's shops (a first one, then a forced one) the favourites' new leaflets are looked
        // up off the main thread. With no favourite shops there are none, and no empty prompt is shown, not even
        // between the two loads.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        assertFalse(prompt.promptState.promptIsAlreadyDisplayedEarlier)
        assertNotEquals(PromptShowcase.ShowPrompt, prompt.uiState.value.promptShowcase)
    }
}
