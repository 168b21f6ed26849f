/*
 * Defines the long job entry from its name, a job-name list holding only the pair job, persistent
 * process mode, IO thread mode and a Tracker created once by the shared factory.
 */
package app.tracking3;

import java.util.Arrays;

import processmode.ProcessMode;
import threadmode.ThreadMode;
import trackerapi.Tracker;
import trackerbase.BaseJob;
import trackerbase.JobEntry;
import trackerbase.TrackerNames;
import trackerfactory.TrackerFactory;

public final class PersistentLongJob extends BaseJob<Void> {

    public static final String jobName = TrackerNames.LONG_JOB;
    private static final Tracker jobTracker = TrackerFactory.getInstance().create("Tracker", jobName);

    private long lastRunTime = 0;

    private PersistentLongJob() {
        super(jobName, Arrays.asList(
                TrackerNames.PAIR_JOB),
                ProcessMode.Persistent,
                ThreadMode.IO,
                jobTracker);
    }

    /**
     * Each call returns a new job, so lastRunTime starts at 0 for each one.
     */
    public static JobEntry create() {
        return (new PersistentLongJob());
    }

}
