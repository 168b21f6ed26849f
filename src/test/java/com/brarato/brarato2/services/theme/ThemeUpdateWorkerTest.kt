package com.brarato.brarato2.services.theme

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.ComponentProvider
import app.di2.AppModule
import com.brarato.api.model.ThemeInfoWithProperties
import com.brarato.api.model.skin.base.BaseSkinInfo
import com.brarato.brarato2.activities.profile.ProfileActivity
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServerRule

/**
 * The theme check MainActivity enqueues, injected by the real application's graph: the skin the stand-in forces
 * is stored as the pending forced theme, with its skin and change dialog, where the next start reads it; the
 * current theme stays until then.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ThemeUpdateWorkerTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val graph = ComponentProvider.get(app)

    @Test
    fun theForcedSkinIsStoredAsThePendingTheme() {
        val result = runBlocking { TestListenableWorkerBuilder<ThemeUpdateWorker>(app).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        val pending = AppModule.provideForceThemeAdapter(graph.getPreferenceModifier(), graph.getMoshi()).getPendingThemeToForce()!!
        assertEquals(listOf(7L, 1L), listOf(pending.themeInfo.id, pending.themeInfo.baseInfo.version.toLong()))
        assertEquals(0xFFC62828.toInt(), pending.themeInfo.details.navigationBar.backgroundColor.solidColor)
        assertEquals(listOf("Christmas theme", "Apply"), listOf(pending.skinChangeDialogProperties.title, pending.skinChangeDialogProperties.buttons.acceptText))
        assertEquals(ThemeType.RO.id, graph.getAppThemeManager().currentTheme.id)
    }

    /** Once the forced skin was applied, a newer version of it replaces the current theme, and a screen wears its colours. */
    @Test
    fun aNewerVersionOfTheCurrentSkinIsAppliedAndColoursTheScreens() {
        val manager = graph.getAppThemeManager()
        val served = runBlocking { graph.getBlixService().getThemeDetails(7) }
        manager.applyTheme(ThemeInfoWithProperties(BaseSkinInfo(7, 0, null, null), served))

        assertEquals(ListenableWorker.Result.success(), runBlocking { TestListenableWorkerBuilder<ThemeUpdateWorker>(app).build().doWork() })

        assertEquals(listOf(7L, 1L), listOf(manager.currentTheme.id, manager.currentTheme.baseInfo.version.toLong()))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val bar = profile.findViewById<View>(androidx.appcompat.R.id.action_bar_container)!!
        val barBackground = bar.javaClass.getDeclaredField("mBackground").apply { isAccessible = true }.get(bar)
        assertEquals(0xFFC62828.toInt(), (barBackground as ColorDrawable).color)
    }
}
