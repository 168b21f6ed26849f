/*
 * Wires one PrivacyPreferences instance into the four interfaces that read and write privacy
 * policy and regulations state.
 */
package onboarding.di

import privacy.prefs.PrivacyPolicyReader
import privacy.prefs.PrivacyPolicyWriter
import privacy.prefs.RegulationsReader
import privacy.prefs.RegulationsWriter
import privacy.prefs.PrivacyPreferences as TermsAndPrivacyPolicyPreferences
import storage.Modifier

class TermsPrivacyModule {

    /**
     * Each provide method returns the same instance it receives, seen through a different
     * interface. Code that asks for a reader and code that asks for a writer therefore share one
     * store, as long as a single instance is passed in.
     */
    fun provideTermsPreferences(
        termsAndPrivacyPolicyPreferences: TermsAndPrivacyPolicyPreferences
    ): PrivacyPolicyReader = termsAndPrivacyPolicyPreferences

    /**
     * This method returns the PrivacyPolicyWriter view of the same preferences.
     */
    fun provideCmpPreferences(
        termsAndPrivacyPolicyPreferences: TermsAndPrivacyPolicyPreferences
    ): PrivacyPolicyWriter = termsAndPrivacyPolicyPreferences

    fun provideAcceptancePreferences(
        termsAndPrivacyPolicyPreferences: TermsAndPrivacyPolicyPreferences
    ): RegulationsReader = termsAndPrivacyPolicyPreferences

    fun providePrivacyPreferences(
        termsAndPrivacyPolicyPreferences: TermsAndPrivacyPolicyPreferences
    ): RegulationsWriter = termsAndPrivacyPolicyPreferences

    /**
     * This is the only method here that creates a new preferences object. It builds one from the
     * given Modifier, and the other four methods only cast that object to an interface.
     */
    fun providePreferences(
        modifier: Modifier
    ): TermsAndPrivacyPolicyPreferences = TermsAndPrivacyPolicyPreferences(modifier)
}
