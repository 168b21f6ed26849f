package app.push;

import android.content.Context;
import android.os.Bundle;

/**
 * Handles one extras key. The result reports whether handling succeeded.
 */
public interface PushKeyHandler {

    /**
     * Handle key.
     *
     * @param context the context
     * @param extras  the extras
     * @param key     the key
     * @return true, if successful
     */
    boolean handleKey(Context context, Bundle extras, String key);
}
