package app.dialogs

import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageButton
import app.res.ResourceIds
import app.res.ResourceIds14
import base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InfoDialogScreenTest {

    class HostActivity : BaseActivity(), DismissListener {
        var dismissals = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(ResourceIds14.appTheme)
            super.onCreate(savedInstanceState)
        }
        override fun onDismissed() {
            dismissals++
        }
    }

    @Test
    fun infoDialogIsThemedBindsItsCloseButtonAndReportsTheDismissalOnce() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = InfoDialogFragment()
        fragment.show(host.supportFragmentManager, "info")
        host.supportFragmentManager.executePendingTransactions()
        val dialog = fragment.requireDialog()

        val isMaterial = TypedValue()
        assertTrue(dialog.context.theme.resolveAttribute(com.google.android.material.R.attr.isMaterialTheme, isMaterial, true))
        dialog.findViewById<ImageButton>(ResourceIds.close_button)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(dialog.isShowing)
        assertEquals(1, host.dismissals)
    }
}
