package app.di2

import dagger.Module
import dagger.Provides
import app.melveza.FastPageDialogCounter
import app.melveza.FastPageDialogRecorder
import app.melveza.MelveZaPrefs
import app.melveza.FastPageTutorialState
import app.melveza.TutorialShownRecorder

/**
 * MelveZaPrefs serves the counter, recorder and tutorial-state interfaces, so dialog and
 * tutorial code each see only their part. It must implement all four for these upcasts to compile.
 */
@Module
class MelveZaPreferencesModule {
    @Provides
    fun bindFastPageDialogCounter(melveZaDialogPreferences: MelveZaPrefs): FastPageDialogCounter =
            melveZaDialogPreferences

    @Provides
    fun bindFastPageDialogRecorder(melveZaDialogPreferences: MelveZaPrefs): FastPageDialogRecorder =
            melveZaDialogPreferences

    @Provides
    fun bindFastPageTutorialState(melveZaDialogPreferences: MelveZaPrefs): FastPageTutorialState =
            melveZaDialogPreferences

    @Provides
    fun bindTutorialShownRecorder(melveZaDialogPreferences: MelveZaPrefs): TutorialShownRecorder =
            melveZaDialogPreferences
}
