/*
 * Holds the user status use case, data remover, status notifier and IO dispatcher given at
 * construction. On each create call it passes them, in that order, to a new EditProfileViewModel,
 * so every view model it makes shares those same four instances.
 */
package editprofile

import app.user.UserDataRemover
import app.user.usecase.GetUserStatusUseCase
import com.brarato.brarato2.activities.editprofile.EditProfileViewModel
import kotlinx.coroutines.CoroutineDispatcher
import userinfo.UserStatusNotifier

/** Makes the profile editing screen's view model. */
class EditProfileViewModelCreator(
    private val getUserStatusUseCase: GetUserStatusUseCase,
    private val userDataRemover: UserDataRemover,
    private val userStatusNotifier: UserStatusNotifier,
    private val ioDispatcher: CoroutineDispatcher,
) {
    fun create(): EditProfileViewModel = EditProfileViewModel(getUserStatusUseCase, userDataRemover, userStatusNotifier, ioDispatcher)
}
