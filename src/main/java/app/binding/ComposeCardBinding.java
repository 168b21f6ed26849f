/*
 * Wraps a layout whose root is a ConstraintLayout holding a title, two ComposeView hosts, several
 * text views and a LinearLayout row, and gives typed access to each. inflate builds the view tree
 * from LayoutIds.compose_card, optionally adds it to a parent, and hands it to bind. bind can also
 * be called directly on a view inflated elsewhere. It looks the children up in a fixed order and
 * throws on the first missing id, so every field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ComposeCardBinding {
    /**
     * The same object passed to bind, cast to ConstraintLayout. getRoot returns it so the caller
     * can add the card to a hierarchy.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final ComposeView firstCompose;

    @NonNull
    public final ComposeView secondCompose;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView footerView;

    private ComposeCardBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatTextView titleView, @NonNull final ComposeView firstCompose,
            @NonNull final ComposeView secondCompose, @NonNull final TextView captionView,
            @NonNull final LinearLayout actionRow, @NonNull final TextView detailView,
            @NonNull final TextView statusView, @NonNull final TextView footerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.firstCompose = firstCompose;
        this.secondCompose = secondCompose;
        this.captionView = captionView;
        this.actionRow = actionRow;
        this.detailView = detailView;
        this.statusView = statusView;
        this.footerView = footerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeCardBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.compose_card, parent, false);
        // attachToParent true needs a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeCardBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // All eight lookups share the single throw site after this block. For example, if
        // caption_text is absent, the three lookups before it succeed, id is left at caption_text,
        // and the message names it.
        missingId: {
            id = ResourceIds.card_title;
            final AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.primary_compose;
            final ComposeView firstCompose = (ComposeView) ViewFinder.findChildViewById(rootView, id);
            if (firstCompose == null) {
                break missingId;
            }

            id = ResourceIds.secondary_compose;
            final ComposeView secondCompose = (ComposeView) ViewFinder.findChildViewById(rootView, id);
            if (secondCompose == null) {
                break missingId;
            }

            id = ResourceIds.caption_text;
            final TextView captionView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = ResourceIds.action_row;
            final LinearLayout actionRow = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            id = ResourceIds.detail_text;
            final TextView detailView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = ResourceIds.status_text;
            final TextView statusView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = ResourceIds.bottom_text;
            final TextView footerView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a ConstraintLayout. It runs only
            // after every child was found, so a missing child is reported before a wrong root
            // type.
            return new ComposeCardBinding((ConstraintLayout) rootView, titleView, firstCompose, secondCompose,
                    captionView, actionRow, detailView, statusView, footerView);
        }
        // This line is reached only through a break. getResourceName renders the failed id in
        // package:type/entry form and throws Resources.NotFoundException for an id these resources
        // lack.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
