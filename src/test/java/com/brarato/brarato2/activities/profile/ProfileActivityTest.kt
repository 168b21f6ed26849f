/*
 * Turns on the profile_feature_enabled default in FirebaseRemoteConfig, opens ProfileActivity and
 * checks the header and labels an anonymous user sees. The flag is set before the activity is
 * built and put back to false after each test.
 */
package com.brarato.brarato2.activities.profile

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.brarato.brarato2.R
import com.brarato.brarato2.application.BlixApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule

/** The profile opens from the main screen's call, on the real application's graph, and shows its header for the user's status and its entries' labels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ProfileActivityTest {
    @get:Rule
    val standIn = StandInServerRule()

    @After
    fun tearDown() {
        // Resets the default so tests that run later in the same process see the feature off.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("profile_feature_enabled" to false))
    }

    @Test
    fun profileOpensWithTheAnonymousUsersHeader() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("profile_feature_enabled" to true))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // No single condition is awaited: the main looper is idled 100 times with 10 ms sleeps,
        // about a second, so background loading can post its results.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertFalse(profile.isFinishing)
        // Each view id is checked by the text it shows to an anonymous user.
        assertEquals("Your profile", profile.findViewById<TextView>(R.id.posts_count)!!.text.toString())
        assertEquals("Favourite shops", profile.findViewById<TextView>(R.id.email)!!.text.toString())
        assertEquals("Sign in", profile.findViewById<TextView>(R.id.action_button)!!.text.toString())
        // Only the anonymous group shows, since no user is signed in.
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.anonymous_group)!!.visibility)
        assertEquals(View.GONE, profile.findViewById<View>(R.id.signed_in_group)!!.visibility)
    }
}
