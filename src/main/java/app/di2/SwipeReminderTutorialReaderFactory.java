package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dortabex.state.SwipeReminderTutorialReader;
import dortabex.state.SwipeReminderTutorialState;
import javax.inject.Provider;

/**
 * Supplies SwipeReminderTutorialReader through DortaBexPreferencesModule from
 * SwipeReminderTutorialState. No instance is held, so every get() calls the module again.
 */
public final class SwipeReminderTutorialReaderFactory implements Factory<SwipeReminderTutorialReader> {
    private final DortaBexPreferencesModule module;
    private final Provider<SwipeReminderTutorialState> swipeReminderTutorialStateProvider;

    public SwipeReminderTutorialReaderFactory(DortaBexPreferencesModule module, Provider<SwipeReminderTutorialState> swipeReminderTutorialStateProvider) {
        this.module = module;
        this.swipeReminderTutorialStateProvider = swipeReminderTutorialStateProvider;
    }

    public static SwipeReminderTutorialReaderFactory create(DortaBexPreferencesModule module, Provider<SwipeReminderTutorialState> swipeReminderTutorialStateProvider) {
        return new SwipeReminderTutorialReaderFactory(module, swipeReminderTutorialStateProvider);
    }

    /**
     * Static, so the reader can be built without this factory. The module's result only leaves via
     * Preconditions.checkNotNullFromProvides.
     */
    public static SwipeReminderTutorialReader provideSwipeReminderTutorialReader(DortaBexPreferencesModule instance, SwipeReminderTutorialState swipeReminderTutorialState) {
        return Preconditions.checkNotNullFromProvides(instance.bindSwipeReminderTutorialReader(swipeReminderTutorialState));
    }

    @Override
    public SwipeReminderTutorialReader get() {
        // The state is fetched from its provider on each call.
        return provideSwipeReminderTutorialReader(module, swipeReminderTutorialStateProvider.get());
    }
}
