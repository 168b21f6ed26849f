package storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.ShoppingListEnterFabVisibilityStore
import preferences.ShoppingListPreferenceFields
import privacy.prefs.PrivacyPreferences
import sharedprefs.provider.NamedSharedPreferencesProvider

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private fun modifier() = Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile"))

    @Test
    fun privacyAcceptanceIsReadBackAndAbsentUntilWritten() {
        val writer = PrivacyPreferences(modifier())
        assertNull(writer.getSessionWhenPrivacyPolicyAcceptedOnFavouritesScreen())
        writer.setSessionWhenPrivacyPolicyAcceptedOnFavouritesScreen(0)
        writer.setTermsAndPrivacyPolicyAcceptedVersion("v3")

        val reader = PrivacyPreferences(modifier())
        assertEquals(0, reader.getSessionWhenPrivacyPolicyAcceptedOnFavouritesScreen())
        assertEquals("v3", reader.getTermsAndPrivacyPolicyAcceptedVersion())
    }

    @Test
    fun enterFabStaysVisibleUntilHidden() {
        val store = ShoppingListEnterFabVisibilityStore(ShoppingListPreferenceFields(modifier()))
        assertEquals(true, store.isEnterFabVisible())
        store.setEnterFabVisible(false)
        assertFalse(ShoppingListEnterFabVisibilityStore(ShoppingListPreferenceFields(modifier())).isEnterFabVisible())
    }
}
