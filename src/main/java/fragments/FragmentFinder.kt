package fragments

import androidx.fragment.app.Fragment

/**
 * Finds the object a fragment reports to: the closest parent fragment, then the host activity,
 * that is of the asked type.
 */
object FragmentFinder {

    @JvmStatic
    fun <T> find(fragment: Fragment, type: Class<T>): T {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (type.isInstance(parent)) return type.cast(parent)!!
            parent = parent.parentFragment
        }
        val activity = fragment.activity
        if (type.isInstance(activity)) return type.cast(activity)!!
        throw IllegalStateException("Neither a parent fragment nor the activity of $fragment is a ${type.name}")
    }

    /** Like [find], but null when neither a parent fragment nor the activity is a [type]. */
    @JvmStatic
    fun <T> findFragment(fragment: Fragment, type: Class<T>): T? =
        try { find(fragment, type) } catch (e: IllegalStateException) { null }
}
