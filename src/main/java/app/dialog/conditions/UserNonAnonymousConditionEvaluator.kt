/*
 * Matches a boolean condition against whether the provider's current user status is NonAnonymous.
 */
package app.dialog.conditions

import app.auth.UserStatusProvider
import com.brarato.api.model.auth.UserStatus
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class UserNonAnonymousConditionEvaluator(private val userStatusProvider: UserStatusProvider) {
    fun evaluate(condition: ConditionModel.BooleanCheckCondition): Boolean {
        val userStatus = userStatusProvider.getUserStatus()

        // This parses as value == (userStatus is NonAnonymous), because is binds tighter than ==.
        return condition.value == userStatus is UserStatus.NonAnonymous
    }
}
