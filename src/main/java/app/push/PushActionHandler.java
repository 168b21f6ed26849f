package app.push;

import android.content.Context;
import android.os.Bundle;

/**
 * Adds integer action handling to the string key handling inherited from PushKeyHandler.
 */
public interface PushActionHandler extends PushKeyHandler {

    /**
     * Handle action.
     *
     * @param context the context
     * @param extras  the extras
     * @param action  the action
     * @return true, if successful
     */
    boolean handleAction(Context context, Bundle extras, int action);
}
