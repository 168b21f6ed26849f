/*
 * Binds the list_screen layout, a ConstraintLayout root holding a heading, an icon, two dividers,
 * a RecyclerView and an empty-state group. That group is a title, an icon, a text and their
 * ConstraintLayout container. inflate builds the tree and calls bind, which looks up all nine
 * children in a fixed order. It returns the binding only when every one is found, so the list and
 * the empty-state views are both present in each instance; otherwise it throws naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ListScreenBinding {
    private final ConstraintLayout rootView;

    public final TextView heading;

    /**
     * Typed as plain View, so whatever view class sits under the divider ID is accepted.
     */
    public final View divider;

    public final ImageView icon;

    /**
     * Looked up under second_divider and also typed as plain View.
     */
    public final View divider2;

    public final RecyclerView recyclerView;

    public final TextView emptyTitle;

    public final ImageView emptyIcon;

    public final TextView emptyText;

    /**
     * The ConstraintLayout under empty_container, the last of the nine lookups.
     */
    public final ConstraintLayout emptyContainer;

    private ListScreenBinding(
         ConstraintLayout rootView,
         TextView heading,
         View divider,
         ImageView icon,
         View divider2,
         RecyclerView recyclerView,
         TextView emptyTitle,
         ImageView emptyIcon,
         TextView emptyText,
         ConstraintLayout emptyContainer
    ) {
        this.rootView = rootView;
        this.heading = heading;
        this.divider = divider;
        this.icon = icon;
        this.divider2 = divider2;
        this.recyclerView = recyclerView;
        this.emptyTitle = emptyTitle;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.emptyContainer = emptyContainer;
    }


    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated with parent only for layout params. A true attachToParent then adds the root,
        // which needs parent non-null.
        final View root = inflater.inflate(LayoutIds.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which ID is reported when several are missing. If both icon and
        // empty_text are absent, the block breaks at icon, so only icon is named.
        missingId: {
            id = ResourceIds.heading;
            TextView heading = ViewFinder.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewFinder.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.second_divider;
            View divider2 = ViewFinder.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = ResourceIds.list_recycler_view;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.empty_title;
            TextView emptyTitle = ViewFinder.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            id = ResourceIds.empty_icon;
            ImageView emptyIcon = ViewFinder.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = ResourceIds.empty_text;
            TextView emptyText = ViewFinder.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ResourceIds.empty_container;
            ConstraintLayout emptyContainer = ViewFinder.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            // The root is cast here, after all nine lookups succeed, so a wrong root type surfaces
            // only once every child is present.
            return new ListScreenBinding(
                 (ConstraintLayout) rootView,
                 heading,
                 divider,
                 icon,
                 divider2,
                 recyclerView,
                 emptyTitle,
                 emptyIcon,
                 emptyText,
                 emptyContainer
            );
        }
        // id is the ID of the lookup that returned null, turned into its resource name for the
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
