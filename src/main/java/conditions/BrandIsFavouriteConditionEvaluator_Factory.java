package conditions;

import Lt.d_2;
import brands.BrandInteractionRepository;
import su.a_2;

/**
 * Factory for BrandIsFavouriteConditionEvaluator, backed by a BrandInteractionRepository source.
 * Its result is the fifth input to ConditionEvaluator.
 */
public final class BrandIsFavouriteConditionEvaluator_Factory implements d_2<BrandIsFavouriteConditionEvaluator> {
    private final a_2<BrandInteractionRepository> provider;

    public BrandIsFavouriteConditionEvaluator_Factory(a_2<BrandInteractionRepository> provider) {
        this.provider = provider;
    }

    public static BrandIsFavouriteConditionEvaluator_Factory create(a_2<BrandInteractionRepository> provider) {
        return new BrandIsFavouriteConditionEvaluator_Factory(provider);
    }

    public static BrandIsFavouriteConditionEvaluator newInstance(BrandInteractionRepository brandInteractionRepository) {
        return new BrandIsFavouriteConditionEvaluator(brandInteractionRepository);
    }

    @Override
    public BrandIsFavouriteConditionEvaluator get() {
        // Builds a new evaluator per call.
        return newInstance(this.provider.get());
    }
}
