package conditions;

import Lt.d_2;
import app.leaflet.status.LeafletDownloadStatusReader;
import su.a_2;

/**
 * Factory for LeafletsDownloadAvailabilityConditionEvaluator. It shares the
 * LeafletDownloadStatusReader source type with the download-state evaluator.
 */
public final class LeafletsDownloadAvailabilityConditionEvaluator_Factory implements d_2<LeafletsDownloadAvailabilityConditionEvaluator> {
    private final a_2<LeafletDownloadStatusReader> provider;

    public LeafletsDownloadAvailabilityConditionEvaluator_Factory(a_2<LeafletDownloadStatusReader> provider) {
        this.provider = provider;
    }

    public static LeafletsDownloadAvailabilityConditionEvaluator_Factory create(a_2<LeafletDownloadStatusReader> provider) {
        return new LeafletsDownloadAvailabilityConditionEvaluator_Factory(provider);
    }

    public static LeafletsDownloadAvailabilityConditionEvaluator newInstance(LeafletDownloadStatusReader leafletDownloadStatusReader) {
        return new LeafletsDownloadAvailabilityConditionEvaluator(leafletDownloadStatusReader);
    }

    @Override
    public LeafletsDownloadAvailabilityConditionEvaluator get() {
        // Constructs a fresh evaluator on each call, and exceptions from the source propagate
        // unchanged.
        return newInstance(this.provider.get());
    }
}
