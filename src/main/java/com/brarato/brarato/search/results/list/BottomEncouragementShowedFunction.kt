/*
 * Adapts onBottomEncouragementShowed of the given view model into an (Int) -> Unit whose
 * reflective KFunction members come from the bound method reference.
 */
package com.brarato.brarato.search.results.list

import encouragement.SearchNotificationBottomEncouragementViewModel
import kotlin.reflect.KFunction

internal class BottomEncouragementShowedFunction(
    private val receiver: SearchNotificationBottomEncouragementViewModel,
) : (Int) -> Unit,
    KFunction<Unit> by receiver::onBottomEncouragementShowed {
    override fun invoke(p0: Int) = receiver.onBottomEncouragementShowed(p0)
}
