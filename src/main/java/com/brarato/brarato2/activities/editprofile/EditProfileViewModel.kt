package com.brarato.brarato2.activities.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.user.UserDataRemover
import app.user.usecase.GetUserStatusUseCase
import com.brarato.api.model.auth.UserStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.SingleLiveEvent
import profileevents.ProfileEvent
import userinfo.UserStatusNotifier

/**
 * The signed-in user's profile: their name, and signing out, which drops the user's data (tokens, cards, phrases,
 * challenge progress) and makes the user anonymous again.
 */
class EditProfileViewModel(
    getUserStatusUseCase: GetUserStatusUseCase,
    private val userDataRemover: UserDataRemover,
    private val userStatusNotifier: UserStatusNotifier,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    val username: LiveData<String> = getUserStatusUseCase.observe()
        .map { (it as? UserStatus.NonAnonymous)?.username.orEmpty() }.asLiveData()

    private val mutableEvents = SingleLiveEvent<ProfileEvent>()
    val events: LiveData<ProfileEvent> = mutableEvents

    fun onSignOutConfirmed() {
        viewModelScope.launch {
            withContext(ioDispatcher) { userDataRemover.removeUserData() }
            // No access token carries the user any more: the screens following the status see an anonymous one.
            userStatusNotifier.notifyStatus(UserStatus.Anonymous)
            mutableEvents.value = ProfileEvent.SignedOut
        }
    }

    interface Factory {
        fun create(): EditProfileViewModel
    }
}
