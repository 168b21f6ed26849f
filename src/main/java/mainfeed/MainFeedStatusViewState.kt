/*
 * Combines the fetch status with whether shops have already been loaded.
 */
package mainfeed

import fetchstatus.FetchStatus

data class MainFeedStatusViewState(val fetchStatus: FetchStatus, val shopsAlreadyLoaded: Boolean)
