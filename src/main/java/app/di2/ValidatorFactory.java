/*
 * Returns a ShareDialogReset from ShareModule.provideShareDialogReset for the given preferences,
 * throwing NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import sharedialog.ShareDialogPreferences;
import sharedialog.ShareDialogReset;

public final class ValidatorFactory {

    public static ShareDialogReset provide(ShareModule module, ShareDialogPreferences shareDialogPreferences) {
        return Preconditions.checkNotNullFromProvides(module.provideShareDialogReset(shareDialogPreferences));
    }
}
