package util

import android.view.View
import viewutils.ViewStateSwitcher

/** A page's loaded state: neither its error nor its progress view shows. */
object InitStatus {
    fun show(errorView: View, progressView: View) = ViewStateSwitcher.switchViews(errorView, progressView)
}
