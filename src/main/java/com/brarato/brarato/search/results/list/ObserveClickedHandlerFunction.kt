/*
 * Forwards to onObserveClicked in the same way as ObserveClickedFunction, but as a separate class,
 * and invoking it runs that method on the receiver.
 */
package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

internal class ObserveClickedHandlerFunction(private val receiver: SearchResultsListViewModel) :
    () -> Unit,
    KFunction<Unit> by receiver::onObserveClicked {
    override fun invoke() = receiver.onObserveClicked()
}
