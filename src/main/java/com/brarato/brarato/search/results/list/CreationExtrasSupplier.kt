/*
 * Produces CreationExtras for view model creation, preferring an explicit supplier and otherwise
 * reading the defaults of the lazily resolved owner.
 */
package com.brarato.brarato.search.results.list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(private val supplier: (() -> CreationExtras)?, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // When a supplier is given, the owner lazy is never read.
        supplier?.let { return it.invoke() }
        // Without an explicit producer, fall back to the owner's default extras.
        val owner = ownerLazy.value
        // Owners that do not provide a default factory get CreationExtras.Empty.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
