/*
 * Returns the fragment given at construction on every call, as a () -> Fragment.
 */
package com.brarato.brarato.search.results.list

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
