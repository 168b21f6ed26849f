package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

/**
 * Both the KFunction members and invoke target onDismissOrConfirmDortaBexTutorial on the
 * given receiver.
 */
internal class ConfirmDortaBexTutorialFunction(private val receiver: SearchTutorialsViewModel) :
    () -> Unit,
    KFunction<Unit> by receiver::onDismissOrConfirmDortaBexTutorial {

    override fun invoke() = receiver.onDismissOrConfirmDortaBexTutorial()
}
