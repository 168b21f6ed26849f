/*
 * Publishes six preference-state objects under narrow reader and writer interfaces, so each
 * consumer sees only the slice it reads or writes. Every provider returns its argument upcast, so
 * each state class must implement the interfaces returned for it. Readers and writers of one slice
 * reach whatever instance Dagger supplies for that state type. DortaBexState backs eight
 * interfaces, MainFeedTutorialState five, SearchTutorialState four, and the mute, proposed-phrases
 * and swipe-reminder states two each.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dortabex.state.DortaBexAdditionReader
import dortabex.state.DortaBexAdditionWriter
import dortabex.state.DortaBexScreenReader
import dortabex.state.DortaBexScreenWriter
import dortabex.state.DortaBexState
import dortabex.state.MainFeedTutorialCountReader
import dortabex.state.MainFeedTutorialCountWriter
import dortabex.state.MainFeedTutorialSessionReader
import dortabex.state.MainFeedTutorialSessionWriter
import dortabex.state.MainFeedTutorialState
import dortabex.state.MainFeedTutorialTimestampWriter
import dortabex.state.MuteTutorialReader
import dortabex.state.MuteTutorialState
import dortabex.state.MuteTutorialWriter
import dortabex.state.OffersNotificationTimestampReader
import dortabex.state.OffersNotificationTimestampWriter
import dortabex.state.ProposedPhrasesPromptReader
import dortabex.state.ProposedPhrasesPromptState
import dortabex.state.ProposedPhrasesPromptWriter
import dortabex.state.SearchReminderTutorialReader
import dortabex.state.SearchReminderTutorialWriter
import dortabex.state.SearchTutorialReader
import dortabex.state.SearchTutorialState
import dortabex.state.SearchTutorialWriter
import dortabex.state.SwipeReminderTutorialReader
import dortabex.state.SwipeReminderTutorialState
import dortabex.state.SwipeReminderTutorialWriter
import dortabex.state.WeldeLioStatusReader
import dortabex.state.WeldeLioStatusWriter

@Module
class DortaBexPreferencesModule {
    /**
     * Screen reader and writer, both views over the same DortaBexState binding.
     */
    @Provides
    fun bindDortaBexScreenReader(dortaBex: DortaBexState): DortaBexScreenReader =
            dortaBex

    @Provides
    fun bindDortaBexScreenWriter(dortaBex: DortaBexState): DortaBexScreenWriter =
            dortaBex

    /**
     * Offers-notification timestamp pair, also served by DortaBexState.
     */
    @Provides
    fun bindOffersNotificationTimestampReader(dortaBex: DortaBexState): OffersNotificationTimestampReader =
            dortaBex

    @Provides
    fun bindOffersNotificationTimestampWriter(dortaBex: DortaBexState): OffersNotificationTimestampWriter =
            dortaBex

    /**
     * Addition reader and writer over DortaBexState.
     */
    @Provides
    fun bindDortaBexAdditionReader(dortaBex: DortaBexState): DortaBexAdditionReader =
            dortaBex

    @Provides
    fun bindDortaBexAdditionWriter(dortaBex: DortaBexState): DortaBexAdditionWriter =
            dortaBex

    /**
     * WeldeLio status pair, the last of DortaBexState's eight interfaces.
     */
    @Provides
    fun bindWeldeLioStatusReader(dortaBex: DortaBexState): WeldeLioStatusReader =
            dortaBex

    @Provides
    fun bindWeldeLioStatusWriter(dortaBex: DortaBexState): WeldeLioStatusWriter =
            dortaBex

    /**
     * MainFeedTutorialState serves the count, session and timestamp interfaces; the count comes
     * first, as a reader and writer pair.
     */
    @Provides
    fun bindMainFeedTutorialCountReader(state: MainFeedTutorialState): MainFeedTutorialCountReader =
            state

    @Provides
    fun bindMainFeedTutorialCountWriter(state: MainFeedTutorialState): MainFeedTutorialCountWriter =
            state

    /**
     * Session reader and writer over the same main-feed state.
     */
    @Provides
    fun bindMainFeedTutorialSessionReader(state: MainFeedTutorialState): MainFeedTutorialSessionReader =
            state

    @Provides
    fun bindMainFeedTutorialSessionWriter(state: MainFeedTutorialState): MainFeedTutorialSessionWriter =
            state

    /**
     * Only a writer is bound for the main-feed timestamp; this module provides no timestamp
     * reader.
     */
    @Provides
    fun bindMainFeedTutorialTimestampWriter(state: MainFeedTutorialState): MainFeedTutorialTimestampWriter =
            state

    /**
     * SearchTutorialState backs both the search tutorial interfaces and the search reminder
     * interfaces.
     */
    @Provides
    fun bindSearchTutorialReader(state: SearchTutorialState): SearchTutorialReader =
            state

    @Provides
    fun bindSearchTutorialWriter(state: SearchTutorialState): SearchTutorialWriter =
            state

    /**
     * The reminder pair also resolves to SearchTutorialState, not to a separate reminder state.
     */
    @Provides
    fun bindSearchReminderTutorialReader(state: SearchTutorialState): SearchReminderTutorialReader =
            state

    @Provides
    fun bindSearchReminderTutorialWriter(state: SearchTutorialState): SearchReminderTutorialWriter =
            state

    /**
     * Mute tutorial reader and writer share MuteTutorialState.
     */
    @Provides
    fun bindMuteTutorialReader(state: MuteTutorialState): MuteTutorialReader =
            state

    @Provides
    fun bindMuteTutorialWriter(state: MuteTutorialState): MuteTutorialWriter =
            state

    /**
     * Proposed-phrases prompt pair over ProposedPhrasesPromptState.
     */
    @Provides
    fun bindProposedPhrasesPromptReader(state: ProposedPhrasesPromptState): ProposedPhrasesPromptReader =
            state

    @Provides
    fun bindProposedPhrasesPromptWriter(state: ProposedPhrasesPromptState): ProposedPhrasesPromptWriter =
            state

    /**
     * Swipe reminder pair over SwipeReminderTutorialState, kept separate from the search reminder
     * above.
     */
    @Provides
    fun bindSwipeReminderTutorialReader(state: SwipeReminderTutorialState): SwipeReminderTutorialReader =
            state

    @Provides
    fun bindSwipeReminderTutorialWriter(state: SwipeReminderTutorialState): SwipeReminderTutorialWriter =
            state
}
