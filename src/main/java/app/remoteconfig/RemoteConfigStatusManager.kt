/*
 * Holds the init and fetch status as read-only StateFlows that RemoteConfigReader writes and other
 * code observes. Each starts at its not-yet value, and only the two setters change it.
 */
package app.remoteconfig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RemoteConfigStatusManager {

    private val mutableInitStatus =
        MutableStateFlow<RemoteConfigStatus>(RemoteConfigStatus.NOT_INITIALIZED_YET)
    val initStatus: StateFlow<RemoteConfigStatus> = mutableInitStatus.asStateFlow()

    private val mutableFetchStatus =
        MutableStateFlow<FetchStatus>(FetchStatus.NOT_FETCHED_YET)
    val fetchStatus: StateFlow<FetchStatus> = mutableFetchStatus.asStateFlow()

    fun setInitStatus(status: RemoteConfigStatus) {
        // StateFlow compares by equality, so setting the same status twice emits nothing new to
        // collectors.
        mutableInitStatus.update { status }
    }

    fun setFetchStatus(fetchRemoteConfigStatus: FetchStatus) {
        mutableFetchStatus.update { fetchRemoteConfigStatus }
    }
}
