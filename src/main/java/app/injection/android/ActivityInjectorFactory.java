/*
 * Dagger Android injector contract for MemberTarget, with a nested factory interface that creates
 * it.
 */
package app.injection.android;

import app.di.injection.MemberTarget;
import dagger.android.AndroidInjector;

public interface ActivityInjectorFactory
        extends AndroidInjector<MemberTarget> {

    interface Builder
            extends AndroidInjector.Factory<MemberTarget> {
    }
}
