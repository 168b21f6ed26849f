package preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.DefaultTheme

/** Shows [content] as a preview: in the app's theme, over the whole space. */
@Composable
fun PreviewContainer(content: @Composable () -> Unit) {
    DefaultTheme {
        Box(modifier = Modifier.fillMaxSize()) { content() }
    }
}
