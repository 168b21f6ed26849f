package app.ui

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * The dialog every screen's dialog extends; subclasses build the dialog in onCreateDialog.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment()
