package dialogs

import app.dialog.conditions.ConditionEvaluator2
import app.dialog.conditions.appGiven
import app.dialog.conditions.build
import app.dialog.events.DialogEventType
import app.preferences2.NotificationConfigPreferences
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConfigAdapterFactory
import com.brarato.brarato2.fragments.dialogs.configuration.model.InteractionDialogConfigModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier

/** A stored interaction dialog is shown on the interaction its condition names, and on no other. */
@RunWith(RobolectricTestRunner::class)
class DialogManagerTest {
    @Test
    fun configuredDialogIsShownOnlyWhenItsConditionHolds() {
        val moshi = Moshi.Builder().apply { ConfigAdapterFactory().createAdapters().forEach { add(it) } }.build()
        val config = NotificationConfigPreferences(
            Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("config")),
            moshi.adapter(NotificationConfigModel::class.java),
        )
        val shown = mutableListOf<String>()
        val manager = DialogManager(config, build(ConditionEvaluator2::class.java, appGiven), object : DialogDisplayer {
            override suspend fun show(dialogName: String) = shown.add(dialogName)
        })
        val beforeConfig = runBlocking { manager.showDialog(DialogEventType.LOCATION_MENU_CLICK) }
        val dialog = InteractionDialogConfigModel("LOCATION_INFO", ConditionModel.InteractionCondition(listOf("LOCATION_MENU_CLICK")))
        config.saveNotificationConfig(NotificationConfigModel(emptyList(), emptyList(), emptyList(), listOf(dialog)), "1")

        val results = listOf(DialogEventType.TAKE_RECEIPT_INFO_CLICK, DialogEventType.LOCATION_MENU_CLICK)
            .map { runBlocking { manager.showDialog(it) } }

        assertEquals(listOf(false, false, true), listOf(beforeConfig) + results)
        assertEquals(listOf("LOCATION_INFO"), shown)
    }
}
