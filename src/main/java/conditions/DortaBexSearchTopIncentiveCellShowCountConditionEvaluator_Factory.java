/*
 * Supplies Dagger with DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator
 * objects, each combining an IntRangeConditionEvaluator with an IncentiveShowRepository. get()
 * resolves both providers, range evaluator first, and passes them to newInstance. The built
 * evaluator is the eighteenth and last dependency of ConditionEvaluator2. The factory's class name
 * drops the ForSelectedPhrase part of the evaluator's name, so search by the evaluator name to
 * find it.
 */
package conditions;

import app.dialog.conditions.*;
import dagger.internal.Factory;
import dortabex.repository.IncentiveShowRepository;
import javax.inject.Provider;

/**
 * Factory for DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator, which pairs an
 * IntRangeConditionEvaluator with an IncentiveShowRepository. AndroidSdkVersionConditionEvaluator
 * takes the same range evaluator type.
 */
public final class DortaBexSearchTopIncentiveCellShowCountConditionEvaluator_Factory implements Factory<DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator> {
    /**
     * Kept unresolved until get(); a null provider fails there with a NullPointerException.
     */
    private final Provider<IntRangeConditionEvaluator> firstProvider;
    private final Provider<IncentiveShowRepository> secondProvider;

    public DortaBexSearchTopIncentiveCellShowCountConditionEvaluator_Factory(Provider<IntRangeConditionEvaluator> firstProvider, Provider<IncentiveShowRepository> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DortaBexSearchTopIncentiveCellShowCountConditionEvaluator_Factory create(Provider<IntRangeConditionEvaluator> firstProvider, Provider<IncentiveShowRepository> secondProvider) {
        return new DortaBexSearchTopIncentiveCellShowCountConditionEvaluator_Factory(firstProvider, secondProvider);
    }

    /**
     * Direct construction path that takes both dependencies already resolved, in the same order
     * the providers use.
     */
    public static DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator newInstance(IntRangeConditionEvaluator intRangeConditionEvaluator, IncentiveShowRepository incentiveShowRepository) {
        return new DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator(intRangeConditionEvaluator, incentiveShowRepository);
    }

    @Override
    public DortaBexSearchTopIncentiveCellShowCountForSelectedPhraseConditionEvaluator get() {
        // The range evaluator is fetched before the repository because Java evaluates arguments
        // left to right.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
