package app.main2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.UserStatusProvider
import com.brarato.api.model.auth.UserStatus
import designsystem.R

/** Gives the main screen's profile menu icon: one for an anonymous user, another once signed in. */
class PushViewModelContract(private val userStatusProvider: UserStatusProvider) : ViewModel() {

    private val mutableMenuIcon = MutableLiveData<Int>()
    val menuIcon: LiveData<Int> = mutableMenuIcon

    fun loadMenuIcon() {
        mutableMenuIcon.value = when (userStatusProvider.getUserStatus()) {
            is UserStatus.NonAnonymous -> R.drawable.ic_profile_signed_in
            UserStatus.Anonymous -> R.drawable.ic_profile
        }
    }
}
