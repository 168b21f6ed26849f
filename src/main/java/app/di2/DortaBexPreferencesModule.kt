package app.di2

import dagger.Module
import dagger.Provides
import phrases.ObservedPhrasesCountReader
import phrases.ObservedPhrasesCountWriter
import phrases.ObservedPhrasesPreferences
import phrases.ObservedPhrasesReader
import phrases.ObservedPhrasesSyncReader
import phrases.ObservedPhrasesSyncWriter
import phrases.ObservedPhrasesTutorialReader
import phrases.ObservedPhrasesTutorialWriter
import phrases.ObservedPhrasesWriter
import phrases.PhraseAlertCountReader
import phrases.PhraseAlertCountWriter
import phrases.PhraseAlertPreferences
import phrases.PhraseAlertReader
import phrases.PhraseAlertWriter
import phrases.PhraseHintPreferences
import phrases.PhraseHintReader
import phrases.PhraseHintWriter
import phrases.PhraseSearchCleaner
import phrases.PhraseSearchCounterReader
import phrases.PhraseSearchCounterWriter
import phrases.PhraseSearchPreferences
import phrases.PhraseSearchStateReader
import phrases.PhraseSearchStateWriter
import phrases.PhraseSuggestionPreferences
import phrases.PhraseSuggestionReader
import phrases.PhraseSuggestionWriter
import phrases.PhraseTutorialPreferences
import phrases.PhraseTutorialReader
import phrases.PhraseTutorialWriter

/**
 * Each preferences class is split into reader and writer interfaces, so consumers depend only on
 * the side they use. Every return is a plain upcast, so the concrete class must implement the
 * interface or the module will not compile.
 */
@Module
class DortaBexPreferencesModule {
    /**
     * ObservedPhrasesPreferences backs the phrase list, count, tutorial and sync interfaces in
     * this module.
     */
    @Provides
    fun bindDortaBexReader(dortaBexPreferences: ObservedPhrasesPreferences): ObservedPhrasesReader =
            dortaBexPreferences

    @Provides
    fun bindDortaBexWriter(dortaBexPreferences: ObservedPhrasesPreferences): ObservedPhrasesWriter =
            dortaBexPreferences

    @Provides
    fun bindDortaBexCountReader(dortaBexPreferences: ObservedPhrasesPreferences): ObservedPhrasesCountReader =
            dortaBexPreferences

    @Provides
    fun bindDortaBexCountWriter(dortaBexPreferences: ObservedPhrasesPreferences): ObservedPhrasesCountWriter =
            dortaBexPreferences

    @Provides
    fun bindDortaBexTutorialReader(preferences: ObservedPhrasesPreferences): ObservedPhrasesTutorialReader =
            preferences

    @Provides
    fun bindDortaBexTutorialWriter(preferences: ObservedPhrasesPreferences): ObservedPhrasesTutorialWriter =
            preferences

    /**
     * PhraseSearchPreferences backs the search state, the counter and the cleaner.
     */
    @Provides
    fun bindPhraseSearchStateReader(preferences: PhraseSearchPreferences): PhraseSearchStateReader =
            preferences

    @Provides
    fun bindPhraseSearchStateWriter(preferences: PhraseSearchPreferences): PhraseSearchStateWriter =
            preferences

    @Provides
    fun bindPhraseSearchCounterReader(preferences: PhraseSearchPreferences): PhraseSearchCounterReader =
            preferences

    @Provides
    fun bindPhraseSearchCounterWriter(preferences: PhraseSearchPreferences): PhraseSearchCounterWriter =
            preferences

    @Provides
    fun bindPhraseSearchCleaner(preferences: PhraseSearchPreferences): PhraseSearchCleaner =
            preferences

    /**
     * Hint, alert, suggestion and tutorial interfaces each come from their own preferences class.
     */
    @Provides
    fun bindPhraseHintReader(preferences: PhraseHintPreferences): PhraseHintReader =
            preferences

    @Provides
    fun bindPhraseHintWriter(preferences: PhraseHintPreferences): PhraseHintWriter =
            preferences

    @Provides
    fun bindPhraseAlertReader(preferences: PhraseAlertPreferences): PhraseAlertReader =
            preferences

    @Provides
    fun bindPhraseAlertWriter(preferences: PhraseAlertPreferences): PhraseAlertWriter =
            preferences

    /**
     * The sync reader and writer share ObservedPhrasesPreferences with the list and count bindings
     * above, so sync state lives in the same preferences class.
     */
    @Provides
    fun bindDortaBexSyncReader(dortaBexPreferences: ObservedPhrasesPreferences): ObservedPhrasesSyncReader =
            dortaBexPreferences

    @Provides
    fun bindDortaBexSyncWriter(dortaBexPreferences: ObservedPhrasesPreferences): ObservedPhrasesSyncWriter =
            dortaBexPreferences

    @Provides
    fun bindPhraseSuggestionReader(preferences: PhraseSuggestionPreferences): PhraseSuggestionReader =
            preferences

    @Provides
    fun bindPhraseSuggestionWriter(preferences: PhraseSuggestionPreferences): PhraseSuggestionWriter =
            preferences

    /**
     * The alert count pairs with the alert reader and writer above on PhraseAlertPreferences.
     */
    @Provides
    fun bindPhraseAlertCountReader(preferences: PhraseAlertPreferences): PhraseAlertCountReader =
            preferences

    @Provides
    fun bindPhraseAlertCountWriter(preferences: PhraseAlertPreferences): PhraseAlertCountWriter =
            preferences

    @Provides
    fun bindPhraseTutorialReader(preferences: PhraseTutorialPreferences): PhraseTutorialReader =
            preferences

    @Provides
    fun bindPhraseTutorialWriter(preferences: PhraseTutorialPreferences): PhraseTutorialWriter =
            preferences
}
