package tutorialevents

import androidx.compose.runtime.State

/** Show the favourites tutorial for the shop of this name. */
data class ShopNameEvent(val shopName: String)

/** Show the observed-phrases tutorial; visible turns false when it is hidden. */
data class DortaBexEvent(val visible: State<Boolean>)

/** Show the observed-phrases reminder tutorial; visible turns false when it is hidden. */
data class ReminderEvent(val visible: State<Boolean>)
