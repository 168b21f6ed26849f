/*
 * Forwards each ChangeUIStateLiveEvent to the fragment's changeUIState and exposes that bound
 * method's reflective KFunction members as its own.
 */
package com.brarato.brarato.search.results.list

import com.brarato.brarato.search.ChangeUIStateLiveEvent
import kotlin.reflect.KFunction

internal class ChangeUiStateFunction(private val receiver: SearchResultsListFragment) :
    (ChangeUIStateLiveEvent) -> Unit,
    KFunction<Unit> by receiver::changeUIState {
    override fun invoke(event: ChangeUIStateLiveEvent) = receiver.changeUIState(event)
}
