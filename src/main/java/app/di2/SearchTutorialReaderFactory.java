/*
 * Builds SearchTutorialReader for the dependency graph from SearchTutorialState through
 * DortaBexPreferencesModule, the module the swipe reminder tutorial factories also use. get()
 * fetches the state from its provider and passes it to the static method. That method calls
 * bindSearchTutorialReader and null-checks the result.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dortabex.state.SearchTutorialReader;
import dortabex.state.SearchTutorialState;
import javax.inject.Provider;

/**
 * Supplies SearchTutorialReader via DortaBexPreferencesModule from SearchTutorialState. No
 * instance is held, so each get() calls the module again.
 */
public final class SearchTutorialReaderFactory implements Factory<SearchTutorialReader> {
    private final DortaBexPreferencesModule module;
    /**
     * Only stored here. get() calls it once per request.
     */
    private final Provider<SearchTutorialState> searchTutorialStateProvider;

    public SearchTutorialReaderFactory(DortaBexPreferencesModule module, Provider<SearchTutorialState> searchTutorialStateProvider) {
        this.module = module;
        this.searchTutorialStateProvider = searchTutorialStateProvider;
    }

    public static SearchTutorialReaderFactory create(DortaBexPreferencesModule module, Provider<SearchTutorialState> searchTutorialStateProvider) {
        return new SearchTutorialReaderFactory(module, searchTutorialStateProvider);
    }

    /**
     * Static. The module's return value leaves only through Preconditions.checkNotNullFromProvides.
     */
    public static SearchTutorialReader provideSearchTutorialReader(DortaBexPreferencesModule instance, SearchTutorialState searchTutorialState) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindSearchTutorialReader(searchTutorialState));
    }

    @Override
    public SearchTutorialReader get() {
        // The provider runs first, so if it throws, the module is never called.
        return provideSearchTutorialReader(module, searchTutorialStateProvider.get());
    }
}
