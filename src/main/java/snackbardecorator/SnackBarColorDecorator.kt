package snackbardecorator

import com.google.android.material.snackbar.Snackbar

/** Gives a snackbar the screen's colours before it shows. */
interface SnackBarColorDecorator {
    fun decorate(snackbar: Snackbar)
}
