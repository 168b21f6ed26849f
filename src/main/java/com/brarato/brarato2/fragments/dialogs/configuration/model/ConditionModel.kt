/*
 * Models a condition tree read from JSON by Moshi. RulesCondition nests further conditions under
 * an operator string, and the other subtypes are leaves. Numeric leaves carry nullable value, min
 * and max fields, so a JSON object may give any mix of them and absent ones read as null. The
 * Boolean single-value classes at the end are not ConditionModel subtypes, so none of them can sit
 * in a RulesCondition list or an onboarding screen's condition.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonClass

/**
 * A condition of the server's dialog/onboarding configuration. ConfigAdapterFactory picks the
 * subtype by the JSON "name" field; each subtype has its generated adapter in this package.
 */
sealed class ConditionModel {

    /**
     * Conditions nest to any depth through this list; operator is kept as the raw string from
     * JSON.
     */
    @JsonClass(generateAdapter = true)
    data class RulesCondition(val operator: String, val conditions: List<ConditionModel>) : ConditionModel()

    /**
     * key says which value is checked. value, min and max are each optional, for example only
     * "min": 3 gives value and max as null.
     */
    @JsonClass(generateAdapter = true)
    data class SessionCheckCondition(val key: String, val value: Int?, val min: Int?, val max: Int?) : ConditionModel()

    @JsonClass(generateAdapter = true)
    data class DayCheckCondition(val key: String, val value: Int?, val min: Int?, val max: Int?) : ConditionModel()

    /**
     * value is a non-null Boolean, so the generated adapter throws JsonDataException when the JSON
     * leaves it out.
     */
    @JsonClass(generateAdapter = true)
    data class ShowedCondition(val key: String, val value: Boolean) : ConditionModel()

    @JsonClass(generateAdapter = true)
    data class ShowedInSessionCondition(val key: String, val value: Boolean) : ConditionModel()

    /**
     * This condition, ScreenCondition and LocationStatusCondition carry only a list of strings,
     * with no key.
     */
    @JsonClass(generateAdapter = true)
    data class InteractionCondition(val value: List<String>) : ConditionModel()

    @JsonClass(generateAdapter = true)
    data class ScreenCondition(val value: List<String>) : ConditionModel()

    @JsonClass(generateAdapter = true)
    data class LocationStatusCondition(val value: List<String>) : ConditionModel()

    @JsonClass(generateAdapter = true)
    data class FavouritesBrandsCountCondition(val value: Int?, val min: Int?, val max: Int?) : ConditionModel()

    /**
     * Unlike the Int-based leaves, the distance bounds are Floats, so fractional values parse.
     */
    @JsonClass(generateAdapter = true)
    data class LocationDistanceChangeMetersCondition(val value: Float?, val min: Float?, val max: Float?) :
        ConditionModel()

    /**
     * This condition and the next use Long bounds, so values above the Int range still parse.
     */
    @JsonClass(generateAdapter = true)
    data class ShoppingListEnterCountAfterCategoryTutorialShowedCondition(val value: Long?, val min: Long?, val max: Long?) :
        ConditionModel()

    @JsonClass(generateAdapter = true)
    data class NotificationsConsentRationalesShowedHoursCondition(val value: Long?, val min: Long?, val max: Long?) :
        ConditionModel()

    @JsonClass(generateAdapter = true)
    data class NotificationsConsentRationaleMainScreenInteractionsCountCondition(
        val value: Int?,
        val min: Int?,
        val max: Int?,
    ) : ConditionModel()

    @JsonClass(generateAdapter = true)
    data class CountCheckCondition(val key: String, val value: Int?, val min: Int?, val max: Int?) : ConditionModel()

    @JsonClass(generateAdapter = true)
    data class RateAppValueCondition(val value: Int?, val min: Int?, val max: Int?) : ConditionModel()

    @JsonClass(generateAdapter = true)
    data class AndroidSdkVersionCondition(val value: Int?, val min: Int?, val max: Int?) : ConditionModel()

    /**
     * maxDaysToOccur is non-null with no default, so JSON without it fails to parse, while value,
     * min and max stay optional.
     */
    @JsonClass(generateAdapter = true)
    data class DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseCondition(
        val maxDaysToOccur: Int,
        val value: Int?,
        val min: Int?,
        val max: Int?,
    ) : ConditionModel()

    /**
     * Both key and value are required, since neither is nullable.
     */
    @JsonClass(generateAdapter = true)
    data class BooleanCheckCondition(val key: String, val value: Boolean) : ConditionModel()

    // Single-value conditions with generated adapters in this package; the evaluators receive these
    // checks as BooleanCheckCondition keys, so they stand outside the sealed hierarchy.

    @JsonClass(generateAdapter = true)
    data class AnyLeafletFromBrandDownloadedCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class AnyLeafletFromLeafletDownloadedCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class BigAdsBannerIsShownOnBrandScreenCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class BrandIsFavouriteCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class FavouriteChangedBySwitchOnBrandPerBrandCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class GdprStatusCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class LeafletLastPageShowedCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class NotificationSystemStatusCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class NpsSentInCurrentVersionCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class OnboardingFavouritesScreenCompletedCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class OnboardingLocationScreenCompletedCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class OnboardingNotificationsScreenCompletedCondition(val value: Boolean)

    @JsonClass(generateAdapter = true)
    data class OpenAppByTelvaVoPushCondition(val value: Boolean)
}
