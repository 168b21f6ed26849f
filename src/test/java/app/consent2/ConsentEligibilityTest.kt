/*
 * Writes IAB TCF consent strings into default shared preferences and asks ConsentEligibility,
 * built over a ConsentDataReader and the app's feature flags, whether to show consent. The remote
 * config flag is set through its defaults before each evaluator is built. It is set back to true
 * after each test.
 */
package app.consent2

import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import counters.OnesCounter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The IAB TCF strings the consent form stores are read back and judged: full consent, or any consent when the flag allows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ConsentEligibilityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val flagKey = "cmp_single_permission_granted_means_gdpr_accepted"

    @After
    fun restoreFlag() {
        // The FirebaseRemoteConfig instance is shared, so the flag is put back to true for
        // whatever runs next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(flagKey to true))
    }

    /** The app's feature flags, with the remote config's single-permission flag as given. */
    private fun eligibility(singlePermissionMeansAccepted: Boolean): ConsentEligibility {
        // The flag is set before the evaluator is built and queried.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(flagKey to singlePermissionMeansAccepted))
        return ConsentEligibility(
            ConsentDataReader(SharedPreferencesConsentInfoProvider(context), OnesCounter()),
            ComponentProvider.get(context).getFeatureFlags(),
        )
    }

    /**
     * Each string is that many ones followed by a trailing "0". For example, store(10, 134, 105,
     * 1) writes ten ones and a zero for purposes, and 134 ones and a zero for vendors.
     */
    private fun store(purposes: Int, vendors: Int, interests: Int, special: Int) =
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("IABTCF_PurposeConsents", "1".repeat(purposes) + "0")
            .putString("IABTCF_VendorConsents", "1".repeat(vendors) + "0")
            .putString("IABTCF_VendorLegitimateInterests", "1".repeat(interests) + "0")
            .putString("IABTCF_SpecialFeaturesOptIns", "1".repeat(special) + "0")
            .commit()

    @Test
    fun storedConsentIsJudgedByItsCounts() {
        // With nothing stored yet, the answer is false even with the flag on.
        assertEquals(false, eligibility(true).shouldShowConsent())
        store(10, 134, 105, 1)
        // Ten purposes, 134 vendors, 105 interests and 1 special feature give true with the flag
        // off.
        assertEquals(true, eligibility(false).shouldShowConsent())
        store(10, 133, 105, 1)
        // One vendor fewer, 133, gives false with the flag off but true with it on.
        assertEquals(false, eligibility(false).shouldShowConsent())
        assertEquals(true, eligibility(true).shouldShowConsent())
        store(0, 0, 0, 0)
        // All counts at zero give false even with the flag on.
        assertEquals(false, eligibility(true).shouldShowConsent())
    }
}
