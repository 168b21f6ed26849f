/*
 * A task class that can be built only through create, because its constructor is private. It
 * passes a fixed tag, two f_2 constants, Persistent, IO and a logger shared by the class to its
 * superclass.
 */
package app.tracking;

import Us.d_2;

import android.util.Pair;

import java.util.Arrays;

import jt.c_2;
import jt.f_2;

public final class TrackerTask extends c_2<Pair<String, Boolean>> {
    public static final String trackerTag = f_2.e;
    private static final Ws.a_2 logger = kt.a_2.a().b("Tracker", trackerTag);
    private long lastTimestamp = 0;

    private TrackerTask() {
        super(trackerTag, Arrays.asList(f_2.a, f_2.w), d_2.Persistent, Xs.a_2.IO, logger);
    }

    public static jt.d_2 create() {
        return new TrackerTask();
    }
}
