package viewutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view of a layout by id for the generated-style bindings.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Looks the id up among the children of rootView (depth first), not rootView itself; null when
     * rootView is no ViewGroup or no child has the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            final View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
