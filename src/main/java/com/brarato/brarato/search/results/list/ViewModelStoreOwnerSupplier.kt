/*
 * Returns whatever the wrapped supplier yields on each call, without caching, as a () ->
 * ViewModelStoreOwner.
 */
package com.brarato.brarato.search.results.list

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    private val supplier: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = supplier()
}
