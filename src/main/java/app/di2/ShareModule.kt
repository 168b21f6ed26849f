package app.di2

import dagger.Module
import dagger.Provides
import sharedialog.ShareDialogPreferences
import sharedialog.ShareDialogReset
import sharedialog.ShareDialogState
import share.ImageLoader
import share.ShareActionsInfoProvider
import share.ShareActionsSource
import share.ShareClock

/**
 * The share module FilterFactory and ValidatorFactory call: the share dialog's state and reset
 * roles of ShareDialogPreferences. (Its other factories name share types found nowhere.)
 */
@Module
class ShareModule {
    @Provides
    fun provideShareDialogState(shareDialogPreferences: ShareDialogPreferences): ShareDialogState = shareDialogPreferences

    @Provides
    fun provideShareDialogReset(shareDialogPreferences: ShareDialogPreferences): ShareDialogReset = shareDialogPreferences

    @Provides
    fun provideShareActionsInfoProvider(source: ShareActionsSource): ShareActionsInfoProvider = source

    @Provides
    fun provideShareClock(source: ShareActionsSource): ShareClock = ShareClock(source)

    @Provides
    fun provideImageLoader(source: ShareActionsSource): ImageLoader = ImageLoader(source)
}
