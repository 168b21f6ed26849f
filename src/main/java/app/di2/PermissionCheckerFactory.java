package app.di2;

import android.content.Context;
import Lt.d_2;
import appstartup.PermissionChecker;

public abstract class PermissionCheckerFactory implements d_2<PermissionChecker> {
    /**
     * Static only. ApiModule builds the checker from the given Context.
     */
    public static PermissionChecker providePermissionChecker(ApiModule instance, Context context) {
        return Lt.f_2.f(instance.providePermissionChecker(context));
    }
}
