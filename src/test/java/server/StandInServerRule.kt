package server

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import app.di2.ApiModule
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.ContinuationInterceptor

/** The server stand-in on its data file, started with the test; the app's API address points at it until the test ends. */
class StandInServerRule : ExternalResource() {
    val server = StandInServer(StandInServer.load()).start().also { System.setProperty(ApiModule.API_BASE_URL_PROPERTY, it.baseUrl) }

    override fun after() {
        server.stop()
        System.clearProperty(ApiModule.API_BASE_URL_PROPERTY)
    }
}

/**
 * Compose runs every window's recomposer on one dispatcher for the whole JVM (AndroidUiDispatcher.Main), which
 * outlives Robolectric's reset of the main looper and Choreographer between tests. Earlier tests' recomposers (their
 * activities are never destroyed) still run on it, and a test that ends with a dispatch pending leaves the
 * dispatcher's scheduled flags set while the reset drops the message and frame callback they stand for: from then
 * on nothing it holds runs (no recomposition, no snapshot apply notification) and later screens never update.
 * A test whose screen's Compose content must update calls this first: it stops the recomposers left over, then posts
 * again what the reset dropped. (Done before every test, it lets other screens' endless animations run, and
 * Robolectric's idle() then never returns.)
 */
fun resetCompose() {
    Recomposer.runningRecomposers.value.forEach { info ->
        (info.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(info) as Recomposer).cancel()
    }
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(main)
    val dispatch = field("dispatchCallback")
    if (field("scheduledTrampolineDispatch") == true) Handler(Looper.getMainLooper()).post(dispatch as Runnable)
    if (field("scheduledFrameDispatch") == true) main.choreographer.postFrameCallback(dispatch as Choreographer.FrameCallback)
    shadowOf(Looper.getMainLooper()).idle()
}
