package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

/**
 * Reflective members come from the bound reference to onDismissOrConfirmDortaBexTutorial.
 * Calling this runs it on the same receiver.
 */
internal class DismissDortaBexTutorialFunction(private val receiver: SearchTutorialsViewModel) :
    () -> Unit,
    KFunction<Unit> by receiver::onDismissOrConfirmDortaBexTutorial {

    override fun invoke() = receiver.onDismissOrConfirmDortaBexTutorial()
}
