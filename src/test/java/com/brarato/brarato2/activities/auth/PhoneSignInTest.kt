/*
 * Runs the phone sign-up from ProfileActivity through UserAuthActivity against the
 * StandInServerRule server, and separately checks that a refused registration keeps the gender
 * step and shows a generic error toast. Before the login, the first test seeds an earlier ad user
 * id and three pending unique sync works that need a network. It then steps through phone, SMS
 * code, name, birth date and gender, and hands the auth screen's result back to the profile.
 * Finally it checks the server's user, the stored token, the shown name, the shared ticket text
 * and the cancelled works.
 */
package com.brarato.brarato2.activities.auth

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.ads2.AdUserIdStorage
import app.authorization.AuthorizationPreferences
import app.di.ComponentProvider
import app.user.UserIdPreferences
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.dortabex.worker.RefreshDortaBexDataWorker
import com.brarato.brarato2.activities.priderel.PrideRelLocalToServerSynchronizationWorker
import com.brarato.brarato2.activities.profile.ProfileActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.favorites.FavouriteBrandsLocalToServerSynchronizationWorker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServerRule
import server.waitFor

/**
 * From the profile's sign-in button: sign up with a phone number and the SMS code the stand-in takes, then the name,
 * birth date and gender steps; the account reaches the stand-in, its token is stored and the profile shows the name.
 * The login stops the previous user's waiting synchronizations and sends the ad user id again from the new token; the profile's
 * ticket entry then shares the user's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class PhoneSignInTest {
    @get:Rule
    val standIn = StandInServerRule()

    @After
    fun tearDown() {
        // Sets the profile flag back to false after every test, undoing the true that the sign-up
        // test sets.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("profile_feature_enabled" to false))
    }

    @Test
    fun signingUpByPhoneStoresTheTokenAndTheProfileShowsTheName() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("profile_feature_enabled" to true))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // With a synchronous executor, enqueueing and state queries take effect on the calling
        // thread at once. The test WorkManager must be initialised before the first getInstance
        // call.
        WorkManagerTestInitHelper.initializeTestWorkManager(profile, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(profile)
        // The test WorkManager does not run constrained work until the test marks its constraints
        // met. The CONNECTED constraint therefore keeps these works enqueued, so only the login
        // can change their state.
        val online = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val syncs = mapOf(
            PrideRelLocalToServerSynchronizationWorker.WORK_NAME to OneTimeWorkRequestBuilder<PrideRelLocalToServerSynchronizationWorker>(),
            FavouriteBrandsLocalToServerSynchronizationWorker.WORK_NAME to OneTimeWorkRequestBuilder<FavouriteBrandsLocalToServerSynchronizationWorker>(),
            RefreshDortaBexDataWorker.REFRESH_NEW_RESULTS_WORK_NAME to OneTimeWorkRequestBuilder<RefreshDortaBexDataWorker>(),
        )
        // result.get() blocks until each unique work is stored; REPLACE leaves exactly one work
        // under each name.
        syncs.forEach { (name, request) -> workManager.enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request.setConstraints(online).build()).result.get() }
        val modifier = ComponentProvider.get(profile).getPreferenceModifier()
        UserIdPreferences(modifier).userId = "ad-1"
        // Marks ad-1 as already sent, so a later adUserUuid on the server shows the id was sent
        // again after the login.
        AdUserIdStorage(modifier).setLastSentAdUserId("ad-1")
        // Twenty short idle rounds let the profile's start-up work settle before the sign-in
        // button is clicked.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        profile.findViewById<View>(R.id.action_button)!!.performClick()
        // The profile starts sign-in for a result, which is handed back with receiveResult further
        // down.
        val started = waitFor("the sign-in screen's start") { shadowOf(profile).nextStartedActivityForResult }
        val auth = Robolectric.buildActivity(UserAuthActivity::class.java, started.intent).setup().get()

        waitFor("phone step") { auth.findViewById<View>(R.id.signUpButton) }.performClick()
        // A national number without a prefix; the server's user later holds it as +40123456789.
        auth.findViewById<EditText>(R.id.phoneNumberInputEditText)!!.setText("123456789")
        auth.findViewById<CheckBox>(R.id.consentCheckBox)!!.isChecked = true
        auth.findViewById<View>(R.id.sendButton)!!.performClick()
        // Sending asks for confirmation of the number in an AlertDialog, and its positive button
        // leads on to the SMS step.
        waitFor("number confirmation") { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // 123456 is the SMS code the server accepts.
        waitFor("SMS step") { auth.findViewById<EditText>(R.id.codeInput) }.setText("123456")
        auth.findViewById<View>(R.id.nextButton)!!.performClick()
        waitFor("name step") { auth.findViewById<EditText>(R.id.nameInputEditText) }.setText("Ann")
        // The verified number's account starts bare at the stand-in; the login sends the ad user id to it again.
        waitFor("the ad user id sent again") { standIn.server.state.user["adUserUuid"] }
        auth.findViewById<View>(R.id.nextButton)!!.performClick()
        // The birth-date step is left at the picker's starting date.
        waitFor("birth-date step") { auth.findViewById<View>(R.id.birthDatePicker) }
        auth.findViewById<View>(R.id.nextButton)!!.performClick()
        waitFor("gender step") { auth.findViewById<View>(R.id.femaleButton) }.performClick()
        auth.findViewById<CheckBox>(R.id.firstConsent)!!.isChecked = true
        auth.findViewById<CheckBox>(R.id.secondConsent)!!.isChecked = true
        auth.findViewById<View>(R.id.signUpButton)!!.performClick()
        // The auth screen finishes itself with a result once the registration is accepted.
        waitFor("the screen's result") { auth.takeIf { it.isFinishing } }

        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        // Robolectric does not pass results between activities, so the auth screen's result code
        // and intent are delivered to the profile by hand.
        shadowOf(profile).receiveResult(started.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        val user = standIn.server.state.user
        // FEMALE comes from the female button, and termsAccepted comes from the two ticked
        // consents.
        assertEquals(listOf("Ann", "FEMALE", "+40123456789", true), listOf(user["firstName"], user["gender"], user["phoneNumber"], user["termsAccepted"]))
        val token = AuthorizationPreferences(modifier).getAccessToken()
        // The stored token must be one of the tokens the server issued.
        assertTrue(token in standIn.server.state.accessTokens)
        waitFor("the signed-in name") { profile.findViewById<TextView>(R.id.username)!!.takeIf { it.text.toString() == "Ann" } }
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.signed_in_group)!!.visibility)
        profile.findViewById<View>(R.id.note)!!.performClick()
        // The ticket entry starts a chooser, so the shared text is read from the intent wrapped in
        // EXTRA_INTENT. That text is the package name, a colon, then the server's user uuid.
        assertEquals("${profile.packageName}:${standIn.server.state.userUuid}", shadowOf(profile).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Every seeded work, looked up by its unique name, must have been cancelled by the login;
        // single() fails if a name holds more or fewer than one work.
        assertEquals(syncs.keys.map { WorkInfo.State.CANCELLED }, syncs.keys.map { workManager.getWorkInfosForUniqueWork(it).get().single().state })
    }

    @Test
    fun aRegistrationTheServerDoesNotTakeShowsAnErrorAndTheStepStays() {
        val auth = Robolectric.buildActivity(UserAuthActivity::class.java).setup().get()
        // Jumps straight to the gender step through the view model, with a 1990-01-01 birth date,
        // so the earlier steps are skipped.
        ViewModelProvider(auth)[AuthViewModel::class.java].navigateTo(AuthDestination.Registration.BirthDateEntered(LocalDate(1990, 1, 1), true))
        // With the server stopped, the registration request cannot succeed.
        standIn.server.stop()
        waitFor("gender step") { auth.findViewById<View>(R.id.femaleButton) }.performClick()
        auth.findViewById<CheckBox>(R.id.firstConsent)!!.isChecked = true
        auth.findViewById<CheckBox>(R.id.secondConsent)!!.isChecked = true
        auth.findViewById<View>(R.id.signUpButton)!!.performClick()

        // The toast text must equal the generic_error string; waitFor polls until some toast
        // exists.
        assertEquals(auth.getString(R.string.generic_error), waitFor("the error") { ShadowToast.getTextOfLatestToast() })
        // A failed registration leaves the auth screen open on its step.
        assertFalse(auth.isFinishing)
    }
}
