/*
 * The invite screen implements this; NpsInvitePresenter opens sharing and ends the invite through
 * it.
 */
package npsinvite

interface NpsInviteView {
    fun launchShareIntent()

    fun onInviteDismissed()
}
