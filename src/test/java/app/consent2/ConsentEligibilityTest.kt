package app.consent2

import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import app.featureflags.FeatureFlagsConfig
import counters.OnesCounter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The IAB TCF strings the consent form stores are read back and judged: full consent, or any consent when the flag allows it. */
@RunWith(RobolectricTestRunner::class)
class ConsentEligibilityTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun eligibility(singlePermissionMeansAccepted: Boolean) = ConsentEligibility(
        ConsentDataReader(SharedPreferencesConsentInfoProvider(context), OnesCounter()),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlagsConfig::class.java)) { _, _, _ -> singlePermissionMeansAccepted } as FeatureFlagsConfig,
    )

    private fun store(purposes: Int, vendors: Int, interests: Int, special: Int) =
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("IABTCF_PurposeConsents", "1".repeat(purposes) + "0")
            .putString("IABTCF_VendorConsents", "1".repeat(vendors) + "0")
            .putString("IABTCF_VendorLegitimateInterests", "1".repeat(interests) + "0")
            .putString("IABTCF_SpecialFeaturesOptIns", "1".repeat(special) + "0")
            .commit()

    @Test
    fun storedConsentIsJudgedByItsCounts() {
        assertEquals(false, eligibility(true).shouldShowConsent())
        store(10, 134, 105, 1)
        assertEquals(true, eligibility(false).shouldShowConsent())
        store(10, 133, 105, 1)
        assertEquals(false, eligibility(false).shouldShowConsent())
        assertEquals(true, eligibility(true).shouldShowConsent())
        store(0, 0, 0, 0)
        assertEquals(false, eligibility(true).shouldShowConsent())
    }
}
