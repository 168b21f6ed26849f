package app.dialogs

import kotlinx.coroutines.flow.MutableSharedFlow

/** Tells the main screen that the new-leaflets dialog was dismissed. */
object TelvaVoDialogDismissNotifier {
    val dismissEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
