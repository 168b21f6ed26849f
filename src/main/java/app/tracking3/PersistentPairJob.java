/*
 * Defines the pair job entry, whose result type is a Pair of two Objects, running in persistent
 * process mode on IO thread mode with a Tracker created once by the shared factory.
 */
package app.tracking3;

import android.util.Pair;

import java.util.Arrays;

import processmode.ProcessMode;
import threadmode.ThreadMode;
import trackerapi.Tracker;
import trackerbase.BaseJob;
import trackerbase.JobEntry;
import trackerbase.TrackerNames;
import trackerfactory.TrackerFactory;

public final class PersistentPairJob extends BaseJob<Pair<Object, Object>> {

    public static final String jobName = TrackerNames.PAIR_JOB;
    private static final Tracker jobTracker = TrackerFactory.getInstance().create("Tracker", jobName);

    private int attempts = 1;

    private PersistentPairJob() {
        // Lists six names: the session and screen trackers and the app start, device info, network
        // and storage jobs. The long job lists this job's name in turn.
        super(jobName, Arrays.asList(
                TrackerNames.SESSION_TRACKER,
                TrackerNames.SCREEN_TRACKER,
                TrackerNames.APP_START_JOB,
                TrackerNames.DEVICE_INFO_JOB,
                TrackerNames.NETWORK_JOB,
                TrackerNames.STORAGE_JOB),
                ProcessMode.Persistent,
                ThreadMode.IO,
                jobTracker);
    }

    public static JobEntry create() {
        return (new PersistentPairJob());
    }

}
