/*
 * Reads IAB TCF consent values from the app's default shared preferences under the standard IABTCF
 * keys. Each getter queries preferences on every access, so it reflects the latest stored value,
 * and returns null when the key is absent.
 */
package app.consent2

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class SharedPreferencesConsentInfoProvider(context: Context) {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val tcString: String?
        get() = preferences.getString(KEY_IABTCF_TC_STRING, null)

    val purposeConsents: String?
        get() = preferences.getString(KEY_IABTCF_PURPOSE_CONSENTS, null)

    val vendorConsents: String?
        get() = preferences.getString(KEY_IABTCF_VENDOR_CONSENTS, null)

    val vendorLegitimateInterests: String?
        get() = preferences.getString(KEY_IABTCF_VENDOR_LEGITIMATE_INTERESTS, null)

    val specialFeaturesOptIns: String?
        get() = preferences.getString(KEY_IABTCF_SPECIAL_FEATURES_OPT_INS, null)

    companion object {
        // Public, unlike the other keys, so code outside this class can refer to the TC string
        // key.
        const val KEY_IABTCF_TC_STRING: String = "IABTCF_TCString"
        private const val KEY_IABTCF_PURPOSE_CONSENTS: String = "IABTCF_PurposeConsents"

        private const val KEY_IABTCF_VENDOR_CONSENTS: String = "IABTCF_VendorConsents"
        private const val KEY_IABTCF_VENDOR_LEGITIMATE_INTERESTS: String = "IABTCF_VendorLegitimateInterests"
        private const val KEY_IABTCF_SPECIAL_FEATURES_OPT_INS: String = "IABTCF_SpecialFeaturesOptIns"
    }
}
