package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

/**
 * Both the KFunction members and invoke target hideReminderTutorial
 * on the given receiver.
 */
internal class ConfirmDortaBexReminderFunction(private val receiver: SearchTutorialsViewModel) :
    () -> Unit,
    KFunction<Unit> by receiver::hideReminderTutorial {

    override fun invoke() = receiver.hideReminderTutorial()
}
