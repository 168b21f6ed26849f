/*
 * Parses a full notification config through the adapters that ConfigAdapterFactory supplies and
 * checks nested conditions. These include a RULES group holding a DAY_CHECK and a distance check,
 * and an onboarding screen with a boolean check. Writing the config back must give the input
 * string exactly. Other cases show the error handling: unknown condition names read as null, while
 * missing or null required fields throw JsonDataException.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ConfigModelsJsonTest {
    /**
     * Each adapter ConfigAdapterFactory creates is added to one Moshi instance, so nested screen
     * and condition models resolve through the same registry.
     */
    private val moshi = Moshi.Builder().apply { ConfigAdapterFactory().createAdapters().forEach { add(it) } }.build()
    private val adapter = moshi.adapter(NotificationConfigModel::class.java)

    /**
     * Written in the exact key order and form the adapters emit, because the first test compares
     * the written JSON with this string character by character.
     */
    private val json = """{"onboarding":[{"name":"ONBOARDING_FAVOURITES_SCREEN","brandCount":3,""" +
        """"condition":{"name":"BOOLEAN_CHECK","key":"gdprStatus","value":true}}],""" +
        """"views":[{"name":"feed","condition":{"name":"SCREEN","value":["MAIN"]}}],""" +
        """"dialogs":[{"name":"rate","condition":{"name":"RULES","operator":"AND","conditions":[""" +
        """{"name":"DAY_CHECK","key":"install","value":2,"min":1,"max":5},""" +
        """{"name":"LOCATION_DISTANCE_CHANGE_METERS","min":10.5}]},"shouldCheckRulesAfterInteraction":true}],""" +
        """"interactionDialogs":[{"name":"nps","condition":{"name":"INTERACTION","value":["CLICK"]}}]}"""

    @Test
    fun notificationConfigParsesIntoConditionsAndWritesTheSameJson() {
        val config = adapter.fromJson(json)!!

        val rules = config.dialogs.single().condition as ConditionModel.RulesCondition
        assertEquals(ConditionModel.DayCheckCondition("install", 2, 1, 5), rules.conditions[0])
        // Only min is given, so the other two fields are null; the JSON 10.5 becomes the Float
        // 10.5f.
        assertEquals(ConditionModel.LocationDistanceChangeMetersCondition(null, 10.5f, null), rules.conditions[1])
        // The onboarding name ONBOARDING_FAVOURITES_SCREEN selects Favourites, with brandCount 3
        // and its boolean check on gdprStatus.
        assertEquals(OnboardingScreenConfigModel.Favourites(3, ConditionModel.BooleanCheckCondition("gdprStatus", true)),
            config.onboardingScreens.single())
        assertEquals(json, adapter.toJson(config))
    }

    @Test
    fun unknownConditionNameReadsAsNull() {
        val view = moshi.adapter(OnboardingScreenConfigModel::class.java)
            .fromJson("""{"name":"ONBOARDING_LOCATION_SCREEN","condition":{"name":"NEW_KIND","value":1}}""")
        assertEquals(OnboardingScreenConfigModel.Location(null), view)
    }

    @Test
    fun missingOrNullRequiredFieldsAreReported() {
        val conditions = moshi.adapter(ConditionModel::class.java)
        // key is left out here and sent as null on the next line; SHOWED rejects both.
        assertThrows(JsonDataException::class.java) { conditions.fromJson("""{"name":"SHOWED","value":true}""") }
        assertThrows(JsonDataException::class.java) { conditions.fromJson("""{"name":"SHOWED","key":null,"value":true}""") }
        assertThrows(JsonDataException::class.java) {
            // A null list is rejected as well, even though the other lists are present.
            adapter.fromJson("""{"onboarding":[],"views":[],"dialogs":null,"interactionDialogs":[]}""")
        }
        // An unknown name at the top level reads as null, not as an error.
        assertNull(conditions.fromJson("""{"name":"UNKNOWN"}"""))
        val gdpr = moshi.adapter(ConditionModel.GdprStatusCondition::class.java)
        // The subtype's own adapter reads the object without a name field.
        assertEquals(ConditionModel.GdprStatusCondition(true), gdpr.fromJson("""{"value":true}"""))
        assertThrows(JsonDataException::class.java) { gdpr.fromJson("""{"value":null}""") }
    }
}
