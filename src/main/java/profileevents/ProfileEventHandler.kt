package profileevents

import android.app.Activity
import app.account.AccountEvent
import navigation.EditProfileNavigator

/** What the profile editing screen's view model reports. */
sealed class ProfileEvent {
    object SignedOut : ProfileEvent()
}

/** Acts on the profile editing screen's events: a sign-out closes it, telling the profile. */
class ProfileEventHandler {
    fun handle(activity: Activity, event: ProfileEvent, navigator: EditProfileNavigator) {
        when (event) {
            ProfileEvent.SignedOut -> navigator.closeWith(activity, AccountEvent.LOGGED_OUT)
        }
    }
}
