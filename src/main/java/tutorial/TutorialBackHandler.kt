package tutorial

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** While a tutorial shows, the back key runs [onBack] instead of leaving the screen. */
@Composable
fun TutorialBackHandler(onBack: () -> Unit) {
    BackHandler(onBack = onBack)
}
