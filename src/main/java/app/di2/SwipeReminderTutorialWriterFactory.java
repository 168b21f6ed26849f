/*
 * Supplies SwipeReminderTutorialWriter from SwipeReminderTutorialState through
 * DortaBexPreferencesModule.bindSwipeReminderTutorialWriter. It is the writer side of
 * SwipeReminderTutorialReaderFactory, with the same module and input type, so reader and writer
 * are both built over SwipeReminderTutorialState. Each get() resolves the state, calls the module
 * and null-checks the result, and nothing is held between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dortabex.state.SwipeReminderTutorialState;
import dortabex.state.SwipeReminderTutorialWriter;
import javax.inject.Provider;

public final class SwipeReminderTutorialWriterFactory implements Factory<SwipeReminderTutorialWriter> {
    private final DortaBexPreferencesModule module;
    /**
     * Only stored here. It is resolved inside get().
     */
    private final Provider<SwipeReminderTutorialState> swipeReminderTutorialStateProvider;

    public SwipeReminderTutorialWriterFactory(DortaBexPreferencesModule module, Provider<SwipeReminderTutorialState> swipeReminderTutorialStateProvider) {
        this.module = module;
        this.swipeReminderTutorialStateProvider = swipeReminderTutorialStateProvider;
    }

    public static SwipeReminderTutorialWriterFactory create(DortaBexPreferencesModule module, Provider<SwipeReminderTutorialState> swipeReminderTutorialStateProvider) {
        return new SwipeReminderTutorialWriterFactory(module, swipeReminderTutorialStateProvider);
    }

    /**
     * Static, so it works without a factory object. The result passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static SwipeReminderTutorialWriter provideSwipeReminderTutorialWriter(DortaBexPreferencesModule instance, SwipeReminderTutorialState swipeReminderTutorialState) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindSwipeReminderTutorialWriter(swipeReminderTutorialState));
    }

    @Override
    public SwipeReminderTutorialWriter get() {
        // The state is requested from its provider on every call.
        return provideSwipeReminderTutorialWriter(module, swipeReminderTutorialStateProvider.get());
    }
}
