package conditions;

import Lt.d_2;
import dortabex.repository.IncentiveShowRepository;
import su.a_2;

/**
 * Factory for DortaBexSearchTopIncentiveCellShowCountConditionEvaluator, which pairs an
 * IntRangeConditionEvaluator with an IncentiveShowRepository. AndroidSdkVersionConditionEvaluator
 * takes the same range evaluator type.
 */
public final class DortaBexSearchTopIncentiveCellShowCountConditionEvaluator_Factory implements d_2<DortaBexSearchTopIncentiveCellShowCountConditionEvaluator> {
    private final a_2<IntRangeConditionEvaluator> firstProvider;
    private final a_2<IncentiveShowRepository> secondProvider;

    public DortaBexSearchTopIncentiveCellShowCountConditionEvaluator_Factory(a_2<IntRangeConditionEvaluator> firstProvider, a_2<IncentiveShowRepository> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DortaBexSearchTopIncentiveCellShowCountConditionEvaluator_Factory create(a_2<IntRangeConditionEvaluator> firstProvider, a_2<IncentiveShowRepository> secondProvider) {
        return new DortaBexSearchTopIncentiveCellShowCountConditionEvaluator_Factory(firstProvider, secondProvider);
    }

    public static DortaBexSearchTopIncentiveCellShowCountConditionEvaluator newInstance(IntRangeConditionEvaluator intRangeConditionEvaluator, IncentiveShowRepository incentiveShowRepository) {
        return new DortaBexSearchTopIncentiveCellShowCountConditionEvaluator(intRangeConditionEvaluator, incentiveShowRepository);
    }

    @Override
    public DortaBexSearchTopIncentiveCellShowCountConditionEvaluator get() {
        // The range evaluator source is read first, then the repository. Each call builds a new
        // evaluator.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
