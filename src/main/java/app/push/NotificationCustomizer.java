package app.push;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

/**
 * Implementations return the builder the caller should keep using, which need not be the same
 * instance that was passed in.
 */
public interface NotificationCustomizer {

    /**
     * Customize the notification builder.
     *
     * @param context        the context
     * @param extras         the extras
     * @param notification   the notification builder
     * @param notifConfig    the notif config
     * @return the resulting notification builder
     */
    NotificationCompat.Builder customize(Context context, Bundle extras, NotificationCompat.Builder notification, CleverTapInstanceConfig notifConfig);
}
