/*
 * Checks that AuthUserAppBar shows step one of five when built, and that setStep updates both its
 * step text and its progress bar.
 */
package com.brarato.brarato2.activities.auth

import android.view.ContextThemeWrapper
import app.res.ResourceIds14
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthUserAppBarTest {

    @Test
    fun showsTheStepOutOfFiveOnItsBoundTextAndProgressBar() {
        // Wrapped in the app theme because the bar inflates Material views such as
        // LinearProgressIndicator, which need a Material theme.
        val appBar = AuthUserAppBar(ContextThemeWrapper(RuntimeEnvironment.getApplication(), ResourceIds14.appTheme))
        val stepText = appBar.findViewById<android.widget.TextView>(app.res.R.id.step_progress_text)!!
        val progress = appBar.findViewById<com.google.android.material.progressindicator.LinearProgressIndicator>(app.res.R.id.step_progress_bar)!!
        assertEquals("1/5", stepText.text.toString())

        appBar.setStep(3)

        assertEquals("3/5", stepText.text.toString())
        // Progress is a percentage: step 3 of 5 gives 3 * 100 / 5 = 60.
        assertEquals(60, progress.progress)
    }
}
