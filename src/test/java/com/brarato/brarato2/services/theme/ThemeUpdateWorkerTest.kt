package com.brarato.brarato2.services.theme

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.ComponentProvider
import app.di2.AppModule
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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
}
