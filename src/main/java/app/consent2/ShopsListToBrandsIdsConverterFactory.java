/*
 * Dagger factory for ShopsListToBrandsIdsConverter, which needs no dependencies; get() builds a
 * new converter each time, while getInstance hands out one shared factory.
 */
package app.consent2;

import dagger.internal.Factory;

public final class ShopsListToBrandsIdsConverterFactory implements Factory<ShopsListToBrandsIdsConverter> {
    @Override
    public ShopsListToBrandsIdsConverter get() {
        return newInstance();
    }

    public static ShopsListToBrandsIdsConverterFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static ShopsListToBrandsIdsConverter newInstance() {
        return new ShopsListToBrandsIdsConverter();
    }

    /**
     * Holder idiom: INSTANCE is created once, on the first getInstance call, under JVM
     * class-initialization locking.
     */
    private static final class SingletonHolder {
        private static final ShopsListToBrandsIdsConverterFactory INSTANCE = new ShopsListToBrandsIdsConverterFactory();

        static ShopsListToBrandsIdsConverterFactory getInstance() {
            return INSTANCE;
        }
    }
}
