/*
 * Shows a Coil AsyncImage only while the hosting lifecycle is between ON_START and ON_STOP, and
 * leaves it out of composition while stopped. A remembered flag keyed on the request is flipped by
 * a callback given to ObserveLifecycle, and that flag gates the AsyncImage call, so a restart
 * composes the image afresh.
 */
package ui.image

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil3.request.ImageRequest
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.layout.ContentScale
import lifecycle.ObserveLifecycle
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter

@Composable
fun LifecycleAsyncImage(
    request: ImageRequest,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    // The image is only composed while the lifecycle is started; a new request resets it to shown.
    var isStarted by remember(request) { mutableStateOf(true) }
    // Only ON_START and ON_STOP change the flag; other events such as ON_PAUSE leave it as it is,
    // so a paused but still started screen keeps its image.
    val onLifecycleEvent: (Lifecycle.Event) -> Unit = { event ->
        when (event) {
            Lifecycle.Event.ON_START -> isStarted = true
            Lifecycle.Event.ON_STOP -> isStarted = false
            else -> Unit
        }
    }
    // Writing isStarted from this callback is a state write, which recomposes this function and
    // re-evaluates the check below.
    ObserveLifecycle(onLifecycleEvent = onLifecycleEvent)
    // When false nothing is emitted, so the image and its modifier take no space in the layout.
    if (isStarted) {
        AsyncImage(
            model = request,
            contentDescription = "",
            modifier = modifier,
            placeholder = placeholder,
            error = error,
            onSuccess = onSuccess,
            onError = onError,
            alignment = alignment,
            contentScale = contentScale,
            colorFilter = colorFilter,
        )
    }
}
