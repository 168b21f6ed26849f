/*
 * Static helper that has ApiModule build a PermissionChecker from a Context, raising
 * NullPointerException instead of returning null.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;
import dagger.internal.Factory;
import appstartup.PermissionChecker;

public abstract class PermissionCheckerFactory implements Factory<PermissionChecker> {
    public static PermissionChecker providePermissionChecker(ApiModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.providePermissionChecker(context));
    }
}
