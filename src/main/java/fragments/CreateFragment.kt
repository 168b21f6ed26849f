package fragments

import androidx.fragment.app.Fragment

/** Builds a pager's fragment when the pager asks for it. */
fun interface CreateFragment<T : Fragment> {
    fun create(): T
}
