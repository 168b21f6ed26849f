package tutorial

import androidx.compose.ui.unit.dp

/** Where the observed-phrases mute tutorial stands against the swiped row's mute action. */
val MuteTutorialPointerOffset = 125.dp
val MuteTutorialMinStartOffset = 15.dp
val MuteTutorialDefaultPointerOffset = 110.dp
val MuteTutorialAnchorOffset = 40.dp
