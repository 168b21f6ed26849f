/*
 * Compose hook that draws a challenge dialog for a deeplink, with confirm and dismiss callbacks.
 */
package app.challenge3

import androidx.compose.runtime.Composable

fun interface ChallengeDialogContent {

    @Composable
    fun show(
        deeplink: String,
        onConfirm: () -> Unit,
        isDismissible: Boolean,
        onDismiss: () -> Unit
    )
}
