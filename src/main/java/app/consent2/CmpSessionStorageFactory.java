/*
 * Dagger factory for the dependency-free CmpSessionStorage; get() builds a new storage on every
 * call.
 */
package app.consent2;

import dagger.internal.Factory;

public final class CmpSessionStorageFactory implements Factory<CmpSessionStorage> {
    @Override
    public CmpSessionStorage get() {
        return newInstance();
    }

    public static CmpSessionStorageFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static CmpSessionStorage newInstance() {
        return new CmpSessionStorage();
    }

    /**
     * Holder-class idiom: the JVM creates INSTANCE only when getInstance first touches this class,
     * and class initialization makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        private static final CmpSessionStorageFactory INSTANCE = new CmpSessionStorageFactory();

        static CmpSessionStorageFactory getInstance() {
            return INSTANCE;
        }
    }
}
