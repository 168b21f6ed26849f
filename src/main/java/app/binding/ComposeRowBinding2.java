/*
 * Gives typed access to the children of the compose_row layout: a ConstraintLayout root with one
 * ComposeView host, a title, several text views and a LinearLayout row. inflate creates the tree
 * and passes it to bind. bind resolves each child by id and throws on the first one missing;
 * otherwise it returns a binding whose fields are all non-null. It looks up the same ids as
 * ComposeCardBinding, except secondary_compose.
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

public final class ComposeRowBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final TextView detailView;

    /**
     * Holds the view found under status_text; there is no separate subtitle id.
     */
    @NonNull
    public final TextView subtitleView;

    /**
     * Holds the view found under bottom_text.
     */
    @NonNull
    public final TextView statusView;

    private ComposeRowBinding2(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatTextView titleView, @NonNull final ComposeView composeView,
            @NonNull final TextView captionView, @NonNull final LinearLayout actionRow,
            @NonNull final TextView detailView, @NonNull final TextView subtitleView,
            @NonNull final TextView statusView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.composeView = composeView;
        this.captionView = captionView;
        this.actionRow = actionRow;
        this.detailView = detailView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeRowBinding2 inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates against parent without attaching, so layout params come from parent but the
        // returned view is the row's own root.
        final View root = inflater.inflate(LayoutIds.compose_row, parent, false);
        // A null parent with attachToParent true fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeRowBinding2 bind(@NonNull final View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ResourceIds.card_title;
            final AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.primary_compose;
            final ComposeView composeView = (ComposeView) ViewFinder.findChildViewById(rootView, id);
            if (composeView == null) {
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

            // The status_text view is stored as subtitleView, and the next lookup stores the
            // bottom_text view as statusView. The constructor argument order preserves this
            // mapping.
            id = ResourceIds.status_text;
            final TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ResourceIds.bottom_text;
            final TextView statusView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ComposeRowBinding2((ConstraintLayout) rootView, titleView, composeView, captionView, actionRow,
                    detailView, subtitleView, statusView);
        }
        // Here id still names the failed lookup. getResourceName gives its package:type/entry form
        // and throws Resources.NotFoundException if these resources lack it.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
