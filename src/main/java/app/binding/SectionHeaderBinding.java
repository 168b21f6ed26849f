/*
 * Binds an already-inflated section header: a linear layout holding an included row, a title and a
 * subtitle. bind finds the row first and wraps it in a RowBinding, then finds the two text views.
 * It offers no inflate or getRoot, so callers supply the view and reach children through the
 * public fields. The first missing child causes a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class SectionHeaderBinding {
    private final LinearLayout rootView;

    public final RowBinding header;

    public final TextView titleView;

    public final TextView subtitleView;

    private SectionHeaderBinding(
        final LinearLayout rootView,
        final RowBinding header,
        final TextView titleView,
        final TextView subtitleView
    ) {
        this.rootView = rootView;
        this.header = header;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static SectionHeaderBinding bind(final View rootView) {
        // Holds the id of the current lookup; row found but sectionHeaderTitle missing reports
        // sectionHeaderTitle and skips the subtitle lookup.
        int id;
        final View header;
        id = ResourceIds.sectionHeaderRow;
        header = ViewFinder.findChildViewById(rootView, id);
        if (header != null) {
            // Built before the text views are looked up, so this nested bind runs even if one of
            // them is missing.
            final RowBinding headerBinding = RowBinding.bind(header);
            id = ResourceIds.sectionHeaderTitle;
            final TextView titleView = (TextView)ViewFinder.findChildViewById(rootView, id);
            if (titleView != null) {
                id = ResourceIds.sectionHeaderSubtitle;
                final TextView subtitleView = (TextView)ViewFinder.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    return new SectionHeaderBinding((LinearLayout)rootView, headerBinding, titleView, subtitleView);
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
