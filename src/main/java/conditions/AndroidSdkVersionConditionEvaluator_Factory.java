package conditions;

import Lt.d_2;
import device.DeviceBuildInfo;
import su.a_2;

/**
 * Factory for AndroidSdkVersionConditionEvaluator, which combines an IntRangeConditionEvaluator
 * with DeviceBuildInfo.
 */
public final class AndroidSdkVersionConditionEvaluator_Factory implements d_2<AndroidSdkVersionConditionEvaluator> {
    /**
     * The incentive show-count evaluator also takes IntRangeConditionEvaluator, from its own
     * source field.
     */
    private final a_2<IntRangeConditionEvaluator> firstProvider;
    private final a_2<DeviceBuildInfo> secondProvider;

    public AndroidSdkVersionConditionEvaluator_Factory(a_2<IntRangeConditionEvaluator> firstProvider, a_2<DeviceBuildInfo> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static AndroidSdkVersionConditionEvaluator_Factory create(a_2<IntRangeConditionEvaluator> firstProvider, a_2<DeviceBuildInfo> secondProvider) {
        return new AndroidSdkVersionConditionEvaluator_Factory(firstProvider, secondProvider);
    }

    public static AndroidSdkVersionConditionEvaluator newInstance(IntRangeConditionEvaluator intRangeConditionEvaluator, DeviceBuildInfo deviceBuildInfo) {
        return new AndroidSdkVersionConditionEvaluator(intRangeConditionEvaluator, deviceBuildInfo);
    }

    @Override
    public AndroidSdkVersionConditionEvaluator get() {
        // The range evaluator source is read before the build info source. If either throws,
        // nothing is built.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
