package app.livedata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object SnackbarViewInflater {
    /** Returns the parent when attaching, as LayoutInflater does. */
    fun inflate(parent: ViewGroup, layout: Int, attachToParent: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, attachToParent)
}
