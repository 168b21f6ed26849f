/*
 * Defines the settings job entry from its name, a job-name list holding only the config job,
 * persistent process mode, IO thread mode and a Tracker created once by the shared factory.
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

public final class PersistentSettingsJob extends BaseJob<Void> {

    public static final String jobName = TrackerNames.SETTINGS_JOB;
    private static final Tracker jobTracker = TrackerFactory.getInstance().create("Tracker", jobName);

    public int attempts = 1;

    private PersistentSettingsJob() {
        super(jobName, Arrays.asList(
                TrackerNames.CONFIG_JOB),
                ProcessMode.Persistent,
                ThreadMode.IO,
                jobTracker);
    }

    /**
     * Each call returns a new job, so attempts starts at 1 for each one.
     */
    public static JobEntry create() {
        return (new PersistentSettingsJob());
    }

}
