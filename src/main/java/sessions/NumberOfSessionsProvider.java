package sessions;

/**
 * How many sessions the app has started so far, counting the current one.
 */
public interface NumberOfSessionsProvider {
    int getNumberOfSessions();
}
