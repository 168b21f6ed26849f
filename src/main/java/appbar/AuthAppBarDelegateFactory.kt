package appbar

import com.brarato.brarato2.activities.auth.authAppBarDelegate

/** The sign-in steps' app-bar delegate, as [authAppBarDelegate] makes it. */
object AuthAppBarDelegateFactory {
    fun create(appBarId: Int, onBack: () -> Unit) = authAppBarDelegate(appBarId, onBack)
}
