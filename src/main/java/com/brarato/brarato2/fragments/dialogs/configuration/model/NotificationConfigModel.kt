/*
 * Holds the notification configuration as four required, non-null lists, read from the JSON keys
 * in the @Json annotations, with onboardingScreens taken from "onboarding".
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationConfigModel(
    @Json(name = "onboarding") val onboardingScreens: List<OnboardingScreenConfigModel>,
    @Json(name = "views") val views: List<ViewConfigModel>,
    @Json(name = "dialogs") val dialogs: List<DialogConfigModel>,
    @Json(name = "interactionDialogs") val interactionDialogs: List<InteractionDialogConfigModel>
)
