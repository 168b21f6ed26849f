package events

/** Asks a bottom sheet to collapse. */
data object CollapseSheetEvent
