package snackbar

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.livedata.SnackbarViewInflater
import app.res.R
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

/**
 * A bottom bar whose content the caller builds: [content] fills a ConstraintLayout root, and
 * [groupCallback] hears that root and the animation's duration each time the content slides in.
 */
class Snackbar2 private constructor(parent: ViewGroup, contentRoot: ConstraintLayout, callback: GroupCallback) :
    BaseTransientBottomBar<Snackbar2>(parent, contentRoot, callback) {

    init {
        callback.root = contentRoot
    }

    constructor(
        parent: ViewGroup,
        duration: Int,
        content: (ConstraintLayout) -> View,
        groupCallback: (ViewGroup, Int) -> Unit,
    ) : this(parent, ConstraintLayout(parent.context).also { content(it) }, GroupCallback(groupCallback)) {
        setDuration(duration)
    }

    /** Colours the bar from [context]'s theme (its inverse surface, as Material's bars are). */
    fun setContext(context: Context): Snackbar2 {
        view.setBackgroundColor(MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurfaceInverse, Color.DKGRAY))
        return this
    }

    /** Shows [actionRes] on the bar's action button; a click runs [listener] and closes the bar. */
    fun setAction(actionRes: Int, listener: (View) -> Unit): Snackbar2 {
        val action = view.findViewById<Button>(R.id.snackbar_action) ?: return this
        action.setText(actionRes)
        action.visibility = View.VISIBLE
        action.setOnClickListener {
            listener(it)
            dismiss()
        }
        return this
    }

    private class GroupCallback(private val onContentIn: (ViewGroup, Int) -> Unit) : ContentViewCallback {
        var root: ViewGroup? = null

        override fun animateContentIn(delay: Int, duration: Int) {
            root?.let { onContentIn(it, duration) }
        }

        override fun animateContentOut(delay: Int, duration: Int) = Unit
    }
}

/** Makes a message bar (the default snackbar layout) in the nearest screen-wide parent of [view]. */
object Snackbar2Factory {
    fun make(view: View, messageRes: Int, duration: Int): Snackbar2 {
        val parent = screenParent(view)
        return Snackbar2(parent, duration, { root ->
            SnackbarViewInflater.inflate(root, layouts.SnackbarLayouts.contentLayout, true)
                .also { it.findViewById<TextView>(R.id.snackbar_text)!!.setText(messageRes) }
        }, { _, _ -> })
    }

    private fun screenParent(view: View): ViewGroup {
        var current: View? = view
        var last: ViewGroup? = view as? ViewGroup
        while (current != null) {
            if (current is androidx.coordinatorlayout.widget.CoordinatorLayout || current.id == android.R.id.content) {
                return current as ViewGroup
            }
            if (current is ViewGroup) last = current
            current = current.parent as? View
        }
        return last ?: throw IllegalArgumentException("No parent to show the bar in")
    }
}
