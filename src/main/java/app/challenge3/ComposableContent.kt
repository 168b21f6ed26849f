/*
 * Single-method Compose hook that draws a piece of UI when invoked.
 */
package app.challenge3

import androidx.compose.runtime.Composable

fun interface ComposableContent {
    @Composable
    fun render()
}
