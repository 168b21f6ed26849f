package app.di2

import app.preferences2.TutorialPreferences
import app.settings.sync.SyncClock
import app.settings.sync.SyncDelaySetter
import dagger.Module
import dagger.Provides

/**
 * The module AnalyticsFactory2 and PreferencesFactory call under this name: it hands out the last
 * two sync roles of TutorialPreferences, as the shopping-list preference modules do the others.
 */
@Module
class UserInformationCleaner {
    @Provides
    fun provideSyncClock(tutorialPreferences: TutorialPreferences): SyncClock = tutorialPreferences

    @Provides
    fun provideSyncDelaySetter(tutorialPreferences: TutorialPreferences): SyncDelaySetter = tutorialPreferences
}
