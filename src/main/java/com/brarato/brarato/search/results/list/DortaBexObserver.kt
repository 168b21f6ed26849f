/*
 * Passes each SearchShowEvent to the tutorials view model's evaluateTutorialsOnSearchShow through
 * a plain function that observers can take.
 */
package com.brarato.brarato.search.results.list

import searchevents.SearchShowEvent

class DortaBexObserver(private val viewModel: SearchTutorialsViewModel) :
    (SearchShowEvent) -> Unit {
    override fun invoke(event: SearchShowEvent) = viewModel.evaluateTutorialsOnSearchShow(event)
}
