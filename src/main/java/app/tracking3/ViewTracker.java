/*
 * Defines the view tracker entry, which pairs TrackerNames.VIEW_TRACKER with a Tracker made once
 * by the shared factory.
 */
package app.tracking3;

import trackerapi.Tracker;
import trackerbase.BaseTracker;
import trackerbase.TrackerEntry;
import trackerbase.TrackerNames;
import trackerfactory.TrackerFactory;

public final class ViewTracker extends BaseTracker {

    public static final String trackerName = TrackerNames.VIEW_TRACKER;
    private static final Tracker tracker = TrackerFactory.getInstance().create("Tracker", trackerName);

    private ViewTracker() {
        super(trackerName, tracker);
    }

    /**
     * Each call builds a new instance, and all instances share that one static Tracker.
     */
    public static TrackerEntry create() {
        return (new ViewTracker());
    }

}
