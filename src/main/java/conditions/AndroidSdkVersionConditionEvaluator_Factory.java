/*
 * Builds AndroidSdkVersionConditionEvaluator objects for Dagger by pairing an
 * IntRangeConditionEvaluator with a DeviceBuildInfo. The constructor and create() only store the
 * two providers, and get() asks them for values only when it runs. It then forwards both values to
 * newInstance, which calls the evaluator's constructor.
 */
package conditions;

import app.dialog.conditions.AndroidSdkVersionConditionEvaluator;
import app.dialog.conditions.IntRangeConditionEvaluator;
import dagger.internal.Factory;
import device.DeviceBuildInfo;
import javax.inject.Provider;

public final class AndroidSdkVersionConditionEvaluator_Factory implements Factory<AndroidSdkVersionConditionEvaluator> {
    /**
     * Supplies the first constructor argument. newInstance passes its arguments by position, so
     * this field's order must match the evaluator's constructor.
     */
    private final Provider<IntRangeConditionEvaluator> firstProvider;
    private final Provider<DeviceBuildInfo> secondProvider;

    public AndroidSdkVersionConditionEvaluator_Factory(Provider<IntRangeConditionEvaluator> firstProvider, Provider<DeviceBuildInfo> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static AndroidSdkVersionConditionEvaluator_Factory create(Provider<IntRangeConditionEvaluator> firstProvider, Provider<DeviceBuildInfo> secondProvider) {
        return new AndroidSdkVersionConditionEvaluator_Factory(firstProvider, secondProvider);
    }

    public static AndroidSdkVersionConditionEvaluator newInstance(IntRangeConditionEvaluator intRangeConditionEvaluator, DeviceBuildInfo deviceBuildInfo) {
        return new AndroidSdkVersionConditionEvaluator(intRangeConditionEvaluator, deviceBuildInfo);
    }

    @Override
    public AndroidSdkVersionConditionEvaluator get() {
        // Java evaluates arguments left to right, so firstProvider is always asked before
        // secondProvider. A null provider fails here, not when the factory is constructed.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
