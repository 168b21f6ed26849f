/*
 * Switches the actions section between the anonymous and signed-in layouts by toggling two view
 * groups and the username text.
 */
package app.profile

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.ActionsSectionBinding

class ProfileSignedInBinder(private val binding: ActionsSectionBinding) {
    fun setSignedInVisible(visible: Boolean) {
        // Shows or hides the whole section, while the two state methods change only the groups
        // inside it.
        binding.root.isVisible = visible
    }

    fun showAnonymousState() {
        binding.signedInGroup.isGone = true
        binding.anonymousGroup.isVisible = true
        // The name is cleared so that a previous user's name is not left in the hidden group.
        binding.username.text = ""
    }

    fun showSignedInState(username: String) {
        binding.username.text = username
        binding.anonymousGroup.isGone = true
        binding.signedInGroup.isVisible = true
    }
}
