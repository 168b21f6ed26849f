package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

/**
 * Both the KFunction members and invoke target onDismissOrConfirmDortaBexReminderTutorial
 * on the given receiver.
 */
internal class ConfirmDortaBexReminderFunction(private val receiver: SearchTutorialsViewModel) :
    () -> Unit,
    KFunction<Unit> by receiver::onDismissOrConfirmDortaBexReminderTutorial {

    override fun invoke() = receiver.onDismissOrConfirmDortaBexReminderTutorial()
}
