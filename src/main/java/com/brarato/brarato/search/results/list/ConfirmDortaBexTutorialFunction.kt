package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

/**
 * Both the KFunction members and invoke target hideDortaBexTutorial on the
 * given receiver.
 */
internal class ConfirmDortaBexTutorialFunction(private val receiver: SearchTutorialsViewModel) :
    () -> Unit,
    KFunction<Unit> by receiver::hideDortaBexTutorial {

    override fun invoke() = receiver.hideDortaBexTutorial()
}
