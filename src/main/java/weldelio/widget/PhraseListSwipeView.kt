/*
 * Shows three SwipeActionButtons in one Row, in the order mute, edit, delete, and each button is
 * wired to its own callback.
 */
package weldelio.widget

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.disableSplitMotionEvents
import resources.Drawables
import resources.Strings
import swipe.SwipeActionButton
import theme.LocalAppColors

@Composable
fun PhraseListSwipeViewWithMuteOption(
    mute: Boolean,
    onClickRemove: () -> Unit,
    onClickEdit: () -> Unit,
    onClickMute: () -> Unit,
) {
    Row(
        modifier = Modifier.disableSplitMotionEvents(),
    ) {
        // mute chooses which mute button is shown, each with its own icon, label and colours, and
        // only the active one passes a second colour. Both variants call onClickMute, and this
        // function keeps no state, so the caller has to flip mute for the button to change.
        if (mute) {
            SwipeActionButton(
                Drawables.muteActiveIcon,
                Strings.muteActive,
                LocalAppColors.current.highlight,
                LocalAppColors.current.secondary,
                onClick = onClickMute,
            )
        } else {
            SwipeActionButton(
                Drawables.muteInactiveIcon,
                Strings.muteInactive,
                LocalAppColors.current.accent,
                onClick = onClickMute,
            )
        }
        SwipeActionButton(
            Drawables.editIcon,
            Strings.edit,
            LocalAppColors.current.secondary,
            onClick = onClickEdit,
        )
        SwipeActionButton(
            Drawables.removeIcon,
            Strings.delete,
            LocalAppColors.current.primary,
            onClick = onClickRemove,
        )
    }
}
