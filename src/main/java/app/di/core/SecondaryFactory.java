/*
 * Makes a new NewOffersFirstComparator on each get(). create() returns one shared factory, built
 * lazily in the nested holder on first use.
 */
package app.di.core;

import notification.permission.prompt.Factory;

public final class SecondaryFactory implements Factory<NewOffersFirstComparator> {

    public static SecondaryFactory create() {
        return InstanceHolder.getInstance();
    }

    public static NewOffersFirstComparator newInstance() {
        return new NewOffersFirstComparator();
    }

    @Override
    public NewOffersFirstComparator get() {
        return newInstance();
    }

    /**
     * Loaded by the JVM only when getInstance first runs, which makes INSTANCE a single object.
     */
    private static final class InstanceHolder {
        private static final SecondaryFactory INSTANCE = new SecondaryFactory();

        static SecondaryFactory getInstance() {
            return INSTANCE;
        }
    }
}
