/*
 * Checks three view helpers under Robolectric: ThemeApplier colouring the login form from a served
 * skin, a Snackbar2Factory bar's action, and LoadingOverlayController's two visibility states. The
 * layouts are inflated through a Material Components theme wrapped around a plain activity,
 * because Material widgets such as TextInputLayout fail to inflate without one.
 */
package theme

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.binding.ShoppingListProductBinding
import app.binding.ThemeBinding
import app.res.R
import app.shoppinglist.product.LoadingOverlayController
import app.theme.ThemeApplier
import base.BaseClassesTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import snackbar.Snackbar2Factory

@RunWith(RobolectricTestRunner::class)
class ThemeAppliersTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light)

    @Test
    fun theLoginFormTakesItsSkinsPrimaryColour() {
        val binding = ThemeBinding.inflate(LayoutInflater.from(context), null, false)

        ThemeApplier.applyTheme(binding, ThemeDefinition(context, 1, BaseClassesTest.servedSkin(7)))

        // 0xFFC62828 is a Long literal above Int.MAX_VALUE. toInt() keeps its low 32 bits, which
        // gives the negative Int that Android colour getters return.
        val primary = 0xFFC62828.toInt()
        assertEquals(primary, binding.headerTextView.currentTextColor)
        assertEquals(primary, binding.phoneNumberInputLayout.boxStrokeColor)
        assertEquals(primary, binding.sendButton.backgroundTintList!!.defaultColor)
        assertEquals(Color.WHITE, binding.sendButton.currentTextColor)
    }

    @Test
    fun aBarsActionRunsOnceAndClosesTheBar() {
        // Snackbar searches up from the given view for a parent to attach to, so the frame is made
        // the activity's content first.
        val parent = FrameLayout(context).also { activity.setContentView(it) }
        var clicks = 0
        val bar = Snackbar2Factory.make(parent, R.string.update_snackbar_message, -2).setAction(R.string.update_snackbar_action) { clicks++ }
        bar.show()
        // Showing goes through messages on the main looper, so idling the looper runs them before
        // the checks.
        ShadowLooper.idleMainLooper()
        assertTrue(bar.isShownOrQueued)
        assertEquals("An update is ready", bar.view.findViewById<TextView>(R.id.snackbar_text)!!.text.toString())

        bar.view.findViewById<View>(R.id.snackbar_action)!!.performClick()
        // Dismissal after the click is also posted, so the looper is idled again before
        // isShownOrQueued is read.
        ShadowLooper.idleMainLooper()

        assertEquals(1, clicks)
        assertFalse(bar.isShownOrQueued)
    }

    @Test
    fun theProductFormSwitchesBetweenItsFieldsAndAFullScreenProgress() {
        val binding = ShoppingListProductBinding.inflate(LayoutInflater.from(context), null, false)
        val overlay = LoadingOverlayController(binding)

        overlay.showProgress()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(binding.contentContainer.visibility, binding.fullscreenProgressContainer.visibility))
        overlay.showContent()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.contentContainer.visibility, binding.fullscreenProgressContainer.visibility))
    }
}
