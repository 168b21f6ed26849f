/*
 * Binds an already-inflated section title. bind finds an included row by id, wraps it in a
 * RowBinding, then finds the title text view and returns a holder over the root cast to
 * LinearLayout. There is no inflate or getRoot here, and a missing child throws with its resource
 * name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class SectionTitleBinding {
    private final LinearLayout rootView;

    public final RowBinding header;

    public final TextView title;

    private SectionTitleBinding(
        final LinearLayout rootView,
        final RowBinding header,
        final TextView title
    ) {
        this.rootView = rootView;
        this.header = header;
        this.title = title;
    }

    public static SectionTitleBinding bind(final View rootView) {
        int id;
        final View header;
        id = ResourceIds.sectionTitleRow;
        header = ViewFinder.findChildViewById(rootView, id);
        if (header != null) {
            // Built before the title lookup, so it runs even when the title turns out to be
            // missing.
            final RowBinding headerBinding = RowBinding.bind(header);
            id = ResourceIds.sectionTitle;
            final TextView title = (TextView)ViewFinder.findChildViewById(rootView, id);
            if (title != null) {
                return new SectionTitleBinding((LinearLayout)rootView, headerBinding, title);
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
