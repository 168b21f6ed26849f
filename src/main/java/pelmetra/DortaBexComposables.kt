/*
 * Holds one reusable composable lambda that renders FadeContent inside an AnimatedVisibility
 * scope.
 */
package pelmetra

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import commonui.FadeContent

internal object DortaBexComposables {
    val fadeAnimatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        FadeContent()
    }
}
