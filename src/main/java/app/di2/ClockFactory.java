/*
 * Returns a ShareClock from ShareModule.provideShareClock for the given ShareActionsSource,
 * throwing NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Preconditions;
import share.ShareActionsSource;
import share.ShareClock;

public final class ClockFactory {

    public static ShareClock provide(ShareModule module, ShareActionsSource action$source) {
        return Preconditions.checkNotNullFromProvides(module.provideShareClock(action$source));
    }
}
