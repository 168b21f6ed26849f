/*
 * Builds Moshi polymorphic adapter factories that read the "name" field of a JSON object to pick a
 * concrete subclass. There is one factory for condition models and one for onboarding screen
 * configs. createAdapters hands both out for registration on a Moshi builder. A label a factory
 * does not list decodes to null, because each factory sets a null default value.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

class ConfigAdapterFactory {
    /**
     * Maps each "name" label to a ConditionModel subtype, so {"name":"DAY_CHECK", ...} decodes as
     * DayCheckCondition. The label string, not the class name, is what the JSON must carry
     * exactly, as the OBSERVED_PHRASES_... entry for
     * DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition shows. Adding a subtype
     * without a withSubtype line here makes its JSON come back as null.
     */
    private fun buildConditionAdapter(): PolymorphicJsonAdapterFactory<ConditionModel> =
        PolymorphicJsonAdapterFactory.of(
            ConditionModel::class.java,
            "name"
        )
            .withSubtype(ConditionModel.RulesCondition::class.java, "RULES")
            .withSubtype(ConditionModel.SessionCheckCondition::class.java, "SESSION_CHECK")
            .withSubtype(ConditionModel.DayCheckCondition::class.java, "DAY_CHECK")
            .withSubtype(ConditionModel.ShowedCondition::class.java, "SHOWED")
            .withSubtype(ConditionModel.ShowedInSessionCondition::class.java, "SHOWED_IN_SESSION")
            .withSubtype(ConditionModel.InteractionCondition::class.java, "INTERACTION")
            .withSubtype(ConditionModel.ScreenCondition::class.java, "SCREEN")
            .withSubtype(ConditionModel.LocationStatusCondition::class.java, "LOCATION_STATUS")
            .withSubtype(ConditionModel.FavouritesBrandsCountCondition::class.java, "FAVOURITES_BRANDS_COUNT")
            .withSubtype(
                ConditionModel.LocationDistanceChangeMetersCondition::class.java,
                "LOCATION_DISTANCE_CHANGE_METERS"
            )
            .withSubtype(
                ConditionModel.ShoppingListEnterCountAfterCategoryTutorialShowedCondition::class.java,
                "SHOPPING_LIST_ENTER_COUNT_AFTER_CATEGORY_TUTORIAL_SHOWED"
            )
            .withSubtype(
                ConditionModel.NotificationsConsentRationalesShowedHoursCondition::class.java,
                "NOTIFICATIONS_CONSENT_RATIONALES_SHOWED_HOURS"
            )
            .withSubtype(
                ConditionModel.NotificationsConsentRationaleMainScreenInteractionsCountCondition::class.java,
                "NOTIFICATIONS_CONSENT_RATIONALE_MAIN_SCREEN_INTERACTIONS_COUNT"
            )
            .withSubtype(ConditionModel.CountCheckCondition::class.java, "COUNT_CHECK")
            .withSubtype(ConditionModel.RateAppValueCondition::class.java, "RATE_APP_VALUE")
            .withSubtype(ConditionModel.AndroidSdkVersionCondition::class.java, "ANDROID_SDK_VERSION")
            .withSubtype(
                ConditionModel.DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition::class.java,
                "OBSERVED_PHRASES_SEARCH_TOP_INCENTIVE_CELL_SHOW_COUNT_FOR_SELECTED_PHRASE"
            )
            .withSubtype(ConditionModel.BooleanCheckCondition::class.java, "BOOLEAN_CHECK")
            .withDefaultValue(null)

    /**
     * Maps the four onboarding screen labels to OnboardingScreenConfigModel subtypes in the same
     * way. Any other "name", such as an unlisted screen, yields null instead of failing the parse.
     */
    private fun buildOnboardingAdapter(): PolymorphicJsonAdapterFactory<OnboardingScreenConfigModel> =
        PolymorphicJsonAdapterFactory.of(
            OnboardingScreenConfigModel::class.java,
            "name"
        )
            .withSubtype(
                OnboardingScreenConfigModel.TermsAndPrivacyPolicy::class.java,
                "ONBOARDING_TERMS_AND_PRIVACY_POLICY_SCREEN"
            )
            .withSubtype(OnboardingScreenConfigModel.Favourites::class.java, "ONBOARDING_FAVOURITES_SCREEN")
            .withSubtype(OnboardingScreenConfigModel.Notifications::class.java, "ONBOARDING_NOTIFICATIONS_SCREEN")
            .withSubtype(OnboardingScreenConfigModel.Location::class.java, "ONBOARDING_LOCATION_SCREEN")
            .withDefaultValue(null)

    /**
     * Builds fresh factory instances on every call. The two factories cover different base types,
     * so their order in the list does not change which one handles a given type.
     */
    fun createAdapters(): List<PolymorphicJsonAdapterFactory<out Any>> =
        listOf(
            buildConditionAdapter(),
            buildOnboardingAdapter()
        )

    companion object {}
}
