/*
 * Makes a new CategoryNamesFormatter on each get(), with no inputs. create() always returns the
 * one factory held by the nested class.
 */
package app.di.core;

import notification.permission.prompt.Factory;

public final class PrimaryFactory implements Factory<CategoryNamesFormatter> {

    public static PrimaryFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CategoryNamesFormatter newInstance() {
        return new CategoryNamesFormatter();
    }

    @Override
    public CategoryNamesFormatter get() {
        return newInstance();
    }

    /**
     * The JVM loads this holder on first use, so INSTANCE is built once, without locking.
     */
    private static final class InstanceHolder {
        private static final PrimaryFactory INSTANCE = new PrimaryFactory();

        static PrimaryFactory getInstance() {
            return INSTANCE;
        }
    }
}
