/*
 * Saves a dialog configuration through the app's own adapter, then starts a real screen and waits
 * for the configured dialog or prompt to appear. Each test stores its NotificationConfigModel with
 * saveConfig before building the activity, so the screen can read the config when it starts. The
 * component is the application's own, so its Moshi, Room database and time provider are the ones
 * the screens use. Results are read by polling with waitFor until a fragment, view-model state or
 * permission request shows up.
 */
package dialogs

import android.Manifest
import androidx.lifecycle.ViewModelProvider
import app.di.ComponentProvider
import app.di2.AppModule
import app.dortabex.data.PhraseEntity
import app.encouragement.DortaBexBottomEncouragementViewModel
import app.encouragement.Encouragement
import com.brarato.api.model.common.LanguageVariantText
import com.brarato.brarato2.activities.dortabex.DortaBexActivity
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.DialogConfigModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.InteractionDialogConfigModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.ViewConfigModel
import dortabex.repository.PhraseRepository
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
import rateus.RateUsDialog
import server.StandInServerRule
import server.waitFor

/** Each dialog name the stored config gives shows the tree's dialog for it, on the screen where its condition holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ConfiguredDialogsTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()
    private val component = ComponentProvider.get(app)

    /**
     * Builds the adapter from the same AppModule providers the app uses, over the application's
     * shared preferences and the component's Moshi, and saves config with the second argument "1".
     */
    private fun saveConfig(config: NotificationConfigModel) =
        AppModule.provideNotificationConfigAdapter(AppModule.provideModifierContext(app, AppModule.provideSharedPrefsProvider()), component.getMoshi())
            .saveNotificationConfig(config, "1")

    @Test
    fun rateAppOnTheMainScreenShowsTheRateUsDialog() {
        val rateApp = DialogConfigModel("RATE_APP", ConditionModel.ScreenCondition(listOf("MAIN_SCREEN")), false)
        // The config takes four lists; the screen-conditioned rate-app dialog goes in the third,
        // and the others stay empty.
        saveConfig(NotificationConfigModel(emptyList(), emptyList(), listOf(rateApp), emptyList()))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The as? cast gives null while the standard dialog tag holds no fragment or another kind
        // of fragment, so only a RateUsDialog there ends the wait.
        waitFor("rate-us dialog") { main.supportFragmentManager.findFragmentByTag("STANDARD_DIALOG_TAG") as? RateUsDialog }
    }

    @Test
    fun theNotificationRationalesAcceptAsksForThePermission() {
        val always = ConditionModel.AndroidSdkVersionCondition(null, 1, null)
        val rationale = InteractionDialogConfigModel("NOTIFICATIONS_CONSENT_RATIONALE_OBSERVED_SCREEN",
            ConditionModel.InteractionCondition(listOf("NOTIFICATIONS_CONSENT_RATIONALE_OBSERVED_PHRASES_OK_CLICK")))
        // The rationale view goes in the second list with the condition named always, and the
        // interaction dialog goes in the fourth; that dialog is tied to the OK-click interaction
        // listed in its condition.
        saveConfig(NotificationConfigModel(emptyList(), listOf(ViewConfigModel("NOTIFICATIONS_CONSENT_RATIONALE_OBSERVED_SCREEN", always)),
            emptyList(), listOf(rationale)))
        // runBlocking finishes saving one phrase into the app's Room database before the activity
        // is built.
        runBlocking {
            PhraseRepository(component.getBlixRoomDatabase().phraseDao(), component.getTimeProvider())
                .savePhrase(PhraseEntity("p-milk", LanguageVariantText(pl = "milk"), "", false, emptyList(), emptyList(), emptyList(), 0))
        }
        val activity = Robolectric.buildActivity(DortaBexActivity::class.java).setup().get()
        // ViewModelProvider with the activity as owner and the activity's own factory returns the
        // instance the activity already holds, so the test sees the screen's state.
        val encouragement = ViewModelProvider(activity, activity.viewModelFactory)[DortaBexBottomEncouragementViewModel::class.java]

        // Waits until the bottom encouragement's model is the notification-permission kind, then
        // presses its positive button as a user would.
        waitFor("notification encouragement") { encouragement.uiState.value.model as? Encouragement.NotificationPermissionEncouragement }
            .onPositiveButtonClick()

        val request = waitFor("permission request") { shadowOf(activity).lastRequestedPermission }
        // Exactly one permission is requested, and it is POST_NOTIFICATIONS.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
    }
}
