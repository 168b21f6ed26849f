package snackbar

import android.view.ViewGroup

/** Builds the bar a challenge shows in a container of the host screen. */
interface ChallengeSnackbarCreator {
    fun createSnackbar(container: ViewGroup): Snackbar2
}
