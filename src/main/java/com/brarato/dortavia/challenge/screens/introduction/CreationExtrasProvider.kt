/*
 * Supplies creation extras to the activity's ViewModelLazy. It falls back to the activity's
 * defaults when no producer is given, as the activity passes null.
 */
package com.brarato.dortavia.challenge.screens.introduction

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
