package conditions;

import Lt.d_2;
import app.leaflet.status.LeafletDownloadStatusReader;
import su.a_2;

/**
 * Factory for LeafletsDownloadStateConditionEvaluator.
 * LeafletsDownloadAvailabilityConditionEvaluator is built from the same
 * LeafletDownloadStatusReader type.
 */
public final class LeafletsDownloadStateConditionEvaluator_Factory implements d_2<LeafletsDownloadStateConditionEvaluator> {
    private final a_2<LeafletDownloadStatusReader> provider;

    public LeafletsDownloadStateConditionEvaluator_Factory(a_2<LeafletDownloadStatusReader> provider) {
        this.provider = provider;
    }

    public static LeafletsDownloadStateConditionEvaluator_Factory create(a_2<LeafletDownloadStatusReader> provider) {
        return new LeafletsDownloadStateConditionEvaluator_Factory(provider);
    }

    public static LeafletsDownloadStateConditionEvaluator newInstance(LeafletDownloadStatusReader leafletDownloadStatusReader) {
        return new LeafletsDownloadStateConditionEvaluator(leafletDownloadStatusReader);
    }

    @Override
    public LeafletsDownloadStateConditionEvaluator get() {
        // Every call builds a new evaluator from the value the source returns at that moment.
        return newInstance(this.provider.get());
    }
}
