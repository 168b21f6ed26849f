/*
 * Gives ViewModelLazy the activity's own ViewModelStore, so the view model lives as long as that
 * store.
 */
package com.brarato.dortavia.challenge.screens.introduction

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val owner: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
