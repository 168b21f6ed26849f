/*
 * Adapts a (T) -> Unit into a LiveData Observer that runs the function on each change.
 */
package com.brarato.brarato.search.results.list

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverWrapper<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override val functionDelegate = function

    /**
     * Wrappers around equal functions compare equal and hash alike, so one wrapper can stand in
     * for another when observers are matched.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
