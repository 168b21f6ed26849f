/*
 * Returns a fresh BetaModel from every get(), needing no inputs. create() hands out one shared
 * factory object.
 */
package app.di.model;

import notification.permission.prompt.Factory;

public final class BetaFactory implements Factory<BetaModel> {

    public static BetaFactory create() {
        return InstanceHolder.getInstance();
    }

    public static BetaModel newInstance() {
        return new BetaModel();
    }

    @Override
    public BetaModel get() {
        return newInstance();
    }

    /**
     * The JVM initializes this class on first access, so INSTANCE exists once and only after
     * create() is first called.
     */
    private static final class InstanceHolder {
        private static final BetaFactory INSTANCE = new BetaFactory();

        static BetaFactory getInstance() {
            return INSTANCE;
        }
    }
}
