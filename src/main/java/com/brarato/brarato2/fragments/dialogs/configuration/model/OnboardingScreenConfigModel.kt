package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonClass

/**
 * An onboarding screen of the server's configuration; ConfigAdapterFactory picks the subtype by
 * the JSON "name" field. The condition decides whether the screen is shown.
 */
sealed class OnboardingScreenConfigModel {
    abstract val condition: ConditionModel?

    @JsonClass(generateAdapter = true)
    data class TermsAndPrivacyPolicy(override val condition: ConditionModel?) : OnboardingScreenConfigModel()

    @JsonClass(generateAdapter = true)
    data class Favourites(val brandCount: Int, override val condition: ConditionModel?) : OnboardingScreenConfigModel()

    @JsonClass(generateAdapter = true)
    data class Notifications(override val condition: ConditionModel?) : OnboardingScreenConfigModel()

    @JsonClass(generateAdapter = true)
    data class Location(override val condition: ConditionModel?) : OnboardingScreenConfigModel()
}
