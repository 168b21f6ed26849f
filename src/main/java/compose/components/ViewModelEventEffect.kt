/*
 * Collects a flow of one-off events and passes each to onEvent while the lifecycle is at least
 * STARTED, pausing below that and collecting again once restarted.
 */
package compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> ViewModelEventEffect(
    flow: Flow<T>,
    onEvent: (T) -> Unit,
) {
    val lifecycleOwner = androidx.compose.ui.platform.LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    // Restarts collection whenever the flow or lifecycle instance changes.
    LaunchedEffect(flow, lifecycle) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(onEvent)
        }
    }
}
