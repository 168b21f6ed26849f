/*
 * Dagger factory that creates a BrandIsFavouriteConditionEvaluator around a
 * BrandInteractionRepository. get() takes the repository from the stored provider and hands it to
 * newInstance, and the evaluator becomes ConditionEvaluator's fifth dependency.
 */
package conditions;

import app.dialog.conditions.BrandIsFavouriteConditionEvaluator;
import dagger.internal.Factory;
import brandinteraction.BrandInteractionRepository;
import javax.inject.Provider;

public final class BrandIsFavouriteConditionEvaluator_Factory implements Factory<BrandIsFavouriteConditionEvaluator> {
    private final Provider<BrandInteractionRepository> provider;

    public BrandIsFavouriteConditionEvaluator_Factory(Provider<BrandInteractionRepository> provider) {
        this.provider = provider;
    }

    public static BrandIsFavouriteConditionEvaluator_Factory create(Provider<BrandInteractionRepository> provider) {
        return new BrandIsFavouriteConditionEvaluator_Factory(provider);
    }

    /**
     * Static entry point that skips the provider, so a caller that already holds a repository can
     * build the evaluator directly.
     */
    public static BrandIsFavouriteConditionEvaluator newInstance(BrandInteractionRepository brandInteractionRepository) {
        return new BrandIsFavouriteConditionEvaluator(brandInteractionRepository);
    }

    @Override
    public BrandIsFavouriteConditionEvaluator get() {
        // The repository is fetched on each call, not when the factory is constructed.
        return newInstance(this.provider.get());
    }
}
