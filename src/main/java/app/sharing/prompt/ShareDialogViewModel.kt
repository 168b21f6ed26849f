/*
 * Handles share dialog logic. Showing the dialog marks it as shown and tracks the session count. A
 * share click tracks again and then emits an event for the fragment to act on.
 */
package app.sharing.prompt

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import livedata.EventLiveData
import sessions.NumberOfSessionsProvider
import shareevents.ShareDialogClickedEvent
import shareevents.ShareDialogShownEvent
import sharedialog.ShareDialogMarker
import analytics.AppTracker

internal class ShareDialogViewModel(
    private val numberOfSessionsProvider: NumberOfSessionsProvider,
    private val shareDialogInfoSaver: ShareDialogMarker,
    private val appTracker: AppTracker
) : ViewModel() {

    /**
     * Kept private and mutable; callers only see it as read-only LiveData through events.
     */
    private val eventSubject: EventLiveData<ShareDialogViewModelEvent> = EventLiveData()

    val events: LiveData<ShareDialogViewModelEvent>
        get() = this.eventSubject

    fun onDialogShown() {
        this.shareDialogInfoSaver.markShareDialogShown()

        val event = ShareDialogShownEvent(this.numberOfSessionsProvider.numberOfSessions)
        this.appTracker.track(event)
    }

    fun onShareClicked() {
        // "dialog" labels where this click came from, and the click is tracked before the share is
        // requested.
        val event = ShareDialogClickedEvent("dialog", this.numberOfSessionsProvider.numberOfSessions)
        this.appTracker.track(event)

        // LiveData value must be set on the main thread, which holds here because this runs from
        // the dialog's click listener.
        this.eventSubject.value = ShareDialogViewModelEvent
    }
}
