package com.brarato.brarato.search.results.list

import com.brarato.brarato.search.DortaBexEvent

/**
 * Hands every event unchanged to evaluateTutorialsOnSearchShow on the same view model.
 */
class DortaBexObserver(private val viewModel: SearchTutorialsViewModel) :
    (DortaBexEvent) -> Unit {
    override fun invoke(p0: DortaBexEvent) = viewModel.evaluateTutorialsOnSearchShow(p0)
}
