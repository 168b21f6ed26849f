/*
 * Checks that WebViewActivity, given a URL in the bundle_url extra, passes a valid one to an
 * outside ACTION_VIEW intent and finishes. For text that is not a URL it starts nothing and still
 * finishes.
 */
package com.brarato.brarato2.activities

import android.content.Intent
import android.net.Uri
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class WebViewActivityTest {

    /**
     * setup runs the activity through its full start-up lifecycle, so whatever it does on create
     * has happened before the assertions run.
     */
    private fun start(url: String) = Robolectric.buildActivity(
        WebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("bundle_url", url)
    ).setup().get()

    @Test
    fun opensAValidUrlOutsideAndFinishes() {
        val activity = start("https://example.com/leaflet")

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.com/leaflet"), opened.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun opensNothingForAnInvalidUrlButStillFinishes() {
        val activity = start("not a url")

        // nextStartedActivity is null when no start was recorded.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
