package app.consent

import androidx.preference.PreferenceManager
import net.norrorel.sdk.PreferenceMigrator
import net.norrorel.sdk.common.Regulation
import net.norrorel.sdk.common.UseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A saved consent is read back by a new manager; without one the earlier SDK's consent string (moved to its new
 * key by the migrator) stands in, and unreadable consent JSON resets what was stored.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aSavedConsentIsReadBackAndABrokenOneResetsIt() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("CMConsent_ConsentString", "v1-string").commit()
        PreferenceMigrator(context).migrate()
        assertEquals("v1-string", ConsentManager(context).getConsentString())

        val json = """{"cmpString":"Q09OU0VOVA","regulation":1,"lastButtonEvent":1,"metadata":[{"name":"IABTCF_gdprApplies","value":"1","type":"int"}]}"""
        assertTrue(ConsentManager(context).saveConsentJson(json, UseCase.DRY))
        val manager = ConsentManager(context)
        assertEquals("Q09OU0VOVA", manager.getConsentString())
        assertEquals(Regulation.GDPR, manager.getRegulation())
        assertNotNull(manager.getLastRequested())

        assertFalse(manager.saveConsentJson("{broken", UseCase.DRY))
        assertEquals("v1-string", manager.getConsentString())
        assertNull(manager.getLastRequested())
    }
}
