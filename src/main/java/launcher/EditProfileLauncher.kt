package launcher

import androidx.fragment.app.FragmentManager
import app.ui.dialog.ConfirmationDialogFragment
import dialogs.DialogLauncher

/** Opens what the profile editing screen asks for: the confirmation before signing out. */
class EditProfileLauncher {
    fun launchSignOutConfirmation(fragmentManager: FragmentManager, onConfirmed: () -> Unit) {
        DialogLauncher.show(ConfirmationDialogFragment.newInstance(onConfirmed), fragmentManager, "signOutConfirmation")
    }
}
