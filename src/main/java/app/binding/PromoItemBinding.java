/*
 * Inflates and binds a promo tile: a constraint layout holding a title, a subtitle and an icon.
 * inflate builds the promoItem layout, optionally attaches it to the parent, and passes the root
 * to bind, which finds the three children by id in that order. The holder is created only when all
 * three are present; otherwise bind throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class PromoItemBinding {
    private final ConstraintLayout rootView;

    public final TextView title;

    public final TextView subtitle;

    public final ImageView icon;

    private PromoItemBinding(
        final ConstraintLayout rootView,
        final TextView title,
        final TextView subtitle,
        final ImageView icon
    ) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PromoItemBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // false leaves attachment to the step below; the parent, when non-null, only shapes the
        // layout params. A null parent with attachToParent true fails at addView.
        final View root = inflater.inflate(LayoutIds.promoItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PromoItemBinding bind(final View rootView) {
        // Tracks the current lookup; title found but subtitle missing means the icon is not
        // searched and promoSubtitle is reported.
        int id;
        final TextView title;
        id = ResourceIds.promoTitle;
        title = (TextView)ViewFinder.findChildViewById(rootView, id);
        if (title != null) {
            id = ResourceIds.promoSubtitle;
            final TextView subtitle = (TextView)ViewFinder.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = ResourceIds.promoIcon;
                final ImageView icon = (ImageView)ViewFinder.findChildViewById(rootView, id);
                if (icon != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new PromoItemBinding((ConstraintLayout)rootView, title, subtitle, icon);
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
