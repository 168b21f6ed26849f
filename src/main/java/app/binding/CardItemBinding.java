/*
 * Binds an already-inflated card view. bind looks up title, divider, icon and subtitle by id in
 * that order, casts each to its widget type, and returns a holder whose root is the card itself.
 * There is no inflate here, so the caller supplies the view, and the first missing child aborts
 * with an exception naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class CardItemBinding {
    private final MaterialCardView rootView;

    public final TextView title;

    public final View divider;

    public final ImageView icon;

    public final TextView subtitle;

    private CardItemBinding(
        final MaterialCardView rootView,
        final TextView title,
        final View divider,
        final ImageView icon,
        final TextView subtitle
    ) {
        this.rootView = rootView;
        this.title = title;
        this.divider = divider;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    public static CardItemBinding bind(final View rootView) {
        // Updated before each lookup so the failure message names the first view not found; for
        // example, title and divider present but icon absent gives the cardIcon resource name and
        // skips the subtitle lookup.
        int id;
        final TextView title;
        id = ResourceIds.cardTitle;
        title = (TextView)ViewFinder.findChildViewById(rootView, id);
        if (title != null) {
            id = ResourceIds.cardDivider;
            final View divider = ViewFinder.findChildViewById(rootView, id);
            if (divider != null) {
                id = ResourceIds.cardIcon;
                final ImageView icon = (ImageView)ViewFinder.findChildViewById(rootView, id);
                if (icon != null) {
                    id = ResourceIds.cardSubtitle;
                    final TextView subtitle = (TextView)ViewFinder.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        // The root is cast to MaterialCardView only once all four children are
                        // found; a root of another type throws ClassCastException here.
                        return new CardItemBinding((MaterialCardView)rootView, title, divider, icon, subtitle);
                    }
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
