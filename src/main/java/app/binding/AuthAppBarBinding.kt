package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.R
import com.brarato.brarato2.activities.auth.AuthUserAppBar

/**
 * Binds the auth_app_bar layout, included by the sign-in and registration screens: the step app bar, which is
 * the layout's root.
 */
class AuthAppBarBinding private constructor(val root: AuthUserAppBar) {
    val appBarLayout: AuthUserAppBar = root

    companion object {
        fun bind(view: View): AuthAppBarBinding = AuthAppBarBinding(view as AuthUserAppBar)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AuthAppBarBinding {
            val view = inflater.inflate(R.layout.auth_app_bar, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
