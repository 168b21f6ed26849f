/*
 * Hands out a new UpdatedTimeComparator on every get(), with no provider involved. create() always
 * gives the single factory held in InstanceHolder.
 */
package app.di.core;

import notification.permission.prompt.Factory;

public final class TertiaryFactory implements Factory<UpdatedTimeComparator> {

    public static TertiaryFactory create() {
        return InstanceHolder.getInstance();
    }

    public static UpdatedTimeComparator newInstance() {
        return new UpdatedTimeComparator();
    }

    @Override
    public UpdatedTimeComparator get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final TertiaryFactory INSTANCE = new TertiaryFactory();

        static TertiaryFactory getInstance() {
            return INSTANCE;
        }
    }
}
