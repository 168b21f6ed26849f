package app.dialog.reset

import app.featureflags.FeatureFlagsConfig
import app.main.ExpiryFlagProvider
import app.main.IntervalFlagProvider
import db.RateAppPreferencesRemover
import goals.LeafletGoalsRemover
import goals.ReceiptGoalsRemover
import goals.ShoppingListGoalsRemover
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import shareactions.ShareActionsInfoRemover
import sharedialog.ShareDialogReset
import updates.NumberOfUpdatesProvider

class DialogInfoRemoversTest {

    @Test
    fun dialogDataIsClearedOnEveryUpdateCountTheFlagsName() {
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlagsConfig::class.java)) { _, method, _ ->
            when (method.name) {
                "getShareDialogDataRemoveAfterUpdateCount" -> 3L
                "getRateAppDataRemoveAfterUpdateCount" -> 2L
                else -> error(method.name)
            }
        } as FeatureFlagsConfig
        val cleared = mutableListOf<String>()
        var updates = 0L
        val count = object : NumberOfUpdatesProvider { override fun getNumberOfUpdates() = updates }
        val removers = DialogInfoRemovers(
            ShareDialogInfoRemover(
                IntervalFlagProvider(flags), count,
                object : ShareActionsInfoRemover { override fun resetShareActions() { cleared += "share actions $updates" } },
                object : ShareDialogReset { override fun clearShareDialogState() { cleared += "share dialog $updates" } },
            ),
            RateAppDialogInfoRemover(
                count, ExpiryFlagProvider(flags),
                object : LeafletGoalsRemover { override fun resetGoals() { cleared += "leaflet goals $updates" } },
                object : ReceiptGoalsRemover { override fun resetGoals() { cleared += "receipt goals $updates" } },
                object : ShoppingListGoalsRemover { override fun resetGoals() { cleared += "list goals $updates" } },
                object : RateAppPreferencesRemover {
                    override fun clearPreferences() { cleared += "rate values $updates" }
                    override fun clearPreferencesKeys() { cleared += "rate keys $updates" }
                },
            ),
        )

        for (n in 1L..3L) { updates = n; removers.resetAll() }

        assertEquals(
            listOf("leaflet goals 2", "receipt goals 2", "list goals 2", "rate values 2", "rate keys 2", "share dialog 3", "share actions 3"),
            cleared,
        )
    }
}
