package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

/**
 * Reflective members come from the bound onShowDortaBexClicked reference. Calling this runs
 * that method.
 */
internal class ShowDortaBexFunction(private val receiver: SearchResultsListViewModel) :
    () -> Unit,
    KFunction<Unit> by receiver::onShowDortaBexClicked {
    override fun invoke() = receiver.onShowDortaBexClicked()
}
