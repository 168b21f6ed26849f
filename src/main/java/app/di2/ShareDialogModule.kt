package app.di2

import dagger.Module
import dagger.Provides
import sharedialog.ShareDialogMarker
import sharedialog.ShareDialogPreferences

/** Hands out the share dialog's marker role of ShareDialogPreferences, as ShareDialogMarkerFactory calls it. */
@Module
class ShareDialogModule {
    @Provides
    fun provideShareDialogMarker(preferences: ShareDialogPreferences): ShareDialogMarker = preferences
}
