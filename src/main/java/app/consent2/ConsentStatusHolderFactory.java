/*
 * Dagger factory for the dependency-free ConsentStatusHolder; get() constructs a new holder on
 * each call.
 */
package app.consent2;

import dagger.internal.Factory;

public final class ConsentStatusHolderFactory implements Factory<ConsentStatusHolder> {
    @Override
    public ConsentStatusHolder get() {
        return newInstance();
    }

    public static ConsentStatusHolderFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static ConsentStatusHolder newInstance() {
        return new ConsentStatusHolder();
    }

    /**
     * Lazy holder: INSTANCE is created on the first getInstance call, with JVM class
     * initialization guarding against double creation across threads.
     */
    private static final class SingletonHolder {
        private static final ConsentStatusHolderFactory INSTANCE = new ConsentStatusHolderFactory();

        static ConsentStatusHolderFactory getInstance() {
            return INSTANCE;
        }
    }
}
