/*
 * Reads the view model store from the lazily held owner, so the owner is resolved on the first
 * invoke.
 */
package com.brarato.brarato.search.results.list

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val storeOwnerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        storeOwnerLazy.value.viewModelStore
}
