package com.brarato.brarato2.activities.auth

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.authorization.AuthorizationPreferences
import app.di.ComponentProvider
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.profile.ProfileActivity
import com.brarato.brarato2.application.BlixApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServerRule
import server.waitFor

/**
 * From the profile's sign-in button: sign up with a phone number and the SMS code the stand-in takes, then the name,
 * birth date and gender steps; the account reaches the stand-in, its token is stored and the profile shows the name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class PhoneSignInTest {
    @get:Rule
    val standIn = StandInServerRule()

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("profile_feature_enabled" to false))
    }

    @Test
    fun signingUpByPhoneStoresTheTokenAndTheProfileShowsTheName() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("profile_feature_enabled" to true))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        profile.findViewById<View>(R.id.action_button)!!.performClick()
        val started = waitFor("the sign-in screen's start") { shadowOf(profile).nextStartedActivityForResult }
        val auth = Robolectric.buildActivity(UserAuthActivity::class.java, started.intent).setup().get()

        waitFor("phone step") { auth.findViewById<View>(R.id.signUpButton) }.performClick()
        auth.findViewById<EditText>(R.id.phoneNumberInputEditText)!!.setText("123456789")
        auth.findViewById<CheckBox>(R.id.consentCheckBox)!!.isChecked = true
        auth.findViewById<View>(R.id.sendButton)!!.performClick()
        waitFor("number confirmation") { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("SMS step") { auth.findViewById<EditText>(R.id.codeInput) }.setText("123456")
        auth.findViewById<View>(R.id.nextButton)!!.performClick()
        waitFor("name step") { auth.findViewById<EditText>(R.id.nameInputEditText) }.setText("Ann")
        auth.findViewById<View>(R.id.nextButton)!!.performClick()
        waitFor("birth-date step") { auth.findViewById<View>(R.id.birthDatePicker) }
        auth.findViewById<View>(R.id.nextButton)!!.performClick()
        waitFor("gender step") { auth.findViewById<View>(R.id.femaleButton) }.performClick()
        auth.findViewById<CheckBox>(R.id.firstConsent)!!.isChecked = true
        auth.findViewById<CheckBox>(R.id.secondConsent)!!.isChecked = true
        auth.findViewById<View>(R.id.signUpButton)!!.performClick()
        waitFor("the screen's result") { auth.takeIf { it.isFinishing } }

        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        shadowOf(profile).receiveResult(started.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        val user = standIn.server.state.user
        assertEquals(listOf("Ann", "FEMALE", "+40123456789", true), listOf(user["firstName"], user["gender"], user["phoneNumber"], user["termsAccepted"]))
        val token = AuthorizationPreferences(ComponentProvider.get(profile).getPreferenceModifier()).getAccessToken()
        assertTrue(token in standIn.server.state.accessTokens)
        waitFor("the signed-in name") { profile.findViewById<TextView>(R.id.username)!!.takeIf { it.text.toString() == "Ann" } }
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.signed_in_group)!!.visibility)
    }
}
