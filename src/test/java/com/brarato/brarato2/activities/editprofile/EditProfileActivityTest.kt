package com.brarato.brarato2.activities.editprofile

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.auth.session.AuthorizationTokensUpdaterImpl
import app.di.ComponentProvider
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.profile.ProfileActivity
import com.brarato.brarato2.application.BlixApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor

/**
 * A user who signs in while the profile is open sees their name there (the status follows the new access token); the
 * profile opens the edit screen, whose confirmed sign-out clears the user's data and returns the profile signed out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class EditProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()

    @After
    fun tearDown() {
        // Remote config is one instance for the process, so the flag is set back to false for
        // later tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("profile_feature_enabled" to false))
    }

    /**
     * Runs fifty rounds of idling the main looper with a 10 ms sleep, about half a second, so work
     * posted from other threads can land.
     */
    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /** An access token as the stand-in's sign-in gives it: an unsigned JWT naming the user, known to the stand-in. */
    private fun signedInToken(username: String): String {
        // Expiry in seconds since the epoch, one hour ahead.
        val expiry = System.currentTimeMillis() / 1000 + 3600
        // Header, payload and a literal third part are each encoded as base64url without padding,
        // then joined with dots.
        val token = listOf("""{"alg":"none"}""", """{"uuid":"user-1","username":"$username","exp":$expiry}""", "stand-in")
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.encodeToByteArray()) }
        return token.also { standIn.server.state.accessTokens[it] = expiry }
    }

    @Test
    fun aSignedInUserSignsOutFromTheEditScreen() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("profile_feature_enabled" to true))
        val profileController = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val profile = profileController.get()
        idle()
        val userManager = ComponentProvider.get(app).userManager
        // Gives the updater a new access token and refresh token while the profile is already on
        // screen.
        AuthorizationTokensUpdaterImpl(userManager).updateTokens(signedInToken("Ann"), "refresh-1")
        waitFor("signed-in profile") { profile.findViewById<View>(R.id.signed_in_group)!!.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Ann", profile.findViewById<TextView>(R.id.username)!!.text.toString())

        profile.findViewById<View>(R.id.actions_section)!!.performClick()
        // The profile starts the edit screen for a result, and that same intent is used to build
        // it and to return its result.
        val opened = shadowOf(profile).nextStartedActivityForResult
        assertEquals(EditProfileActivity::class.java.name, opened.intent.component!!.className)
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, opened.intent).setup().get()
        idle()
        assertEquals("Ann", edit.findViewById<TextView>(R.id.edit_profile_username)!!.text.toString())
        edit.findViewById<View>(R.id.edit_profile_sign_out)!!.performClick()
        idle()
        // The confirmation is a dialog fragment found by its tag, and its positive button
        // confirms.
        val confirmation = edit.supportFragmentManager.findFragmentByTag("signOutConfirmation") as DialogFragment
        (confirmation.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("edit screen closed") { edit.isFinishing.takeIf { it } }

        // After sign-out the user manager holds no access token.
        assertNull(userManager.getAccessToken())
        // Robolectric does not pass results between separately built activities, so the edit
        // screen's result code and intent are delivered to the profile here.
        shadowOf(profile).receiveResult(opened.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        idle()
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.anonymous_group)!!.visibility)
        assertEquals(View.GONE, profile.findViewById<View>(R.id.signed_in_group)!!.visibility)
    }
}
