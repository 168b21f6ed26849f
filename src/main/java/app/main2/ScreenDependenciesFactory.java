/*
 * Hands Dagger a way to build DortaBexTutorialTracker lazily. The constructor and create() keep
 * five providers, and get() resolves them and calls newInstance, which invokes the tracker's
 * constructor, so each get() returns a new tracker. No writer, session source or clock is obtained
 * before get() runs.
 */
package app.main2;

import clock.TimeProvider;
import sessions.NumberOfSessionsProvider;
import dortabex.state.MainFeedTutorialCountWriter;
import dortabex.state.MainFeedTutorialSessionWriter;
import dortabex.state.MainFeedTutorialTimestampWriter;

/**
 * Builds DortaBexTutorialTracker from three tutorial writers, a session-count source and a
 * time source. MainActivityFactory takes this type as its third dependency.
 */
public final class ScreenDependenciesFactory implements dagger.internal.Factory<DortaBexTutorialTracker> {
  /**
   * Field names do not follow the supplied types. This yields the MainFeedTutorialCountWriter,
   * settingsProvider the session writer, resourcesProvider the timestamp writer, trackerProvider
   * the NumberOfSessionsProvider and dispatcherProvider the TimeProvider.
   */
  private final javax.inject.Provider<MainFeedTutorialCountWriter> contextProvider;

  private final javax.inject.Provider<MainFeedTutorialSessionWriter> settingsProvider;

  private final javax.inject.Provider<MainFeedTutorialTimestampWriter> resourcesProvider;

  private final javax.inject.Provider<NumberOfSessionsProvider> trackerProvider;

  private final javax.inject.Provider<TimeProvider> dispatcherProvider;

  public ScreenDependenciesFactory(javax.inject.Provider<MainFeedTutorialCountWriter> contextProvider,
      javax.inject.Provider<MainFeedTutorialSessionWriter> settingsProvider,
      javax.inject.Provider<MainFeedTutorialTimestampWriter> resourcesProvider,
      javax.inject.Provider<NumberOfSessionsProvider> trackerProvider,
      javax.inject.Provider<TimeProvider> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.resourcesProvider = resourcesProvider;
    this.trackerProvider = trackerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ScreenDependenciesFactory create(
      javax.inject.Provider<MainFeedTutorialCountWriter> contextProvider,
      javax.inject.Provider<MainFeedTutorialSessionWriter> settingsProvider,
      javax.inject.Provider<MainFeedTutorialTimestampWriter> resourcesProvider,
      javax.inject.Provider<NumberOfSessionsProvider> trackerProvider, javax.inject.Provider<TimeProvider> dispatcherProvider) {
    return new ScreenDependenciesFactory(contextProvider, settingsProvider, resourcesProvider, trackerProvider, dispatcherProvider);
  }

  /**
   * Parameter names repeat the provider field names, so context is the count writer, settings the
   * session writer, resources the timestamp writer, tracker the session count source and
   * dispatcher the time source.
   */
  public static DortaBexTutorialTracker newInstance(MainFeedTutorialCountWriter context,
      MainFeedTutorialSessionWriter settings, MainFeedTutorialTimestampWriter resources,
      NumberOfSessionsProvider tracker, TimeProvider dispatcher) {
    return new DortaBexTutorialTracker(context, settings, resources, tracker, dispatcher);
  }

  @Override
  public DortaBexTutorialTracker get() {
    // Makes one get() per provider, left to right, matching the parameter order of newInstance.
    return newInstance(contextProvider.get(), settingsProvider.get(), resourcesProvider.get(), trackerProvider.get(), dispatcherProvider.get());
  }
}
