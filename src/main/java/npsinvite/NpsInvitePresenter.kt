package npsinvite

import android.os.Bundle

/**
 * The invite screen opens the share chooser once when it is first shown; closing the screen or
 * coming back from sharing (whatever the result) ends the invite.
 */
class NpsInvitePresenter {
    private var view: NpsInviteView? = null
    private var shareLaunched = false

    fun restoreState(savedInstanceState: Bundle) {
        shareLaunched = savedInstanceState.getBoolean(SHARE_LAUNCHED_KEY, shareLaunched)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SHARE_LAUNCHED_KEY, shareLaunched)
    }

    fun attachView(view: NpsInviteView) {
        this.view = view
        if (!shareLaunched) {
            shareLaunched = true
            view.launchShareIntent()
        }
    }

    fun onDismissClicked() {
        view?.onInviteDismissed()
    }

    fun onShareCompleted() {
        view?.onInviteDismissed()
    }

    fun detachView() {
        view = null
    }

    private companion object {
        const val SHARE_LAUNCHED_KEY = "npsInviteShareLaunched"
    }
}
