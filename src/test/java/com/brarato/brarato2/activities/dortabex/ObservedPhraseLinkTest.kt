/*
 * Sends view intents for the observed-phrase links through the app's redirect activity and checks
 * which screen it starts next and with what extra.
 */
package com.brarato.brarato2.activities.dortabex

import android.content.Intent
import android.net.Uri
import com.brarato.brarato2.activities.deeplink.RedirectDeepLinkActivity
import com.brarato.brarato2.activities.dortabex.results.deeplink.DortaBexDeeplinkActivity
import com.brarato.brarato2.application.BlixApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule

/** Observed-phrase links reach the link receiver and open the phrase list, or one phrase through the phrase link handler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ObservedPhraseLinkTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Scopes the view intent to this app's package, starts the redirect activity with it and
     * returns the activity that one started. requireNotNull fails the test when nothing was
     * started.
     */
    private fun redirect(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(application.packageName)
        val activity = Robolectric.buildActivity(RedirectDeepLinkActivity::class.java, intent).setup().get()
        return requireNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun listAndPhraseLinksOpenTheirScreens() {
        // The observed-phrases feature is a remote flag, off in the app's defaults.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("observed_phrases_feature_enabled" to true))

        // The plain observed path opens the phrase list.
        assertEquals(DortaBexActivity::class.java.name, redirect("brarato://com.brarato.brarato2/observed").component?.className)
        // The link's phrase_uuid query value is passed on as the extra_phrase_uuid extra of the
        // phrase link handler.
        val phrase = redirect("brarato://com.brarato.brarato2/observed-phrase?phrase_uuid=p-milk")
        assertEquals(DortaBexDeeplinkActivity::class.java.name, phrase.component?.className)
        assertEquals("p-milk", phrase.getStringExtra("extra_phrase_uuid"))
    }
}
