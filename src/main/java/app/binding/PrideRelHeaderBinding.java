/*
 * Binds the loyalty cards header, a title and a subtitle text, inside a view that already exists;
 * the root is kept as a plain View and is not cast. bind checks the title first and the subtitle
 * second, and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.R;
import viewutil.ViewFinder;

/** The loyalty cards header (title and subtitle), bound inside the layout that holds it. */
public final class PrideRelHeaderBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvCardsHeaderTitle;

    @NonNull
    public final TextView tvCardsHeaderSubtitle;

    private PrideRelHeaderBinding(@NonNull View rootView, @NonNull TextView tvCardsHeaderTitle,
            @NonNull TextView tvCardsHeaderSubtitle) {
        this.rootView = rootView;
        this.tvCardsHeaderTitle = tvCardsHeaderTitle;
        this.tvCardsHeaderSubtitle = tvCardsHeaderSubtitle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrideRelHeaderBinding bind(@NonNull View rootView) {
        // id moves to the subtitle's id only after the title is found, so the shared throw below
        // names the title when it is missing and the subtitle otherwise.
        int id = R.id.tv_cards_header_title;
        final TextView title = ViewFinder.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.tv_cards_header_subtitle;
            final TextView subtitle = ViewFinder.findChildViewById(rootView, id);
            if (subtitle != null) {
                return new PrideRelHeaderBinding(rootView, title, subtitle);
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
