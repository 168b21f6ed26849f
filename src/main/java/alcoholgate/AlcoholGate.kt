/*
 * Asks for age confirmation over a page with alcohol content. A single "yes" button reports to the
 * listener and can be disabled.
 */
package alcoholgate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.R

/**
 * The age question over a page with alcohol. "Yes" confirms for [page]; the buttons answer only
 * while [isEnabled].
 */
@Composable
fun AlcoholGate(isEnabled: Boolean, page: Int, listener: ListenerCallback) {
    // The question and the button are centred on the whole screen.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.alcohol_gate_question))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.padding(top = 16.dp)) {
            // When disabled, the button ignores taps. A tap calls `onSwipeStart` first and then
            // `onSwipePage` with this gate's page, so listeners can rely on that order.
            Button(enabled = isEnabled, onClick = {
                listener.onSwipeStart()
                listener.onSwipePage(page)
            }) { Text(stringResource(R.string.alcohol_gate_yes)) }
        }
    }
}
