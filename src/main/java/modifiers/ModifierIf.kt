package modifiers

import androidx.compose.ui.Modifier

/** [modifier], followed by [other] when [predicate] holds. */
fun modifierIf(modifier: Modifier, predicate: Boolean, other: Modifier): Modifier =
    if (predicate) modifier.then(other) else modifier
