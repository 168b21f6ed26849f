/*
 * Forwards a lifecycle owner's events to a composable callback. One observer is registered per
 * owner, and it is removed when the caller leaves composition or the owner changes.
 */
package lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Passes each lifecycle event of the composition's lifecycle owner to [onLifecycleEvent] while the
 * caller stays composed.
 */
@Composable
fun ObserveLifecycle(onLifecycleEvent: (Lifecycle.Event) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer reads the newest lambda through this state, so a recomposition with a new
    // callback does not register the observer again.
    val currentOnEvent by rememberUpdatedState(onLifecycleEvent)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> currentOnEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
