/*
 * Events telling the UI which single tutorial to display.
 */
package app.tutorial

sealed class DortaBexTutorialState {
    data object ShowDortaBexMuteTutorial : DortaBexTutorialState()
    data object ShowDortaBexSwipeReminder : DortaBexTutorialState()
}
