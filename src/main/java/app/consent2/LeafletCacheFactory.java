/*
 * Dagger factory for the dependency-free LeafletCache; get() returns a new, separate cache on
 * every call.
 */
package app.consent2;

import dagger.internal.Factory;

public final class LeafletCacheFactory implements Factory<LeafletCache> {
    @Override
    public LeafletCache get() {
        return newInstance();
    }

    public static LeafletCacheFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static LeafletCache newInstance() {
        return new LeafletCache();
    }

    /**
     * Lazily created shared factory; the JVM initializes this holder on first use.
     */
    private static final class SingletonHolder {
        private static final LeafletCacheFactory INSTANCE = new LeafletCacheFactory();

        static LeafletCacheFactory getInstance() {
            return INSTANCE;
        }
    }
}
