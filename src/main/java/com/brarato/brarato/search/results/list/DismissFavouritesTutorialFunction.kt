/*
 * Exposes the list view model's onDismissFavouritesTutorial as a no-argument function that carries
 * that bound reference's KFunction members.
 */
package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

internal class DismissFavouritesTutorialFunction(private val receiver: SearchResultsListViewModel) :
    () -> Unit,
    KFunction<Unit> by receiver::onDismissFavouritesTutorial {

    override fun invoke() = receiver.onDismissFavouritesTutorial()
}
