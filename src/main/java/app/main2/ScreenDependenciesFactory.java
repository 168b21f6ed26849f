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
public final class ScreenDependenciesFactory implements Lt.d_2<DortaBexTutorialTracker> {
  private final su.a_2<MainFeedTutorialCountWriter> contextProvider;

  private final su.a_2<MainFeedTutorialSessionWriter> settingsProvider;

  private final su.a_2<MainFeedTutorialTimestampWriter> resourcesProvider;

  private final su.a_2<NumberOfSessionsProvider> trackerProvider;

  private final su.a_2<TimeProvider> dispatcherProvider;

  public ScreenDependenciesFactory(su.a_2<MainFeedTutorialCountWriter> contextProvider,
      su.a_2<MainFeedTutorialSessionWriter> settingsProvider,
      su.a_2<MainFeedTutorialTimestampWriter> resourcesProvider,
      su.a_2<NumberOfSessionsProvider> trackerProvider,
      su.a_2<TimeProvider> dispatcherProvider) {
    // Parameter order here must match create, newInstance and the tracker's constructor. All five
    // types differ, so a swap fails to compile instead of silently misrouting.
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.resourcesProvider = resourcesProvider;
    this.trackerProvider = trackerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ScreenDependenciesFactory create(
      su.a_2<MainFeedTutorialCountWriter> contextProvider,
      su.a_2<MainFeedTutorialSessionWriter> settingsProvider,
      su.a_2<MainFeedTutorialTimestampWriter> resourcesProvider,
      su.a_2<NumberOfSessionsProvider> trackerProvider, su.a_2<TimeProvider> dispatcherProvider) {
    return new ScreenDependenciesFactory(contextProvider, settingsProvider, resourcesProvider, trackerProvider, dispatcherProvider);
  }

  public static DortaBexTutorialTracker newInstance(MainFeedTutorialCountWriter context,
      MainFeedTutorialSessionWriter settings, MainFeedTutorialTimestampWriter resources,
      NumberOfSessionsProvider tracker, TimeProvider dispatcher) {
    return new DortaBexTutorialTracker(context, settings, resources, tracker, dispatcher);
  }

  @Override
  public DortaBexTutorialTracker get() {
    // Five provider calls per get(), in declared order, and each call yields a new tracker.
    return newInstance(contextProvider.get(), settingsProvider.get(), resourcesProvider.get(), trackerProvider.get(), dispatcherProvider.get());
  }
}
