/*
 * Launches Crashlytics creation on the application scope with the injected dispatcher and returns
 * at once, so creation finishes later and any failure is handled by that scope, not the caller.
 */
package appstartup

import firebase.FirebaseCrashlyticsCreator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CrashlyticsConfigurator(
    private val firebaseCrashlyticsCreator: FirebaseCrashlyticsCreator,
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) {
    fun configureCrashlyticsAsync() {
        applicationScope.launch(dispatcher) { firebaseCrashlyticsCreator.create() }
    }
}
