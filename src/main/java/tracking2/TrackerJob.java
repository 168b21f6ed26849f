/*
 * Defines one tracker job, a c_2<Void> subclass configured only by the fixed arguments its private
 * constructor passes up; create() is the only way to get one.
 */
package tracking2;

import Us.d_2;

import java.util.Arrays;

import jt.c_2;
import jt.f_2;

public final class TrackerJob extends c_2<Void> {
    public static final String trackerName = f_2.r;
    /**
     * Built from trackerName, so it must stay declared after that field.
     */
    private static final Ws.a_2 tracker = kt.a_2.a().b("Tracker", trackerName);
    public int count = 1;

    private TrackerJob() {
        super(
                trackerName,
                Arrays.asList(
                        f_2.X,
                        f_2.Y,
                        f_2.o,
                        f_2.y
                ),
                d_2.Persistent,
                Xs.a_2.IO,
                tracker
        );
    }

    public static jt.d_2 create() {
        return new TrackerJob();
    }
}
