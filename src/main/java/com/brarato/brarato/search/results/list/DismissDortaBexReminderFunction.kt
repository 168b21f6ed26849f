package com.brarato.brarato.search.results.list

import kotlin.reflect.KFunction

/**
 * Reflective members come from the bound onDismissOrConfirmDortaBexReminderTutorial
 * reference. Calling this runs that method.
 */
internal class DismissDortaBexReminderFunction(private val receiver: SearchTutorialsViewModel) :
    () -> Unit,
    KFunction<Unit> by receiver::onDismissOrConfirmDortaBexReminderTutorial {

    override fun invoke() = receiver.onDismissOrConfirmDortaBexReminderTutorial()
}
