package viewutils

import android.view.View
import app.livedata.ViewUtils

/** Leaves the content shown: hides each state view given (error, progress). */
object ViewStateSwitcher {
    fun switchViews(vararg stateViews: View) = ViewUtils.hideAll(*stateViews)
}
