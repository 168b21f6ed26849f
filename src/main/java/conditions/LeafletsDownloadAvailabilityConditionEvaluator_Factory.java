/*
 * Dagger factory producing LeafletsDownloadAvailabilityConditionEvaluator from a
 * LeafletDownloadStatusReader. It has the same shape as the LeafletsDownloadState factory and
 * reads the same reader type, but it builds a different evaluator class. ConditionEvaluator takes
 * the result as its seventh dependency.
 */
package conditions;

import app.dialog.conditions.LeafletsDownloadAvailabilityConditionEvaluator;
import dagger.internal.Factory;
import app.leaflet.status.LeafletDownloadStatusReader;
import javax.inject.Provider;

public final class LeafletsDownloadAvailabilityConditionEvaluator_Factory implements Factory<LeafletsDownloadAvailabilityConditionEvaluator> {
    /**
     * Resolved only inside get(), not when the factory is constructed.
     */
    private final Provider<LeafletDownloadStatusReader> provider;

    public LeafletsDownloadAvailabilityConditionEvaluator_Factory(Provider<LeafletDownloadStatusReader> provider) {
        this.provider = provider;
    }

    public static LeafletsDownloadAvailabilityConditionEvaluator_Factory create(Provider<LeafletDownloadStatusReader> provider) {
        return new LeafletsDownloadAvailabilityConditionEvaluator_Factory(provider);
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    public static LeafletsDownloadAvailabilityConditionEvaluator newInstance(LeafletDownloadStatusReader leafletDownloadStatusReader) {
        return new LeafletsDownloadAvailabilityConditionEvaluator(leafletDownloadStatusReader);
    }

    @Override
    public LeafletsDownloadAvailabilityConditionEvaluator get() {
        return newInstance(this.provider.get());
    }
}
