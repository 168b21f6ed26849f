/*
 * Dagger factory producing LeafletsDownloadStateConditionEvaluator from a
 * LeafletDownloadStatusReader. get() asks the provider for the reader and passes it straight to
 * newInstance. The resulting evaluator is ConditionEvaluator's sixth dependency.
 */
package conditions;

import app.dialog.conditions.LeafletsDownloadStateConditionEvaluator;
import dagger.internal.Factory;
import app.leaflet.status.LeafletDownloadStatusReader;
import javax.inject.Provider;

public final class LeafletsDownloadStateConditionEvaluator_Factory implements Factory<LeafletsDownloadStateConditionEvaluator> {
    /**
     * Stored unresolved; a null provider only fails when get() is called.
     */
    private final Provider<LeafletDownloadStatusReader> provider;

    public LeafletsDownloadStateConditionEvaluator_Factory(Provider<LeafletDownloadStatusReader> provider) {
        this.provider = provider;
    }

    public static LeafletsDownloadStateConditionEvaluator_Factory create(Provider<LeafletDownloadStatusReader> provider) {
        return new LeafletsDownloadStateConditionEvaluator_Factory(provider);
    }

    public static LeafletsDownloadStateConditionEvaluator newInstance(LeafletDownloadStatusReader leafletDownloadStatusReader) {
        return new LeafletsDownloadStateConditionEvaluator(leafletDownloadStatusReader);
    }

    @Override
    public LeafletsDownloadStateConditionEvaluator get() {
        // One provider lookup and one new evaluator per call.
        return newInstance(this.provider.get());
    }
}
